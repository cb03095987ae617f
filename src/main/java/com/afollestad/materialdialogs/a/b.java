/*
 * Runnable that gives focus to the view returned by the dialog's f(), then looks up the input
 * method service through the Context from the builder's a() and asks it to show the soft keyboard
 * implicitly for that same view.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class b implements Runnable {
    final MaterialDialog dialog;
    final MaterialDialog.Builder builder;

    public b(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public final void run() {
        this.dialog.f().requestFocus();
        InputMethodManager imm = (InputMethodManager) this.builder.a()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case only the focus request takes effect.
        if (imm != null) {
            imm.showSoftInput(this.dialog.f(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
