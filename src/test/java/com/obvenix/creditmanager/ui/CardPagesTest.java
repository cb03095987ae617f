/*
 * Drives the home screen with one card selected: the summary list and chart, adding, editing and
 * deleting a transaction through its dialog, swiping to the history page, and choosing its period.
 * Each test seeds data through TestApp, starts Home the way the launcher does, and then acts only
 * through taps, clicks and touch events. Native graphics mode makes TestApp.click measure button
 * text as a device would, so a label that wraps fails the test.
 */
package com.obvenix.creditmanager.ui;

import static com.obvenix.creditmanager.TestApp.addCard;
import static com.obvenix.creditmanager.TestApp.addTransaction;
import static com.obvenix.creditmanager.TestApp.click;
import static com.obvenix.creditmanager.TestApp.find;
import static com.obvenix.creditmanager.TestApp.idle;
import static com.obvenix.creditmanager.TestApp.latestDialog;
import static com.obvenix.creditmanager.TestApp.shownTitle;
import static com.obvenix.creditmanager.TestApp.startHome;
import static com.obvenix.creditmanager.TestApp.startIntro;
import static com.obvenix.creditmanager.TestApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.common.TextFormatter;
import com.obvenix.creditmanager.ui.card.CardFragmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardPagesTest {

    /**
     * Moves the current moment back by the given number of calendar days and keeps the time of
     * day.
     */
    private static Date daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date.getTime();
    }

    /** Home with the card "Visa" selected in the drawer, holding the given values. */
    private static HomeActivity homeWith(int dueDay, long... valuesDaysAgo) throws Exception {
        // Intro comes first, so Services and CurrencyPrefs exist before the currency and the card
        // are written.
        startIntro();
        CurrencyPrefs.setCurrency("Rp");
        Long id = addCard("Visa", dueDay);
        // The arguments come in pairs of value then days ago, and each description counts the
        // pairs. For example, 1500, 0, 3000, 70 gives 1500 today as row0 and 3000 seventy days ago
        // as row1. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < valuesDaysAgo.length; i += 2) {
            addTransaction(id, valuesDaysAgo[i], daysAgo((int) valuesDaysAgo[i + 1]), "row" + i / 2);
        }
        HomeActivity home = startHome();
        // Tapping the drawer's first row selects that card for both pages.
        tapRow((ListView) home.findViewById(R.id.cc_list_nav_drawer), 0);
        return home;
    }

    private static ListView list(HomeActivity home, CardFragmentType page) {
        // pageFragments is indexed by pager position, which CardFragmentType.index gives.
        return (ListView) home.pageFragments.get(page.index).getView()
                .findViewById(R.id.card_transactions);
    }

    private static String row(ListView list, int position) {
        // Builds a fresh row view and joins its amount, date and description with bars, for
        // example "Rp 250,00|<short date>|lunch".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.recent_view_item_list_nominal)).getText() + "|"
                + ((TextView) row.findViewById(R.id.recent_view_item_list_date)).getText() + "|"
                + ((TextView) row.findViewById(R.id.recent_view_item_list_description)).getText();
    }

    private static Dialog openAdd(HomeActivity home, CardFragmentType page) {
        // The page's add control opens the transaction dialog in add mode.
        home.pageFragments.get(page.index).getView().findViewById(R.id.card_add_transaction)
                .performClick();
        idle();
        return latestDialog();
    }

    /** A finger swipes from right to left across the pager. */
    private static void swipeToHistory(HomeActivity home) {
        View pager = home.findViewById(R.id.view_container);
        long time = SystemClock.uptimeMillis();
        // The touch goes down at 90% of the width, moves at 50% and lifts at 10%, 20 ms apart at
        // half height. That is a leftward drag across most of the pager.
        float y = pager.getHeight() / 2f;
        float[] xs = {pager.getWidth() * 0.9f, pager.getWidth() * 0.5f, pager.getWidth() * 0.1f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, xs[i], y, 0));
        }
        idle();
    }

    @Test
    public void summaryListsLastMonthsRowsUnderTheChart() throws Exception {
        HomeActivity home = homeWith(10, 1500, 0, 3000, 70, 800, 150);
        ListView recent = list(home, CardFragmentType.SUMMARY);
        // Of the rows 1500 today, 3000 seventy days ago and 800 a hundred and fifty days ago, only
        // today's row falls within the last month.
        assertEquals(1, recent.getCount());
        assertEquals("Rp 1.500,00|" + TextFormatter.formatDateShort(new Date()) + "|row0",
                row(recent, 0));
        assertTrue(home.findViewById(R.id.card_chart).isShown());
    }

    @Test
    public void addTransactionRefusesEmptyAndZeroValuesThenSavesForTheCard() throws Exception {
        HomeActivity home = homeWith(10);
        Dialog dialog = openAdd(home, CardFragmentType.SUMMARY);
        assertEquals("Add transaction", shownTitle(dialog));
        assertEquals("Rp", ((TextView) dialog.findViewById(R.id.dialog_trx_value_currency)).getText());
        assertEquals(TextFormatter.formatDateLong(new Date()),
                ((TextView) dialog.findViewById(R.id.dialog_trx_date)).getText().toString());
        // Add mode passes null for the negative button, so no Delete button is shown.
        assertNull(find(dialog.getWindow().getDecorView(), "Delete"));

        EditText value = (EditText) dialog.findViewById(R.id.dialog_trx_value);
        // An empty value and then a zero value are refused with an error on the field, and the
        // dialog stays open.
        click(dialog, "Add");
        assertEquals("Cannot be empty", value.getError().toString());
        value.setText("0");
        click(dialog, "Add");
        assertEquals("Must be positive", value.getError().toString());
        assertTrue(dialog.isShowing());

        value.setText("250");
        ((EditText) dialog.findViewById(R.id.dialog_trx_description)).setText("lunch");
        click(dialog, "Add");
        assertFalse(dialog.isShowing());
        assertEquals("Rp 250,00|" + TextFormatter.formatDateShort(new Date()) + "|lunch",
                row(list(home, CardFragmentType.SUMMARY), 0));
    }

    @Test
    public void tappedRowIsEditedThenDeletedAfterConfirming() throws Exception {
        HomeActivity home = homeWith(10, 40, 1);
        ListView recent = list(home, CardFragmentType.SUMMARY);
        tapRow(recent, 0);
        Dialog dialog = latestDialog();
        assertEquals("Modify transaction", shownTitle(dialog));
        EditText value = (EditText) dialog.findViewById(R.id.dialog_trx_value);
        // Edit mode fills the field with the stored value as plain digits.
        assertEquals("40", value.getText().toString());
        value.setText("99");
        click(dialog, "Save");
        assertTrue(row(recent, 0).startsWith("Rp 99,00|"));

        tapRow(recent, 0);
        dialog = latestDialog();
        // The first Delete opens a confirmation dialog. Its own Delete button removes the row and
        // closes the edit dialog.
        click(dialog, "Delete");
        click(latestDialog(), "Delete");
        assertFalse(dialog.isShowing());
        assertEquals(0, recent.getCount());
    }

    @Test
    public void swipeShowsTheHistoryPageWhichListsTheChosenPeriod() throws Exception {
        // The rows are 70 today and 30 twenty days ago. Before a period is chosen, the history
        // lists only today's row.
        HomeActivity home = homeWith(10, 70, 0, 30, 20);
        swipeToHistory(home);
        // The swipe must make the history fragment the host's current page.
        assertSame(home.pageFragments.get(CardFragmentType.HISTORY.index), home.currentFragment);

        ListView history = list(home, CardFragmentType.HISTORY);
        assertEquals(1, history.getCount());
        home.pageFragments.get(1).getView().findViewById(R.id.card_period).performClick();
        idle();
        Dialog period = latestDialog();
        // Month moves the start one month back, so the row from twenty days ago is included; Set
        // applies the range and closes the dialog.
        click(period, "Month");
        click(period, "Set");
        assertFalse(period.isShowing());
        assertEquals(2, history.getCount());
        assertTrue(row(history, 1).endsWith("|row1"));
    }

    @Test
    public void periodPresetsStartAWeekAMonthAYearAndTheLastDueDayBack() throws Exception {
        HomeActivity home = homeWith(31);
        swipeToHistory(home);
        home.pageFragments.get(1).getView().findViewById(R.id.card_period).performClick();
        idle();
        Dialog period = latestDialog();
        TextView start = (TextView) period.findViewById(R.id.dialog_period_date_start);
        int[][] presets = {{Calendar.DAY_OF_MONTH, -7}, {Calendar.MONTH, -1}, {Calendar.YEAR, -1}};
        String[] names = {"Week", "Month", "Year"};
        // Each preset moves the start back from the current date by its amount: 7 days, one month,
        // one year.
        for (int i = 0; i < presets.length; i++) {
            click(period, names[i]);
            Calendar expected = Calendar.getInstance();
            expected.add(presets[i][0], presets[i][1]);
            assertEquals(TextFormatter.formatDateLong(expected.getTime()), start.getText().toString());
        }
        // A due day of 31 is on or after every day, so the start is the 31st of the previous
        // month, clamped to its last day.
        click(period, "Due day");
        Calendar expected = Calendar.getInstance();
        // Day 1 minus one day is the previous month's last day. For March 15 in a non-leap year,
        // that is February 28.
        expected.set(Calendar.DAY_OF_MONTH, 1);
        expected.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(TextFormatter.formatDateLong(expected.getTime()), start.getText().toString());
        // The presets change only the start; the end stays at today.
        assertEquals(TextFormatter.formatDateLong(new Date()),
                ((TextView) period.findViewById(R.id.dialog_period_date_end)).getText().toString());
    }
}
