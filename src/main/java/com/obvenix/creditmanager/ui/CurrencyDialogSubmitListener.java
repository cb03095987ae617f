/*
 * Takes the text typed into the currency dialog, stores it through CurrencyPrefs as the currency,
 * then closes the dialog.
 */
package com.obvenix.creditmanager.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvenix.creditmanager.common.CurrencyPrefs;

final class CurrencyDialogSubmitListener implements MaterialDialog.c {

    final IntroCurrencyClickListener parent;
    CurrencyDialogSubmitListener(IntroCurrencyClickListener p) {
        parent = p;
    }

    @Override
    public final void a(MaterialDialog materialDialog, CharSequence charSequence) {
        // Saving comes before dismissal, so the new symbol is already stored when the dialog
        // closes.
        CurrencyPrefs.setCurrency(charSequence.toString());
        materialDialog.dismiss();
    }
}
