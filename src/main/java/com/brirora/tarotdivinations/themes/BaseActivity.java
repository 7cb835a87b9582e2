/*
 * Activity base class that applies the gold theme before the window is created.
 */
package com.brirora.tarotdivinations.themes;

import android.app.Activity;
import android.os.Bundle;

import com.brirora.tarotdivinations.R;

public class BaseActivity extends Activity {
	/**
	 * Set the theme of the activity
	 */
	protected void applyTheme() {
		this.setTheme(R.style.GoldTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme must run before super.onCreate and before any content view is set, or the
		// window does not take the theme.
		applyTheme();
		super.onCreate(savedInstanceState);
	}
}
