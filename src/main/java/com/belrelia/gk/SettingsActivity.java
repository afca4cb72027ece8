package com.belrelia.gk;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences that PreferenceStore defaults, stored in the same default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
