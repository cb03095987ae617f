// Stand-in for GraphView's LineGraphSeries (obfuscated as b.e): points plus a fill style.
package com.jjoe64.graphview.b;

import com.jjoe64.graphview.GraphView;

import java.util.ArrayList;
import java.util.List;

public class e<E extends c> {

    /** How the series is drawn: e is the fill colour, b whether the area below the line is filled. */
    public static class Style {
        public int e;
        public boolean b;
    }

    public final Style e = new Style();
    private E[] points;
    private final List<GraphView> views = new ArrayList<GraphView>();

    public e(E[] points) {
        this.points = points;
    }

    /** Replaces the points and redraws every view showing this series. */
    public void a(E[] points) {
        this.points = points;
        for (GraphView view : views) {
            view.invalidate();
        }
    }

    public E[] getPoints() {
        return points;
    }

    /** Called by GraphView.setSeries so that a(E[]) redraws the view. */
    public void addView(GraphView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }
}
