// Stand-in for the support library's fragment controller, under the obfuscated names the app calls.
package android.support.v4.b;

/**
 * Gives access to the fragment host of an activity.
 */
public class n {

    public final m a;

    public n(m host) {
        a = host;
    }
}
