package com.obvenix.creditmanager.ui;

import com.afollestad.materialdialogs.h;
import com.obvenix.creditmanager.common.CurrencyPrefs;

final class CurrencyDialogSubmitListener implements h.c {

    final IntroCurrencyClickListener parent;
    CurrencyDialogSubmitListener(IntroCurrencyClickListener p) {
        parent = p;
    }

    @Override
    public final void a(h materialDialog, CharSequence charSequence) {
        // Stores the typed text exactly as entered; no trimming or checks happen here.
        CurrencyPrefs.setCurrency(charSequence.toString());
        materialDialog.dismiss();
    }
}
