package com.obvenix.creditmanager.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.obvenix.creditmanager.R;

/**
 * "Remember last card" and the currency symbol, kept in the default shared preferences.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
