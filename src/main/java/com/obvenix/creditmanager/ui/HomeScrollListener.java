/*
 * Hides the floating action button while the drawer's card list is scrolling and shows it again
 * once scrolling stops.
 */
package com.obvenix.creditmanager.ui;

import android.view.View;
import android.widget.AbsListView;

final class HomeScrollListener implements AbsListView.OnScrollListener {

    final HomeActivity activity;
    HomeScrollListener(HomeActivity a) {
        activity = a;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both count as not idle and hide the button; GONE also
        // releases the button's layout space during the scroll.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.fab.setVisibility(View.VISIBLE);
        } else {
            activity.fab.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScroll(AbsListView view,
                               int firstVisibleItem,
                               int visibleItemCount,
                               int totalItemCount) {
    }
}
