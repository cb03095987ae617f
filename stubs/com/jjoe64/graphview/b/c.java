// Stand-in for GraphView's DataPoint (obfuscated as b.c): one x, y point of a series.
package com.jjoe64.graphview.b;

public class c {
    private final double x;
    private final double y;

    public c(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
