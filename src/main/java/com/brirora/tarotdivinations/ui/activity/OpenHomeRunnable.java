/*
 * Starts HomePage from the splash screen, then finishes the splash activity so it leaves the back
 * stack.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Intent;

class OpenHomeRunnable implements Runnable {
		final SplashScreen screen;
		
		OpenHomeRunnable(SplashScreen ctx){
            screen = ctx;
		}
		@Override
        public void run() {
			Intent intent = new Intent(screen, HomePage.class);
	        screen.startActivity(intent);
	        screen.finish();
        }
}
