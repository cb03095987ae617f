package com.obvenix.creditmanager.ui;

import com.afollestad.materialdialogs.h;

final class CurrencyDialogCancelListener implements h.j {

    final IntroCurrencyClickListener parent;
    CurrencyDialogCancelListener(IntroCurrencyClickListener p) {
        parent = p;
    }

    @Override
    public final void a(h materialDialog) {
        // The stored currency stays unchanged on this path.
        materialDialog.dismiss();
    }
}
