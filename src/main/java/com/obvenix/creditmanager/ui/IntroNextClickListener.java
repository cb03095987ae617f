/*
 * Advances the intro pager one page, or on the last page records the intro as seen and opens the
 * home screen.
 */
package com.obvenix.creditmanager.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.obvenix.creditmanager.common.CurrencyPrefs;

final class IntroNextClickListener implements View.OnClickListener {

    final IntroActivity activity;
    IntroNextClickListener(IntroActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        int position = activity.pager.getCurrentItem();
        // Example: with four layouts the last index is 3, so positions 0 to 2 advance. Position 3
        // saves intro_version 1, which IntroActivity checks on its next launch.
        if (position < activity.layoutIds.length - 1) {
            activity.pager.setCurrentItem(position + 1);
        } else {
            SharedPreferences.Editor editor = CurrencyPrefs.prefs.edit();
            editor.putInt("intro_version", 1);
            editor.apply();
            activity.startHomeActivity();
        }
    }
}
