/*
 * Handles the floating action button by opening the card dialog with null passed instead of an
 * existing card.
 */
package com.obvenix.creditmanager.ui;

import android.view.View;

final class HomeFabClickListener implements View.OnClickListener {

    final HomeActivity activity;
    HomeFabClickListener(HomeActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.creditCardMenu.showCardDialog(null);
    }
}
