// Stand-in for the support library's fragment host, under the obfuscated names the app calls.
package android.support.v4.b;

import android.app.FragmentManager;
import android.content.Context;

/**
 * Holds the Context that hosts fragments and its FragmentManager.
 */
public class m {

    public final Context c;
    public final FragmentManager f;

    public m(Context context, FragmentManager fragmentManager) {
        c = context;
        f = fragmentManager;
    }
}
