// Stand-in for the support library's ViewPager, under the obfuscated names the app calls.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of a z adapter side by side, one pager width apart (page i at x = i * width),
 * and scrolls so that one page fills the pager. Pages change by setCurrentItem (a smooth scroll)
 * or by a horizontal swipe.
 *
 * Pages are created on the first measure or layout (or by b()), all at once. The object a page
 * returns need not be its view: at layout time each child is matched to its page by asking the
 * adapter, so views added later (for example a fragment's view) are placed when they arrive.
 */
public class ViewPager extends ViewGroup {

    /** Told about page moves and selections. */
    public interface f {
        /** Pages are moving: position is the page at the left edge, offset how far past it. */
        void a(int position, float offset, int offsetPixels);

        /** A new page was selected. */
        void a(int position);

        /** The scroll state changed: 0 idle, 1 dragging, 2 settling. */
        void b(int state);
    }

    /** Transforms a page view; position is its offset from the shown page in page widths. */
    public interface g {
        void a(View page, float position);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;
    private static final int SCROLL_DURATION_MS = 250;

    /** The page transformer, or null. */
    public g q;
    /** The children's drawing order when custom order is on: 2 reverse, 0 normal. */
    public int r;

    private z adapter;
    private Object[] pages;
    private int currentItem;
    private int scrollState = STATE_IDLE;
    private ValueAnimator scroller;
    private final List<f> listeners = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();

    private final int touchSlop;
    private final int pagingSlop;
    private float downX;
    private float downY;
    private float dragOriginX;
    private int dragOriginScrollX;
    private boolean dragging;
    private boolean verticalGesture;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        pagingSlop = config.getScaledPagingTouchSlop();
    }

    /** Sets the adapter; its pages are created later, at the first layout or by b(). */
    public void setAdapter(z newAdapter) {
        stopScroll();
        if (adapter != null && pages != null) {
            for (int i = 0; i < pages.length; i++) {
                adapter.a(this, i, pages[i]);
            }
        }
        adapter = newAdapter;
        pages = null;
        pageViews.clear();
        currentItem = 0;
        scrollTo(0, 0);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects a page and scrolls smoothly to it. */
    public void setCurrentItem(int item) {
        int target = clampItem(item);
        if (target == currentItem) {
            return;
        }
        if (getWidth() == 0) {
            // Not laid out yet: the next layout scrolls straight to the page.
            currentItem = target;
            dispatchSelected(target);
            requestLayout();
            return;
        }
        settleTo(target);
    }

    /** Adds a page listener. */
    public void a(f listener) {
        listeners.add(listener);
    }

    /** Creates the pages if not yet created, lays them out again and applies the transformer. */
    public void b() {
        createPages();
        requestLayout();
        applyTransformer();
    }

    public void setChildrenDrawingOrderEnabledCompat(boolean enable) {
        setChildrenDrawingOrderEnabled(enable);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (r == 2) {
            return childCount - 1 - drawingPosition;
        }
        return drawingPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        createPages();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (pageIndexOf(child) >= 0) {
                measurePage(child, width, height);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        createPages();
        int width = right - left;
        int height = bottom - top;
        pageViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = pageIndexOf(child);
            if (index < 0) {
                continue;
            }
            if (child.getMeasuredWidth() != width || child.getMeasuredHeight() != height) {
                measurePage(child, width, height);
            }
            child.layout(index * width, 0, index * width + width, height);
            pageViews.add(child);
        }
        if (scroller == null && !dragging && getScrollX() != currentItem * width) {
            scrollTo(currentItem * width, 0);
        }
        applyTransformer();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        int width = getWidth();
        if (width > 0) {
            int position = left / width;
            int offsetPixels = left - position * width;
            float offset = offsetPixels / (float) width;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).a(position, offset, offsetPixels);
            }
        }
        applyTransformer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        setScrollState(STATE_IDLE);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!hasPages()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                // A swipe whose moves never reached us still turns the page.
                if (!dragging && isSwipe(ev)) {
                    endGesture(ev);
                    return true;
                }
                dragging = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasPages()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                if (dragging) {
                    followFinger(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                endGesture(ev);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    scrollSmoothlyTo(currentItem * getWidth());
                }
                return true;
            default:
                return true;
        }
    }

    private boolean hasPages() {
        return adapter != null && pages != null && pages.length > 0 && getWidth() > 0;
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        verticalGesture = false;
    }

    private void checkStartDrag(MotionEvent ev) {
        if (verticalGesture) {
            return;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            stopScroll();
            dragOriginX = ev.getX();
            dragOriginScrollX = getScrollX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(STATE_DRAGGING);
        } else if (dy > touchSlop) {
            verticalGesture = true;
        }
    }

    private void followFinger(MotionEvent ev) {
        int maxScrollX = (pages.length - 1) * getWidth();
        int x = dragOriginScrollX + Math.round(dragOriginX - ev.getX());
        scrollTo(Math.max(0, Math.min(x, maxScrollX)), 0);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return !verticalGesture && dx > pagingSlop && dx > dy;
    }

    /** Finishes a gesture: a swipe left goes to the next page, right to the previous one. */
    private void endGesture(MotionEvent ev) {
        boolean wasDragging = dragging;
        dragging = false;
        int target = currentItem;
        if (isSwipe(ev)) {
            target = clampItem(ev.getX() < downX ? currentItem + 1 : currentItem - 1);
        }
        if (target != currentItem) {
            settleTo(target);
        } else if (wasDragging) {
            setScrollState(STATE_SETTLING);
            scrollSmoothlyTo(currentItem * getWidth());
        }
    }

    private void settleTo(int target) {
        currentItem = target;
        setScrollState(STATE_SETTLING);
        dispatchSelected(target);
        scrollSmoothlyTo(target * getWidth());
    }

    private void scrollSmoothlyTo(int targetX) {
        stopScroll();
        if (getScrollX() == targetX) {
            setScrollState(STATE_IDLE);
            return;
        }
        scroller = ValueAnimator.ofInt(getScrollX(), targetX);
        scroller.setDuration(SCROLL_DURATION_MS);
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ScrollUpdateListener());
        scroller.addListener(new ScrollEndListener());
        scroller.start();
    }

    private void stopScroll() {
        if (scroller != null) {
            ValueAnimator old = scroller;
            scroller = null;
            old.removeAllListeners();
            old.removeAllUpdateListeners();
            old.cancel();
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).b(state);
        }
    }

    private void dispatchSelected(int position) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).a(position);
        }
    }

    private int clampItem(int item) {
        int count = adapter == null ? 0 : adapter.c();
        return Math.max(0, Math.min(item, count - 1));
    }

    private void createPages() {
        if (pages != null || adapter == null) {
            return;
        }
        int count = adapter.c();
        pages = new Object[count];
        for (int i = 0; i < count; i++) {
            pages[i] = adapter.a(this, i);
        }
    }

    private int pageIndexOf(View child) {
        if (pages == null) {
            return -1;
        }
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null && adapter.a(child, pages[i])) {
                return i;
            }
        }
        return -1;
    }

    private void measurePage(View child, int width, int height) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private void applyTransformer() {
        int width = getWidth();
        if (q == null || width == 0) {
            return;
        }
        for (int i = 0; i < pageViews.size(); i++) {
            View page = pageViews.get(i);
            q.a(page, (page.getLeft() - getScrollX()) / (float) width);
        }
    }

    private final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            scrollTo((Integer) animation.getAnimatedValue(), 0);
        }
    }

    private final class ScrollEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == scroller) {
                scroller = null;
                setScrollState(STATE_IDLE);
            }
        }
    }
}
