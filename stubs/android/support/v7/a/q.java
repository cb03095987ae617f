// Stand-in for the support library's AppCompatDelegate, under the obfuscated names the app calls.
package android.support.v7.a;

import android.app.Activity;

/**
 * Gives access to the activity's action bar.
 */
public class q {

    private final Activity activity;

    q(Activity activity) {
        this.activity = activity;
    }

    /** The action bar as it is now (set by p.a(Toolbar)). */
    public a a() {
        return new a(activity.getActionBar());
    }
}
