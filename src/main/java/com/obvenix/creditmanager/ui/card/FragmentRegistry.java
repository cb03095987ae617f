package com.obvenix.creditmanager.ui.card;

/**
 * Receives each card page fragment as the pager creates it.
 */
public interface FragmentRegistry {

    void registerFragment(CardFragment fragment, CardFragmentType which);
}
