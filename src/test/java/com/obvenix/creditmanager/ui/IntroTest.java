/*
 * Robolectric tests step through IntroActivity's pager with the next and prev buttons. The prev
 * button is invisible only on the first page. A next on the last page stores intro_version, opens
 * HomeActivity and finishes the intro, and later starts of the intro go straight home. The
 * currency dialog on the third page saves the typed symbol on OK, which TextFormatter then uses,
 * and keeps the stored symbol on Cancel.
 */
package com.obvenix.creditmanager.ui;

import static com.obvenix.creditmanager.TestApp.click;
import static com.obvenix.creditmanager.TestApp.idle;
import static com.obvenix.creditmanager.TestApp.latestDialog;
import static com.obvenix.creditmanager.TestApp.next;
import static com.obvenix.creditmanager.TestApp.shownTitle;
import static com.obvenix.creditmanager.TestApp.startIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.common.TextFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest {

    /**
     * idle() runs after each click, so the pager's state and visibility are read only after the
     * click has been handled.
     */
    private static void press(IntroActivity intro, int id) {
        intro.findViewById(id).performClick();
        idle();
    }

    @Test
    public void nextAndPrevMoveOnePageWithPrevHiddenOnTheFirstAndPagesFading() throws Exception {
        IntroActivity intro = startIntro();
        View prev = intro.findViewById(R.id.fab_prev);
        assertEquals(View.INVISIBLE, prev.getVisibility());

        press(intro, R.id.fab_next);
        assertEquals(1, intro.pager.getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        // The page moved out of sight is faded out by IntroPageTransformer.
        assertEquals(0f, intro.pager.getChildAt(0).getAlpha(), 0f);

        press(intro, R.id.fab_prev);
        assertEquals(0, intro.pager.getCurrentItem());
        assertEquals(View.INVISIBLE, prev.getVisibility());
    }

    @Test
    public void nextOnTheLastPageEndsTheIntroAndLaterStartsGoStraightHome() throws Exception {
        IntroActivity intro = startIntro();
        // Three presses reach index 3, and the test shows that this is the last page: one more
        // press ends the intro instead of moving the pager.
        for (int i = 0; i < 3; i++) {
            press(intro, R.id.fab_next);
        }
        assertEquals(3, intro.pager.getCurrentItem());
        press(intro, R.id.fab_next);

        // The default of 0 means the key was never written before the intro ended.
        assertEquals(1, CurrencyPrefs.prefs.getInt("intro_version", 0));
        next(intro, HomeActivity.class);
        assertTrue(intro.isFinishing());
        // A fresh startIntro now goes straight to HomeActivity.
        next(startIntro(), HomeActivity.class);
    }

    @Test
    public void currencyDialogStoresTheTypedSymbolAndCancelKeepsIt() throws Exception {
        IntroActivity intro = startIntro();
        String stored = CurrencyPrefs.getCurrency();
        // Two presses move from index 0 to index 2, the page with the currency selector.
        press(intro, R.id.fab_next);
        press(intro, R.id.fab_next);

        press(intro, R.id.intro_layout_select_currency);
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        assertEquals("Type your currency symbol", shownTitle(dialog));
        EditText input = dialog.f();
        assertEquals(stored, input.getText().toString());
        assertTrue(input.isFocused());
        input.setText("Rp");
        click(dialog, "OK");
        assertEquals("Rp", CurrencyPrefs.getCurrency());
        // With the new symbol, an amount of 1234567 is formatted with a space after the symbol,
        // dots between thousands and a comma before two decimals.
        assertEquals("Rp 1.234.567,00", TextFormatter.formatAmount(BigInteger.valueOf(1234567)));

        press(intro, R.id.intro_layout_select_currency);
        dialog = (MaterialDialog) latestDialog();
        assertEquals("Rp", dialog.f().getText().toString());
        // Text typed before Cancel must not reach the stored symbol.
        dialog.f().setText("X");
        click(dialog, "Cancel");
        assertEquals("Rp", CurrencyPrefs.getCurrency());
        assertTrue(!dialog.isShowing());
    }
}
