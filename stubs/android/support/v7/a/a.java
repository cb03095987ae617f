// Stand-in for the support library's ActionBar, under the obfuscated names the app calls.
package android.support.v7.a;

import android.app.ActionBar;

/**
 * Wraps the activity's framework action bar; does nothing when there is none.
 */
public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides the up arrow. */
    public void a(boolean showUp) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }
    }
}
