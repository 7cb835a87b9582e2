/*
 * Shows the settings by putting a new SettingsFragment in the activity's content area; it has no
 * layout of its own.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.os.Bundle;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.themes.BaseActivity;

/**
 * Hosts SettingsFragment, which shows the preferences named by preferencesXml.
 */
public class UserSettings extends BaseActivity {

	static int preferencesXml = R.xml.preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// replace removes any fragment already in that container. A recreated activity therefore
		// shows a fresh fragment rather than a second one.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment()).commit();
	}
}
