// Stand-in for the support library's ActionBarDrawerToggle, under the obfuscated names the app calls.
package android.support.v7.a;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Ties a toolbar's navigation button to the left drawer: the button opens the drawer when closed
 * and closes it when open; its icon is the drawer icon (res/drawable/ic_drawer) while closed and
 * the theme's up indicator (field b) while open.
 */
public class b implements DrawerLayout.DrawerListener {

    /** The icon shown while the drawer is open. */
    public Drawable b;
    /** True when b was set explicitly, so it is kept on configuration changes. */
    public boolean upIndicatorSet;

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        b = b();
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
    }

    /** The drawer opened. */
    @Override
    public void a(View drawerView) {
        a();
    }

    /** The drawer closed. */
    @Override
    public void b(View drawerView) {
        a();
    }

    /** Sets the toolbar's navigation icon and description for the drawer's state. */
    public void a() {
        if (drawerLayout.e(Gravity.LEFT)) {
            toolbar.setNavigationIcon(b);
            toolbar.setNavigationContentDescription("Close drawer");
        } else {
            toolbar.setNavigationIcon(activity.getDrawable(activity.getResources()
                    .getIdentifier("ic_drawer", "drawable", activity.getPackageName())));
            toolbar.setNavigationContentDescription("Open drawer");
        }
    }

    /** The theme's up indicator. */
    public Drawable b() {
        TypedArray values =
                activity.obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable indicator = values.getDrawable(0);
        values.recycle();
        return indicator;
    }

    private final class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (drawerLayout.e(Gravity.LEFT)) {
                drawerLayout.d(Gravity.LEFT);
            } else {
                drawerLayout.c(Gravity.LEFT);
            }
        }
    }
}
