/*
 * FragmentActivity base class that sets the gold theme first thing in onCreate; subclasses may
 * override applyTheme to choose another theme.
 */
package com.brirora.tarotdivinations.themes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brirora.tarotdivinations.R;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Set the theme of the activity
	 */
	protected void applyTheme() {
		this.setTheme(R.style.GoldTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the theme is in place when the window is built.
		applyTheme();
		super.onCreate(savedInstanceState);
	}

}
