/*
 * Dialog callback that only closes the currency dialog it is handed, leaving the stored currency
 * as it was.
 */
package com.obvenix.creditmanager.ui;

import com.afollestad.materialdialogs.MaterialDialog;

final class CurrencyDialogCancelListener implements MaterialDialog.j {

    final IntroCurrencyClickListener parent;
    CurrencyDialogCancelListener(IntroCurrencyClickListener p) {
        parent = p;
    }

    @Override
    public final void a(MaterialDialog materialDialog) {
        materialDialog.dismiss();
    }
}
