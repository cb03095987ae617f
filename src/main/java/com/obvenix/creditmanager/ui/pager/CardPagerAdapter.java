/*
 * Builds the card pages for the pager: one new fragment per position, chosen by CardFragmentType.
 * Each fragment is added to the pager's container through a fragment transaction and reported to
 * the registry at once. The page count is the number of enum constants, and a page matches a view
 * only when that view is the fragment's own.
 */
package com.obvenix.creditmanager.ui.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.z;
import android.view.View;
import android.view.ViewGroup;

import com.obvenix.creditmanager.ui.card.CardFragment;
import com.obvenix.creditmanager.ui.card.CardFragmentType;
import com.obvenix.creditmanager.ui.card.CardHistoryFragment;
import com.obvenix.creditmanager.ui.card.CardSummaryFragment;
import com.obvenix.creditmanager.ui.card.FragmentRegistry;

/**
 * One page per CardFragmentType; each page's fragment is added into the pager and registered.
 */
public final class CardPagerAdapter extends z {

    private final FragmentManager fragmentManager;
    private final FragmentRegistry registry;

    public CardPagerAdapter(FragmentManager fragmentManager, FragmentRegistry registry) {
        this.fragmentManager = fragmentManager;
        this.registry = registry;
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        // The position indexes the enum's declaration order, so SUMMARY is 0 and HISTORY is 1. A
        // position outside that range throws ArrayIndexOutOfBoundsException.
        CardFragmentType type = CardFragmentType.values()[position];
        CardFragment fragment = type == CardFragmentType.SUMMARY
                ? new CardSummaryFragment() : new CardHistoryFragment();
        fragmentManager.beginTransaction().add(container.getId(), fragment).commit();
        registry.registerFragment(fragment, type);
        return fragment;
    }

    @Override
    public final int c() {
        return CardFragmentType.values().length;
    }

    @Override
    public final boolean a(View view, Object page) {
        return ((Fragment) page).getView() == view;
    }

    @Override
    public final void a(ViewGroup container, int position, Object page) {
        // The removed fragment is not kept, so the next call for this position builds a new one.
        fragmentManager.beginTransaction().remove((Fragment) page).commit();
    }
}
