/*
 * Extends the toggle so that HomeActivity's toolbar title follows the drawer. Both overrides call
 * the parent first. One then sets the drawer-opened title; the other restores the card name, or
 * the plain home title while the empty state is showing.
 */
package com.obvenix.creditmanager.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.b;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obvenix.creditmanager.R;

final class HomeDrawerToggle extends b {

    final HomeActivity homeActivity;

    HomeDrawerToggle(HomeActivity homeActivity,
                     Activity activity,
                     DrawerLayout drawerLayout,
                     Toolbar toolbar) {
        super(activity, drawerLayout, toolbar);
        this.homeActivity = homeActivity;
    }

    @Override
    public final void a(View drawerView) {
        super.a(drawerView);
        homeActivity.toolbar.setTitle(R.string.home_toolbar_title_drawer_opened);
    }

    @Override
    public final void b(View drawerView) {
        super.b(drawerView);
        // In the empty state no card is on screen, so the generic home title is used rather than
        // selectedCard's name.
        if (homeActivity.showingEmptyState) {
            homeActivity.toolbar.setTitle(R.string.home_toolbar_title);
        } else {
            homeActivity.toolbar.setTitle(homeActivity.selectedCard.name);
        }
    }
}
