/*
 * First-run introduction that also sets up the shared services the app reads through Services and
 * CurrencyPrefs. If the stored intro_version is 1, it starts HomeActivity and finishes. Otherwise
 * it writes the current currency back and shows a pager with one page per entry in layoutIds.
 * Separate listener, adapter and transformer classes read this activity's package-private fields
 * to drive the pages.
 */
package com.obvenix.creditmanager.ui;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.z;
import android.support.v7.a.p;
import android.view.View;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.data.DatabaseHelper;
import com.obvenix.creditmanager.data.Services;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class IntroActivity extends p {

    ViewPager pager;
    FloatingActionButton prevButton;
    private FloatingActionButton nextButton;

    int[] layoutIds;

    private final ViewPager.f pageListener = new IntroPageChangeListener(this);
    private final z pagerAdapter = new IntroPagerAdapter(this);
    private ViewPager.g pageTransformer = new IntroPageTransformer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();

        // Assigned on every launch, before the intro check, so HomeActivity started from here
        // finds them set.
        Services.dbHelper = new DatabaseHelper(context);
        Services.backupManager = new BackupManager(context);

        CurrencyPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Example: on a first install the key is missing, the default 0 is read and the intro
        // runs. After the last page stores 1, the next launch goes straight to HomeActivity.
        if (CurrencyPrefs.prefs.getInt("intro_version", 0) == 1) {
            startHomeActivity();
        } else {
            String currency = CurrencyPrefs.getCurrency();
            CurrencyPrefs.setCurrency(currency);
        }
        setContentView(R.layout.activity_intro);

        pager = (ViewPager) findViewById(R.id.intro_pager);

        prevButton = (FloatingActionButton) findViewById(R.id.fab_prev);
        // INVISIBLE rather than GONE keeps the button's space on page 0; the page listener makes
        // it visible from page 1 onward.
        prevButton.setVisibility(View.INVISIBLE);

        nextButton = (FloatingActionButton) findViewById(R.id.fab_next);

        // Page order and count come from this array: the adapter creates one page per entry, and
        // the next button treats the last index as the end.
        layoutIds = new int[] {
                R.layout.intro_layout_1,
                R.layout.intro_layout_2,
                R.layout.intro_layout_3,
                R.layout.intro_layout_4,
        };

        pager.setAdapter(pagerAdapter);
        pager.a(pageListener);

        // attach the page transformer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The transformer field is set at construction and not reassigned before this point,
            // so it is non-null here and child drawing order is enabled.
            boolean hasTransformer = pageTransformer != null;
            boolean needsPopulate = hasTransformer != (pager.q != null);
            pager.q = pageTransformer;
            pager.setChildrenDrawingOrderEnabledCompat(hasTransformer);
            if (hasTransformer) {
                pager.r = 2;
            } else {
                pager.r = 0;
            }
            if (needsPopulate) {
                pager.b();
            }
        }

        prevButton.setOnClickListener(new IntroPrevClickListener(this));
        nextButton.setOnClickListener(new IntroNextClickListener(this));
    }

    /**
     * Finishing after the start removes the intro from the back stack, so pressing back on the
     * home screen does not return here.
     */
    final void startHomeActivity() {
        startActivity(new Intent(IntroActivity.this, HomeActivity.class));
        finish();
    }
}
