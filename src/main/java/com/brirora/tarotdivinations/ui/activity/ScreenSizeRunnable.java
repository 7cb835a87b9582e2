/*
 * Stores the root layout's size in SpreadResources' shared static offsets: offsetX gets the longer
 * side and offsetY the shorter, whatever the orientation. The loop re-reads width and height until
 * both offsets are non-zero, and is skipped when both were already set.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.widget.RelativeLayout;

import com.brirora.tarotdivinations.cards.SpreadResources;

class ScreenSizeRunnable implements Runnable {
		final SplashScreen screen;
		private final RelativeLayout relativeLayout;
	    ScreenSizeRunnable(SplashScreen ctx, RelativeLayout rl){
			this.screen = ctx;
			this.relativeLayout = rl;
		}
		@Override
        public void run() {
            // Wait until the layout has been measured
            while(SpreadResources.offsetX == 0 || SpreadResources.offsetY == 0) {
                float width = relativeLayout.getWidth();
                float height = relativeLayout.getHeight();
                // A layout 1080 wide and 1920 high gives offsetX 1920 and offsetY 1080.
                SpreadResources.offsetX = Math.max(height, width);
                SpreadResources.offsetY = Math.min(height, width);
            }
        }
}
