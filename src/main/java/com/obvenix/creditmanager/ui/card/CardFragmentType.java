package com.obvenix.creditmanager.ui.card;

/**
 * The card pages, declared in pager order; each index is the page's pager position.
 */
public enum CardFragmentType {
    SUMMARY(0),
    HISTORY(1);

    public final int index;

    private CardFragmentType(int index) {
        this.index = index;
    }
}
