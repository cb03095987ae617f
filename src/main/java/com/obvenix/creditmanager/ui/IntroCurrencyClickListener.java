/*
 * Builds a MaterialDialog asking for the currency symbol. It passes the value from CurrencyPrefs
 * together with a submit listener that stores the typed text, and a cancel listener that only
 * dismisses.
 */
package com.obvenix.creditmanager.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvenix.creditmanager.common.CurrencyPrefs;

final class IntroCurrencyClickListener implements View.OnClickListener {

    final IntroPageChangeListener pageListener;
    IntroCurrencyClickListener(IntroPageChangeListener l) {
        pageListener = l;
    }

    @Override
    public final void onClick(View v) {
        // The activity for the dialog is reached through the page listener that created this
        // listener.
        new MaterialDialog.Builder(pageListener.activity)
                .a("Type your currency symbol")
                .a("Currency Symbol",
                        CurrencyPrefs.getCurrency(),
                        new CurrencyDialogSubmitListener(this))
                .b()
                .e("Cancel")
                .b(new CurrencyDialogCancelListener(this)).d();
    }
}
