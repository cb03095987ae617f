// Stand-in for the support library's FragmentActivity, under the obfuscated names the app calls.
package android.support.v4.b;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity whose field d leads to its fragment host: d.a.c is the activity itself and d.a.f
 * its framework FragmentManager.
 */
public class o extends Activity {

    public n d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so fragments restored there already see it.
        d = new n(new m(this, getFragmentManager()));
        super.onCreate(savedInstanceState);
    }
}
