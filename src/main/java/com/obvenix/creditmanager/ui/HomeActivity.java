/*
 * Main screen: a drawer lists the credit cards, and a pager shows one fragment per
 * CardFragmentType for the chosen card. A drawer tap, the page listener and onResume each hand
 * selectedCard to currentFragment. Fragments register into pageFragments under their type index,
 * which lets the activity find the fragment on the visible page. The showingEmptyState flag, also
 * read by the drawer toggle, records that no card is shown; while it is set, the pager is disabled
 * and hidden and the drawer hint is visible. The chosen card id is saved under "PREV_CID" and
 * restored on resume.
 */
package com.obvenix.creditmanager.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.p;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.ui.adapter.CreditCardListAdapter;
import com.obvenix.creditmanager.ui.card.CardDialogHelper;
import com.obvenix.creditmanager.ui.card.CardFragment;
import com.obvenix.creditmanager.ui.card.CardFragmentType;
import com.obvenix.creditmanager.ui.card.CardHost;
import com.obvenix.creditmanager.ui.card.FragmentRegistry;
import com.obvenix.creditmanager.ui.dialogs.ModifyCreditDialog;
import com.obvenix.creditmanager.ui.dialogs.ModifyTransactionDialog;
import com.obvenix.creditmanager.ui.pager.CardPagerAdapter;
import com.getbase.floatingactionbutton.FloatingActionButton;

/**
 * Implements the dialog callbacks so that edits made in the card and transaction dialogs come back
 * here, and the registry and host interfaces that fragments use to register themselves and to read
 * the selected card.
 */
