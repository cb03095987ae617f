package com.obvenix.creditmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.ui.HomeActivity;
import com.obvenix.creditmanager.ui.IntroActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Starts the app as a user does, through its launcher, and drives its screens.
 */
public final class TestApp {

    private TestApp() { }

    /**
     * The launcher: Services and CurrencyPrefs are set up here, as in the app. The DAOs and
     * repositories that Services keeps from an earlier test's application are dropped first.
     */
    public static IntroActivity startIntro() throws Exception {
        Services.creditCardDao = null;
        Services.transactionDao = null;
        for (String name : new String[] {"creditRepository", "transactionRepository"}) {
            Field field = Services.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idle();
        return intro;
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app with its intro already finished, so it goes straight to Home. */
    public static HomeActivity startHome() throws Exception {
        startIntro();
        CurrencyPrefs.prefs.edit().putInt("intro_version", 1).commit();
        return next(startIntro(), HomeActivity.class);
    }

    public static Long addCard(String name, int dueDay) {
        CreditCardRecord card = new CreditCardRecord(null, name, dueDay, "1111222233334444", "Bank");
        Services.getCreditRepository().addCredit(card);
        return card.id;
    }

    public static void addTransaction(Long cardId, long value, Date date, String description) {
        Services.getTransactionRepository().addTransaction(
                new TransactionQuery(null, cardId, value, date, description));
    }

    /**
     * Records the cursors that the given lists show and each cursor that the app's database opens
     * from now on. The database is closed first, so that it opens again with the recording
     * factory.
     */
    public static List<Cursor> recordCursors(ListView... lists) {
        List<Cursor> cursors = shownCursors(lists);
        Services.dbHelper.close();
        Services.dbHelper.setOpenParams(new SQLiteDatabase.OpenParams.Builder()
                .setCursorFactory((db, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    cursors.add(cursor);
                    return cursor;
                }).build());
        return cursors;
    }

    /** Fails unless each recorded cursor is closed but those that the given lists show now. */
    public static void assertOnlyListsHoldOpen(List<Cursor> cursors, ListView... lists) {
        List<Cursor> shown = shownCursors(lists);
        for (Cursor cursor : cursors) {
            if (!cursor.isClosed() && !shown.contains(cursor)) {
                throw new AssertionError("cursor left open: " + cursor);
            }
        }
    }

    private static List<Cursor> shownCursors(ListView... lists) {
        List<Cursor> cursors = new ArrayList<>();
        for (ListView list : lists) {
            cursors.add(((CursorAdapter) list.getAdapter()).getCursor());
        }
        return cursors;
    }

    /** Taps a row of a list, as a finger does. */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The title that a dialog shows on screen, or null when it shows none. */
    public static String shownTitle(Dialog dialog) {
        TextView title = (TextView) dialog.findViewById(android.R.id.title);
        return title != null && title.isShown() ? title.getText().toString() : null;
    }

    /**
     * Clicks the button with the given text in a view tree, or fails when none shows it whole on
     * one line. Text is measured as on a device only under native graphics mode.
     */
    public static void click(View root, String text) {
        idle();
        Button button = find(root, text);
        if (button == null || button.getWidth() == 0 || button.getLineCount() != 1) {
            throw new AssertionError("no whole button " + text);
        }
        button.performClick();
        idle();
    }

    public static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    public static Button find(View view, String text) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE
                && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
