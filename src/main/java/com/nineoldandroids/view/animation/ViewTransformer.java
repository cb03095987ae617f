/*
 * Applies a static rotation, scale, translation and alpha to a view by installing a zero-duration,
 * fill-after Animation that rebuilds its transformation from the stored fields. attach() keeps one
 * instance per view in a weak map and reuses it only while it is still the view's current
 * animation. applyTransformation composes the matrix in a fixed order: 3D rotation about the pivot
 * through a Camera, then scaling corrected to stay anchored at the pivot, then plain translation.
 */
package com.nineoldandroids.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformer extends Animation {
    // True on platforms older than API level 11
    public static final boolean legacy =
            Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
    private static final WeakHashMap<View, ViewTransformer> animations = new WeakHashMap<>();
    private boolean hasPivot;
    private float pivotX;
    private float pivotY;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float translationX;
    private float translationY;
    private final Camera camera = new Camera();
    private float alpha = 1.0F;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private final RectF viewRect = new RectF();
    private final RectF transformedRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final WeakReference<View> viewRef;

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = viewRef.get();
        if (view != null) {
            transformation.setAlpha(alpha);

            Matrix matrix = transformation.getMatrix();
            float width = view.getWidth();
            float height = view.getHeight();
            // With no explicit pivot, the view's centre is used; a 200x100 view gives a pivot of
            // (100, 50).
            float pivotX = hasPivot ? this.pivotX : width / 2.0F;
            float pivotY = hasPivot ? this.pivotY : height / 2.0F;
            if (rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F) {
                camera.save();
                camera.rotateX(rotationX);
                camera.rotateY(rotationY);
                camera.rotateZ(-rotationZ);
                camera.getMatrix(matrix);
                camera.restore();
                // Shifting the pivot to the origin before the camera matrix and back after it
                // makes the rotation turn about the pivot rather than the top-left corner.
                matrix.preTranslate(-pivotX, -pivotY);
                matrix.postTranslate(pivotX, pivotY);
            }

            if (scaleX != 1.0F || scaleY != 1.0F) {
                matrix.postScale(scaleX, scaleY);
                // Scaling about the origin moves the pivot, and this shift moves it back; for
                // width 100, pivotX 50 and scaleX 2 the x shift is -(50/100)*(200-100) = -50.
                matrix.postTranslate(-(pivotX / width) * (scaleX * width - width), -(pivotY / height) * (scaleY * height - height));
            }

            matrix.postTranslate(translationX, translationY);
        }
    }

    private ViewTransformer(View view) {
        // A zero duration with fill-after keeps the computed transformation applied after its
        // single frame, so the view stays transformed.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<>(view);
    }

    public static ViewTransformer attach(View view) {
        ViewTransformer t = animations.get(view);
        // A new instance replaces the cached one when none exists or when another animation has
        // since been set on the view.
        if (t == null || t != view.getAnimation()) {
            t = new ViewTransformer(view);
            animations.put(view, t);
        }

        return t;
    }
}
