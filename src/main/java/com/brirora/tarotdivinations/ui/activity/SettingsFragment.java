/*
 * Builds the settings screen from the preference XML resource whose id is held in
 * UserSettings.preferencesXml; PreferenceFragment exists from Honeycomb on, which the TargetApi
 * annotation marks.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsFragment extends PreferenceFragment {
	
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        addPreferencesFromResource(UserSettings.preferencesXml);
	    }
}
