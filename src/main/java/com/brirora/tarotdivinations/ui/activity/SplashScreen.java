package com.brirora.tarotdivinations.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.themes.BaseActivity;

/**
 * Launcher screen: measures the screen for the spreads, then opens the home page.
 */
public class SplashScreen extends BaseActivity {

	private static final int SPLASH_DELAY_MS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		// Posted to the root, so it runs after the first layout has given the root its size.
		RelativeLayout root = (RelativeLayout) findViewById(R.id.splashscreen);
		root.post(new ScreenSizeRunnable(this, root));

		// Home opens after two seconds on the main thread, independently of the measuring
		// runnable.
		new Handler().postDelayed(new OpenHomeRunnable(this), SPLASH_DELAY_MS);
	}
}
