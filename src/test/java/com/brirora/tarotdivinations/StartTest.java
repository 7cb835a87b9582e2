/*
 * Robolectric tests of app start-up. They check that the splash screen records the screen offsets
 * before opening the home page after a delay. They also check that each home button starts its
 * screen, and that pressing back on home moves the task to the back instead of finishing the
 * activity.
 */
package com.brirora.tarotdivinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.brirora.tarotdivinations.cards.SpreadResources;
import com.brirora.tarotdivinations.ui.activity.CardOfDay;
import com.brirora.tarotdivinations.ui.activity.ExploreList;
import com.brirora.tarotdivinations.ui.activity.HomePage;
import com.brirora.tarotdivinations.ui.activity.SelectCards;
import com.brirora.tarotdivinations.ui.activity.SplashScreen;
import com.brirora.tarotdivinations.ui.activity.SpreadsList;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashMeasuresTheScreenThenOpensHome() {
		// Zeroing the shared offsets first proves the splash itself sets them, since the statics
		// would otherwise keep values from an earlier test.
		SpreadResources.offsetX = 0;
		SpreadResources.offsetY = 0;
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(SpreadResources.offsetY > 0);
		// Offsets must be measured with x at least y, and home must not have opened yet.
		assertTrue(SpreadResources.offsetX >= SpreadResources.offsetY);
		assertFalse(splash.isFinishing());

		// Advancing the main looper clock by two seconds runs the delayed start of the home page.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/**
	 * A fresh HomePage per click ensures the returned intent is the only one that button started.
	 */
	private Intent click(int buttonId) {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		home.findViewById(buttonId).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachHomeButtonStartsItsScreen() {
		assertEquals(CardOfDay.class.getName(), click(R.id.cardofdaybutton).getComponent().getClassName());
		assertEquals(SpreadsList.class.getName(), click(R.id.spreadsbutton).getComponent().getClassName());
		assertEquals(ExploreList.class.getName(), click(R.id.explorebutton).getComponent().getClassName());
		Intent draw = click(R.id.drawacardbutton);
		assertEquals(SelectCards.class.getName(), draw.getComponent().getClassName());
		// Drawing a card goes through card selection as a one-card spread named singlecard.
		assertEquals("singlecard", draw.getStringExtra("spreadname"));
		assertEquals(1, draw.getIntExtra("numberofcardsinthespread", 0));
	}

	@Test
	public void backMovesTheTaskBack() {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		// The back key must be consumed, returning true, while the activity stays alive behind the
		// moved task.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(home).isTaskMovedToBack());
		assertFalse(home.isFinishing());
	}
}
