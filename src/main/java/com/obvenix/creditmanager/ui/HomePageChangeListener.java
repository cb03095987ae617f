/*
 * Home pager callback in which only the single-position override acts. It makes the fragment
 * registered at that position current and hands it the selected card.
 */
package com.obvenix.creditmanager.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;

final class HomePageChangeListener implements ViewPager.f {

    final HomeActivity activity;
    HomePageChangeListener(HomeActivity a) {
        activity = a;
    }

    @Override
    public final void a(int position, float offset, int offsetPixels) { }

    @Override
    public final void a(int position) {
        // Page positions are used directly as registry keys, so they must match each
        // CardFragmentType's index.
        activity.currentFragment = activity.pageFragments.get(position);
        Log.d("HOME", "view pager current item index : " + position);
        activity.currentFragment.setCard(activity.selectedCard);
        activity.drawerLayout.d(Gravity.LEFT);
    }

    @Override
    public final void b(int state) { }
}
