/*
 * Hosts the settings screen: it sets up the toolbar and places a new SettingsFragment into
 * settings_frame.
 */
package com.obvenix.creditmanager.ui;

import android.os.Bundle;
import android.support.v7.a.p;
import android.support.v7.widget.Toolbar;

import com.obvenix.creditmanager.R;

public class SettingsActivity extends p {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        d().a().a(true);

        // replace rather than add means that, on recreation, any fragment already in the frame is
        // swapped out instead of a second one being stacked on top.
        getFragmentManager().beginTransaction()
                .replace(R.id.settings_frame, new SettingsFragment())
                .commit();
    }
}