public class HomeActivity extends p
        implements ModifyCreditDialog.CreditChangeListener, ModifyTransactionDialog.TransactionCallback,
        FragmentRegistry, CardHost {

    /**
     * Several fields are package-private so that the drawer toggle, FAB, scroll and page listeners
     * in this package can read them directly.
     */
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    /**
     * Kept as a field because onConfigurationChanged and onPostCreate call it again after setup.
     */
    private android.support.v7.a.b drawerToggle;
    FloatingActionButton fab;

    private ListView navList;
    private View drawerHint;

    private final ViewPager.f pageListener = new HomePageChangeListener(this);
    private ViewPager viewPager;

    private CreditCardListAdapter navAdapter;
    private NavItemListener navListener;

    // chosen credit card
    CreditCard selectedCard;
    // current fragment displayed in active page
    CardFragment currentFragment;
    // page fragments
    SparseArray<CardFragment> pageFragments;

    private CardPagerAdapter pagerAdapter;
    CardDialogHelper creditCardMenu;

    /**
     * True while no card is on screen; onBackPressed and the drawer toggle both branch on it.
     */
    boolean showingEmptyState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitle(R.string.home_toolbar_title);

        navListener = new NavItemListener();
        navAdapter = new CreditCardListAdapter(getApplicationContext());
        navList = (ListView) findViewById(R.id.cc_list_nav_drawer);
        navList.setAdapter(navAdapter);
        navList.setOnItemClickListener(navListener);
        navList.setOnItemLongClickListener(navListener);

        fab = (FloatingActionButton) findViewById(R.id.button_floating_action);
        fab.setOnClickListener(new HomeFabClickListener(this));

        navList.setOnScrollListener(new HomeScrollListener(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.a();

        drawerHint = findViewById(R.id.drawer_hint);

        pagerAdapter = new CardPagerAdapter(d.a.f, this);

        viewPager = (ViewPager) findViewById(R.id.view_container);
        viewPager.setAdapter(pagerAdapter);
        // Capacity equals the number of CardFragmentType values, since each type registers one
        // fragment under its index.
        pageFragments = new SparseArray<>(CardFragmentType.values().length);

        viewPager.a(pageListener);

        creditCardMenu = new CardDialogHelper(this);

        // Starts with a fresh CreditCard so selectedCard has a value before onResume or a drawer
        // tap replaces it.
        selectedCard = new CreditCard();
    }

    @Override
    public void onBackPressed() {
        // In the empty state the drawer branch is skipped, so back always takes the default path.
        if (!showingEmptyState
                && drawerLayout.e(Gravity.LEFT)) {
            drawerLayout.d(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume()  {
        super.onResume();

        // Falls back to CreditCard.DEFAULT_ID when no card has been picked; the adapter lookup
        // below then decides whether that id names a listed card.
        long prevId = CurrencyPrefs.prefs.getLong("PREV_CID", CreditCard.DEFAULT_ID);
        // Defaults to true, so the last card is restored unless that setting has been turned off.
        boolean rememberLast = CurrencyPrefs.prefs.getBoolean("remember_last_cc", true);

        CreditCard lastCard = navAdapter.findById(prevId);

        // Example: if PREV_CID holds 5 and card 5 is still in the drawer list, card 5 becomes the
        // selection and its name becomes the title. If findById finds no card 5, or remembering is
        // off, the empty state is shown instead.
        if (rememberLast && lastCard != null) {
            // Leaving the empty state undoes it, as a tap in the drawer does.
            if (showingEmptyState) {
                viewPager.setEnabled(true);
                viewPager.setVisibility(View.VISIBLE);
                drawerHint.setVisibility(View.GONE);
                currentFragment.setCard(lastCard);
            }
            selectedCard = lastCard;
            toolbar.setTitle(selectedCard.name);
            showingEmptyState = false;
        } else { // empty state
            showingEmptyState = true;
            viewPager.setEnabled(false);
            viewPager.setVisibility(View.INVISIBLE);
            drawerHint.setVisibility(View.VISIBLE);
            drawerLayout.c(Gravity.LEFT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and About are handled here and report true; any other item goes to the
        // superclass, and its result is returned.
        boolean didItem = true;
        switch (item.getItemId()) {
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.menu_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                didItem = super.onOptionsItemSelected(item);
                break;
        }
        return didItem;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!drawerToggle.upIndicatorSet) {
            drawerToggle.b = drawerToggle.b();
        }
        drawerToggle.a();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.a();
    }


    @Override
    public final void registerFragment(CardFragment fragment, CardFragmentType which) {
        // A later registration of the same type replaces the earlier one. Only the first
        // registration also sets currentFragment, taking whatever is registered at the pager's
        // current position; that can still be null if the visible page has not registered yet.
        pageFragments.put(which.index, fragment);
        if (currentFragment == null) {
            currentFragment = pageFragments.get(viewPager.getCurrentItem());
        }

    }

    @Override
    public final CreditCard getSelectedCard() {
        return selectedCard;
    }

    @Override
    public final void onTransactionChanged() {
        // Only the fragment on the visible page is refreshed.
        currentFragment.refresh();
    }

    @Override
    public final void onCreditChanged(CreditCard credit) {
        // The drawer list reloads first so that the lookup below sees the edited or removed card.
        navAdapter.refresh();
        navAdapter.notifyDataSetChanged();
        // Only an edit to the card on screen touches the pager. If the reloaded list no longer
        // holds that id, the screen drops to the empty state with a blank card; otherwise the
        // fragment gets the reloaded copy.
        if (selectedCard.id.equals(credit.id)) {
            CreditCard updatedCard = navAdapter.findById(credit.id);
            if (updatedCard == null) {
                selectedCard = new CreditCard();
                showingEmptyState = true;
                viewPager.setEnabled(false);
                viewPager.setVisibility(View.GONE);
                drawerHint.setVisibility(View.VISIBLE);
                drawerLayout.c(Gravity.LEFT);
            } else {
                selectedCard = updatedCard;
                currentFragment.setCard(selectedCard);
            }
        }
    }

    private final class NavItemListener
            implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the adapter from the clicked list rather than from the navAdapter field.
            CreditCardListAdapter listAdapter = (CreditCardListAdapter) parent.getAdapter();

            // Leaves the empty state before selecting the card, the reverse of the steps onResume
            // takes to enter it.
            showingEmptyState = false;
            viewPager.setEnabled(true);
            viewPager.setVisibility(View.VISIBLE);
            drawerHint.setVisibility(View.GONE);

            selectedCard = listAdapter.getCreditCard(position);
            // currentFragment is re-read for the pager's visible page before the card is applied,
            // so it cannot be left pointing at a stale page.
            currentFragment = pageFragments.get(viewPager.getCurrentItem());
            currentFragment.setCard(selectedCard);
            // Saved under PREV_CID so onResume can restore this card later; apply writes to disk
            // asynchronously without blocking the click.
            long cid = selectedCard.id;
            SharedPreferences.Editor editor = CurrencyPrefs.prefs.edit();
            editor.putLong("PREV_CID", cid);
            editor.apply();

            drawerLayout.d(Gravity.LEFT);
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the card dialog for the pressed card; returning true consumes the long press,
            // so no regular item click follows.
            CreditCard c = ((CreditCardListAdapter) parent.getAdapter()).getCreditCard(position);
            creditCardMenu.showCardDialog(c);
            return true;
        }
    }
}
