package com.afollestad.materialdialogs.a;

import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Focuses the view from f() and then asks for the soft keyboard on it.
 */
public final class b implements Runnable {
    final MaterialDialog a;
    final MaterialDialog.Builder b;

    public b(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.a = dialog;
        this.b = builder;
    }

    @Override
    public final void run() {
        // Focus comes first, since the keyboard is shown for the focused view.
        this.a.f().requestFocus();
        InputMethodManager imm = (InputMethodManager) this.b.a().getSystemService("input_method");
        if (imm != null) {
            // 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(this.a.f(), 1);
        }
    }
}
