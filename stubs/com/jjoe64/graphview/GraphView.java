// Stand-in for GraphView's GraphView: a plain View drawing one line series with axis labels.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jjoe64.graphview.b.c;
import com.jjoe64.graphview.b.e;

public class GraphView extends View {
    private e<?> series;
    private double maxY;
    private String[] xLabels = new String[0];
    private String[] yLabels = new String[0];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /** Shows the series; later changes to its points redraw this view. */
    public void setSeries(e<?> series) {
        this.series = series;
        if (series != null) {
            // Only one series is held at a time, so a second call replaces the first; GraphView
            // itself can show several series at once.
            series.addView(this);
        }
        invalidate();
    }

    /** The value drawn at the top; 0 or less draws every point at the bottom. */
    public void setMaxY(double max) {
        this.maxY = max;
        invalidate();
    }

    public void setLabels(String[] xLabels, String[] yLabels) {
        this.xLabels = xLabels != null ? xLabels : new String[0];
        this.yLabels = yLabels != null ? yLabels : new String[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = textPaint.getTextSize() / 2;
        float labelWidth = 0;
        for (String label : yLabels) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label));
        }
        float left = getPaddingLeft() + labelWidth + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + textPaint.getTextSize();
        float bottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() - gap;
        if (right <= left || bottom <= top) {
            return;
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yLabels.length; i++) {
            float y = yLabels.length == 1 ? bottom : bottom - i * (bottom - top) / (yLabels.length - 1);
            canvas.drawText(yLabels[i], left - gap, y + textPaint.getTextSize() / 3, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xLabels.length; i++) {
            float x = xLabels.length == 1 ? left : left + i * (right - left) / (xLabels.length - 1);
            canvas.drawText(xLabels[i], x, getHeight() - getPaddingBottom() - gap, textPaint);
        }

        if (series == null || series.getPoints() == null || series.getPoints().length == 0) {
            return;
        }
        c[] points = series.getPoints();
        double minX = points[0].getX();
        double maxX = minX;
        for (c point : points) {
            minX = Math.min(minX, point.getX());
            maxX = Math.max(maxX, point.getX());
        }

        Path line = new Path();
        float firstX = 0;
        float lastX = 0;
        for (int i = 0; i < points.length; i++) {
            float x = maxX > minX
                    ? left + (float) ((points[i].getX() - minX) / (maxX - minX)) * (right - left)
                    : left;
            // Y always runs from 0 at the bottom to maxY at the top, and nothing is taken from the
            // data. GraphView's viewport instead fits its Y bounds to the series unless bounds are
            // set by hand.
            float y = maxY > 0 ? bottom - (float) (points[i].getY() / maxY) * (bottom - top) : bottom;
            if (i == 0) {
                line.moveTo(x, y);
                firstX = x;
            } else {
                line.lineTo(x, y);
            }
            lastX = x;
        }

        if (series.e.b) {
            Path fill = new Path(line);
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            fillPaint.setColor(series.e.e);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(series.e.e | 0xFF000000);
        canvas.drawPath(line, linePaint);
    }
}
