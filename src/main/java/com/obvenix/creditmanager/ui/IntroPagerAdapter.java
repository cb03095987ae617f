/*
 * Builds the intro pages from IntroActivity.layoutIds. Each page's view is inflated from the
 * layout at its position, added to the container and returned as its own key, so matching a view
 * to a key is an identity check. Removal takes the view back out, and the reported count is the
 * array length.
 */
package com.obvenix.creditmanager.ui;

import android.content.Context;
import android.support.v4.view.z;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class IntroPagerAdapter extends z {

    final IntroActivity activity;
    IntroPagerAdapter(IntroActivity a) {
        activity = a;
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated without attaching so it can be added explicitly on the next line;
        // the position must lie within layoutIds.
        View layout = inflater.inflate(activity.layoutIds[position], container, false);
        container.addView(layout);

        return layout;
    }

    @Override
    public final int c() {
        return activity.layoutIds.length;
    }

    @Override
    public final boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
