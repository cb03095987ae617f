// Stand-in for the support library's PagerAdapter, under the obfuscated names the app calls.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a ViewPager. A page is any object; the adapter tells which child view
 * belongs to it.
 */
public abstract class z {

    /** Creates the page at position; its view may be added to container now or later. */
    public abstract Object a(ViewGroup container, int position);

    /** The number of pages. */
    public abstract int c();

    /** Whether view is the view of page. */
    public abstract boolean a(View view, Object page);

    /** Destroys the page at position. */
    public abstract void a(ViewGroup container, int position, Object page);
}
