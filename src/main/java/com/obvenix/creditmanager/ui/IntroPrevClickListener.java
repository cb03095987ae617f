/*
 * Moves the intro pager back one page; on the first page the click does nothing, so the position
 * never drops below 0.
 */
package com.obvenix.creditmanager.ui;

import android.view.View;

final class IntroPrevClickListener implements View.OnClickListener {

    final IntroActivity activity;
    IntroPrevClickListener(IntroActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        int position = activity.pager.getCurrentItem();
        if (position > 0) {
            activity.pager.setCurrentItem(position - 1);
        }
    }
}
