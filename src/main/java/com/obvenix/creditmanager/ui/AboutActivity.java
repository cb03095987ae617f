/*
 * Shows the about screen: it inflates the layout, sets up the toolbar, and writes the app's
 * version name, prefixed with "v", into the version label.
 */
package com.obvenix.creditmanager.ui;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.a.p;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.obvenix.creditmanager.R;

public class AboutActivity extends p {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        d().a().a(true);

        TextView versionCode = (TextView) findViewById(R.id.about_version);
        String v = "v";

        // If the package manager cannot find this app's own package, the label falls back to
        // "v0.0.1.err" instead of throwing, so the screen still opens.
        try {
            v += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            v += "0.0.1.err";
        }
        versionCode.setText(v);
    }
}
