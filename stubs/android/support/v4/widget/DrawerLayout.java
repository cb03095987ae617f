// Stand-in for the support library's DrawerLayout, under the obfuscated names the app calls.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content and one drawer panel: the child whose layout_gravity is start or left. The
 * panel is hidden (closed) at first; opening shows it above the content.
 */
public class DrawerLayout extends FrameLayout {

    /** Told when the drawer panel opens (a) or closes (b). */
    public interface DrawerListener {
        void a(View drawerView);

        void b(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerPanel(child, Gravity.LEFT)) {
            child.setVisibility(View.GONE);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Opens the drawer panel on the given side. */
    public void c(int gravity) {
        View panel = findDrawerPanel(gravity);
        if (panel == null || panel.getVisibility() == View.VISIBLE) {
            return;
        }
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
        if (listener != null) {
            listener.a(panel);
        }
    }

    /** Closes the drawer panel on the given side. */
    public void d(int gravity) {
        View panel = findDrawerPanel(gravity);
        if (panel == null || panel.getVisibility() != View.VISIBLE) {
            return;
        }
        panel.setVisibility(View.GONE);
        if (listener != null) {
            listener.b(panel);
        }
    }

    /** Whether the drawer panel on the given side is open. */
    public boolean e(int gravity) {
        View panel = findDrawerPanel(gravity);
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    private View findDrawerPanel(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerPanel(child, gravity)) {
                return child;
            }
        }
        return null;
    }

    private boolean isDrawerPanel(View child, int gravity) {
        if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return false;
        }
        int childGravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (childGravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return false;
        }
        int direction = getLayoutDirection();
        int childSide = Gravity.getAbsoluteGravity(childGravity, direction)
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int wantedSide = Gravity.getAbsoluteGravity(gravity, direction)
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return childSide == wantedSide
                && (childSide == Gravity.LEFT || childSide == Gravity.RIGHT);
    }
}
