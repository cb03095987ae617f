/*
 * Fades intro pages by their position value: 0.5 or -0.5 gives alpha 0.5, and at or beyond 1 or -1
 * the page is fully transparent.
 */
package com.obvenix.creditmanager.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class IntroPageTransformer implements ViewPager.g {

    IntroPageTransformer(IntroActivity a) {
        activity = a;
    }

    final IntroActivity activity;

    @Override
    public final void a(View page, float position) {
        float mod = Math.abs(position);
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0);
        } else {
            page.setAlpha(1 - mod);
        }
    }
}
