/*
 * When given a page position, keeps the previous button hidden on the first page and shows it
 * elsewhere. On the third page it wires that page's currency button to open the currency dialog.
 */
package com.obvenix.creditmanager.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.obvenix.creditmanager.R;

final class IntroPageChangeListener implements ViewPager.f {

    final IntroActivity activity;
    IntroPageChangeListener(IntroActivity a) {
        activity = a;
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public final void a(int position) {
        if (position == 0) {
            activity.prevButton.setVisibility(View.INVISIBLE);
        } else {
            activity.prevButton.setVisibility(View.VISIBLE);
        }
        // Position 2 is intro_layout_3, which must contain intro_layout_select_currency for this
        // cast to work. The click listener is set again each time the page is reached, replacing
        // the earlier one.
        if (position ==2) {
            Button chooseCurrency = (Button) activity.findViewById(R.id.intro_layout_select_currency);
            chooseCurrency.setOnClickListener(new IntroCurrencyClickListener(this));
        }
    }

    @Override
    public final void b(int state) {

    }
}
