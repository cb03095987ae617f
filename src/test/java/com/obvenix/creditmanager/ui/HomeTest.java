/*
 * Robolectric tests drive HomeActivity through its drawer of cards, the add and modify card
 * dialogs, the delete confirmation, the remembered-card setting, opening and closing the drawer,
 * and the menu links to the settings and about screens. Each test seeds data with the TestApp
 * helpers before it starts the activity. It then checks the outcome in views, in the drawer
 * adapter, in the repositories or in CurrencyPrefs. The private helpers read a drawer row as one
 * string, fire a long press without touch events and check the empty-state layout.
 */
package com.obvenix.creditmanager.ui;

import static com.obvenix.creditmanager.TestApp.addCard;
import static com.obvenix.creditmanager.TestApp.addTransaction;
import static com.obvenix.creditmanager.TestApp.assertOnlyListsHoldOpen;
import static com.obvenix.creditmanager.TestApp.click;
import static com.obvenix.creditmanager.TestApp.idle;
import static com.obvenix.creditmanager.TestApp.latestDialog;
import static com.obvenix.creditmanager.TestApp.next;
import static com.obvenix.creditmanager.TestApp.recordCursors;
import static com.obvenix.creditmanager.TestApp.shownTitle;
import static com.obvenix.creditmanager.TestApp.startHome;
import static com.obvenix.creditmanager.TestApp.startIntro;
import static com.obvenix.creditmanager.TestApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.model.CreditCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Looks the list up on each call, so it always reads the activity passed in; some tests start
     * a second HomeActivity and must not read the first one's views.
     */
    private static ListView drawerList(HomeActivity home) {
        return (ListView) home.findViewById(R.id.cc_list_nav_drawer);
    }

    /**
     * Asks the adapter for a fresh row view (no view to reuse) and joins its name, issuer and
     * due-day texts with "|". A card added with only a name reads "Visa|NONE|1".
     */
    private static String row(HomeActivity home, int position) {
        View row = drawerList(home).getAdapter().getView(position, null, drawerList(home));
        return ((TextView) row.findViewById(R.id.cc_list_nav_drawer_name)).getText() + "|"
                + ((TextView) row.findViewById(R.id.cc_list_nav_drawer_issuer)).getText() + "|"
                + ((TextView) row.findViewById(R.id.cc_list_nav_drawer_date_due)).getText();
    }

    /**
     * Calls the list's long-click listener directly with a null view and id 0, so only the
     * position reaches the handler; idle() runs before the caller looks for the dialog that the
     * handler opens.
     */
    private static void longPress(HomeActivity home, int position) {
        ListView list = drawerList(home);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        idle();
    }

    /**
     * The container check accepts any visibility other than VISIBLE, so both INVISIBLE and GONE
     * count as hidden.
     */
    private static void assertEmptyState(HomeActivity home) {
        assertTrue(home.showingEmptyState);
        assertTrue(home.findViewById(R.id.view_container).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer_hint).getVisibility());
        assertTrue(home.drawerLayout.e(Gravity.LEFT));
    }

    /**
     * A blank name must leave the dialog open with an error. Once a name is given, the card is
     * stored with default issuer, due day and number.
     */
    @Test
    public void addCardRefusesAnEmptyNameAndFillsDefaults() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.button_floating_action).performClick();
        Dialog dialog = latestDialog();
        assertEquals("Add Credit card", shownTitle(dialog));

        // The first press has no name, so the dialog has to stay open and put the error on the
        // name field.
        click(dialog, "Add");
        EditText name = (EditText) dialog.findViewById(R.id.dialog_cardNameField);
        assertEquals("Cannot be empty", name.getError().toString());
        assertTrue(dialog.isShowing());

        name.setText("Visa");
        click(dialog, "Add");
        assertFalse(dialog.isShowing());
        assertEquals("Visa|NONE|1", row(home, 0));
        // The number is not shown in the row, so the stored CreditCard is taken from the drawer
        // adapter.
        CreditCard card = ((com.obvenix.creditmanager.ui.adapter.CreditCardListAdapter)
                drawerList(home).getAdapter()).getCreditCard(0);
        assertEquals("0000000000000000", card.number);
    }

    /**
     * The number field shows the grouped form after it loses focus, but the card stores only the
     * digits. The due-day picker offers days 1 to 31, and its value goes back to the add dialog
     * when Pick is pressed.
     */
    @Test
    public void addCardFormatsTheNumberOnFocusLossAndTakesTheDueDayFromThePicker() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.button_floating_action).performClick();
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_cardNameField)).setText("Master");
        EditText number = (EditText) dialog.findViewById(R.id.dialog_creditNumberField);
        // The number field gets focus first, so that moving focus to the issuer field counts as a
        // focus loss for it.
        number.requestFocus();
        number.setText("1234567812345678");
        dialog.findViewById(R.id.dialog_issuerField).requestFocus();
        assertEquals("1234-5678-1234-5678", number.getText().toString());

        dialog.findViewById(R.id.dialog_dueDateField).performClick();
        Dialog picker = latestDialog();
        NumberPicker days = (NumberPicker) picker.findViewById(R.id.duedialog_number_picker);
        assertEquals(1, days.getMinValue());
        assertEquals(31, days.getMaxValue());
        days.setValue(25);
        click(picker, "Pick");
        click(dialog, "Add");

        CreditCard card = ((com.obvenix.creditmanager.ui.adapter.CreditCardListAdapter)
                drawerList(home).getAdapter()).getCreditCard(0);
        // The dashes shown in the field are not part of the stored number.
        assertEquals("1234567812345678", card.number);
        assertEquals(Integer.valueOf(25), card.dueDate);
    }

    /**
     * Opening the card's page first means the drawer list and the page's transaction list both
     * hold cursors before the edit. After Save, the row shows the new name while the issuer and
     * due day are unchanged.
     */
    @Test
    public void longPressEditsTheSelectedCardAndClosesTheCursorsItReplaces() throws Exception {
        startIntro();
        addCard("Visa", 5);
        HomeActivity home = startHome();
        tapRow(drawerList(home), 0);
        ListView page =
                (ListView) home.currentFragment.getView().findViewById(R.id.card_transactions);
        // Taken before the long press, so the later check covers every cursor in use up to this
        // point.
        List<Cursor> cursors = recordCursors(drawerList(home), page);
        longPress(home, 0);
        Dialog dialog = latestDialog();
        assertEquals("Modify Credit card", shownTitle(dialog));
        EditText name = (EditText) dialog.findViewById(R.id.dialog_cardNameField);
        assertEquals("Visa", name.getText().toString());
        assertEquals("1111-2222-3333-4444",
                ((EditText) dialog.findViewById(R.id.dialog_creditNumberField)).getText().toString());

        name.setText("Gold");
        click(dialog, "Save");
        assertEquals("Gold|Bank|5", row(home, 0));
        // The card is read again, and the drawer, the chart and the page's list reload.
        assertOnlyListsHoldOpen(cursors, drawerList(home), page);
    }

    @Test
    public void deletingTheSelectedCardRemovesItsTransactionsAndReturnsToTheEmptyState()
            throws Exception {
        startIntro();
        // An id past the small values that Long.valueOf shares, so ids compare by value.
        Services.getCreditRepository();
        // The card goes straight through the DAO with a fixed id, so the transaction below can be
        // attached to it without reading the id back.
        Services.creditCardDao.insert(new CreditCardRecord(300L, "Visa", 5, "1111222233334444", "Bank"));
        Long id = 300L;
        addTransaction(id, 100, new Date(), "coffee");
        HomeActivity home = startHome();
        tapRow(drawerList(home), 0);
        assertFalse(home.showingEmptyState);

        // The first Delete only opens an untitled confirmation. Cancel must close just that dialog
        // and leave the edit dialog open.
        longPress(home, 0);
        Dialog edit = latestDialog();
        click(edit, "Delete");
        Dialog confirm = latestDialog();
        assertNull(shownTitle(confirm));
        click(confirm, "Cancel");
        assertFalse(confirm.isShowing());
        assertTrue(edit.isShowing());

        click(edit, "Delete");
        confirm = latestDialog();
        // Confirming closes both dialogs, removes the card from the drawer and drops its
        // transactions.
        click(confirm, "Delete");
        assertFalse(confirm.isShowing());
        assertFalse(edit.isShowing());
        assertEquals(0, drawerList(home).getCount());
        // Querying from the epoch to Long.MAX_VALUE covers any date the transaction could carry,
        // so a count of zero means it was deleted.
        assertEquals(0, Services.getTransactionRepository().getTransactions(
                new TransactionQuery(id, new Date(0), new Date(Long.MAX_VALUE))).cursor.getCount());
        assertEmptyState(home);
    }

    /**
     * A tap selects the card, closes the drawer and stores its id under PREV_CID. A new start
     * restores that card. With remember_last_cc set to false, a new start shows the empty state
     * even though an id is stored.
     */
    @Test
    public void aTappedCardIsSelectedRememberedAndForgottenWhenTheSettingIsOff() throws Exception {
        startIntro();
        addCard("Visa", 5);
        Long gold = addCard("Gold", 9);
        HomeActivity home = startHome();
        // Nothing has been chosen yet, so the home screen is empty even with two cards present.
        assertEmptyState(home);

        tapRow(drawerList(home), 1);
        assertEquals("Gold", home.toolbar.getTitle().toString());
        // The default of -1 makes a missing key fail the comparison instead of matching.
        assertEquals(gold.longValue(), CurrencyPrefs.prefs.getLong("PREV_CID", -1));
        assertFalse(home.drawerLayout.e(Gravity.LEFT));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.drawer_hint).getVisibility());

        // The new activity must pick up the stored id by itself, with no tap.
        home = startHome();
        assertFalse(home.showingEmptyState);
        assertEquals("Gold", home.toolbar.getTitle().toString());

        // commit() writes at once, so the startHome that follows already sees the setting off.
        CurrencyPrefs.prefs.edit().putBoolean("remember_last_cc", false).commit();
        assertEmptyState(startHome());
    }

    @Test
    public void toolbarButtonAndBackOpenAndCloseTheDrawerWithItsTitles() throws Exception {
        startIntro();
        // Thirty cards give the drawer list enough rows to scroll under the drag.
        for (int i = 0; i < 30; i++) {
            addCard("Visa", 5);
        }
        HomeActivity home = startHome();
        View fab = home.findViewById(R.id.button_floating_action);
        ListView list = drawerList(home);
        long time = SystemClock.uptimeMillis();
        // The drag starts at y 400 and moves up in 30-pixel steps (380, 350 and so on down to
        // 230). The button must be hidden while the list scrolls and must come back after the
        // finger lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y > 200; y -= 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(View.GONE, fab.getVisibility());
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 200, 0));
        idle();
        assertEquals(View.VISIBLE, fab.getVisibility());
        tapRow(list, 0);

        // The drawer toggle has no id, so it is found by its "Open drawer" content description.
        // Opening the drawer changes the title to "Choose a card".
        ArrayList<View> button = new ArrayList<>();
        home.toolbar.findViewsWithText(button, "Open drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        assertTrue(home.drawerLayout.e(Gravity.LEFT));
        assertEquals("Choose a card", home.toolbar.getTitle().toString());

        // A full down and up pair of back key events must close the drawer and bring back the
        // card's title, without finishing the activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.drawerLayout.e(Gravity.LEFT));
        assertEquals("Visa", home.toolbar.getTitle().toString());
        assertFalse(home.isFinishing());
    }

    /**
     * The checkbox starts checked, and the currency field shows what CurrencyPrefs returns.
     * Setting the field's text changes CurrencyPrefs.getCurrency() at once, so both read the same
     * preference. The up arrow leads back to HomeActivity.
     */
    @Test
    public void settingsShowBothPreferencesAndTheUpArrowReturnsHome() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = next(home, SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment)
                settings.getFragmentManager().findFragmentById(R.id.settings_frame);
        CheckBoxPreference remember = (CheckBoxPreference) fragment.findPreference("remember_last_cc");
        assertTrue(remember.isChecked());
        EditTextPreference currency = (EditTextPreference) fragment.findPreference("tx_currency");
        assertEquals(CurrencyPrefs.getCurrency(), currency.getText());
        currency.setText("Rp");
        assertEquals("Rp", CurrencyPrefs.getCurrency());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        next(settings, HomeActivity.class);
    }

    /**
     * The about screen shows the version name, and its up arrow leads back to HomeActivity.
     */
    @Test
    public void aboutShowsTheVersionNameAndTheUpArrowReturnsHome() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.menu_about);
        AboutActivity about = next(home, AboutActivity.class);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        shadowOf(about).clickMenuItem(android.R.id.home);
        next(about, HomeActivity.class);
    }
}
