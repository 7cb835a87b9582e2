/*
 * Robolectric tests of the card screens: the card of the day, CardDescription upright and
 * reversed, position meanings, collapsible panels and buttons, the gallery, the card list and the
 * in-app browser. Static helpers build a CardDescription intent, open an activity, read a
 * TextView's text or the resource id an ImageView's drawable came from, and check which class an
 * intent targets. ExploreTest and SelectionTest import these helpers. Each getNextStartedActivity
 * call takes one intent from the shadow activity's queue of started intents.
 */
package com.brirora.tarotdivinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brirora.tarotdivinations.ui.activity.CardDescription;
import com.brirora.tarotdivinations.ui.activity.CardOfDay;
import com.brirora.tarotdivinations.ui.activity.CardsList;
import com.brirora.tarotdivinations.ui.activity.GridGallery;
import com.brirora.tarotdivinations.ui.activity.HomePage;
import com.brirora.tarotdivinations.ui.activity.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

	/**
	 * These are the four extras these tests use to drive CardDescription.
	 */
	static Intent cardIntent(int card, boolean reversed, String spread, String position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDescription.class);
		intent.putExtra("spreadname", spread);
		intent.putExtra("cardposinspread", position);
		intent.putExtra("cardnum", card);
		intent.putExtra("shouldthisbereversed", reversed);
		return intent;
	}

	static CardDescription open(Intent intent) {
		// setup() runs the activity through create, start, resume and visible, so views exist and
		// listeners are set before a test touches them.
		return Robolectric.buildActivity(CardDescription.class, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int imageRes(View view) {
		// Tests compare the R.drawable id a drawable was created from, not its pixels.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static void assertStarted(Class<?> expected, Intent started) {
		// Only the target class name is compared; each test checks the extras separately.
		assertEquals(expected.getName(), started.getComponent().getClassName());
	}

	private SharedPreferences dayPrefs() {
		// This is the preferences file where CardOfDay keeps the "date" and "cardoftheday" values
		// these tests read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("cardofthedaypref", Context.MODE_PRIVATE);
	}

	@Test
	public void cardOfDayIsDrawnOnceADayAndOpensUpright() {
		// Locale.US keeps the month abbreviation in English, matching the date text the screen
		// shows.
		String today = new SimpleDateFormat("MMM-dd-yyyy", Locale.US).format(new Date());
		CardOfDay first = Robolectric.buildActivity(CardOfDay.class).setup().get();
		assertEquals(today, text(first, R.id.todaysdate));
		String card = dayPrefs().getString("cardoftheday", null);
		// The stored value is "c" plus the card number; "c12" gives 12.
		int number = Integer.parseInt(card.substring(1));
		assertEquals(first.getResources().getIdentifier(card, "drawable", first.getPackageName()),
				imageRes(first.findViewById(R.id.cardoftheday)));

		// A second launch on the same day must leave the stored card unchanged.
		Robolectric.buildActivity(CardOfDay.class).setup();
		assertEquals(card, dayPrefs().getString("cardoftheday", null));

		first.findViewById(R.id.cardoftheday).performClick();
		Intent started = shadowOf(first).getNextStartedActivity();
		assertStarted(CardDescription.class, started);
		assertEquals(number, started.getIntExtra("cardnum", -1));
		assertEquals("none", started.getStringExtra("spreadname"));
		// The default true makes this pass only if the extra is present and false.
		assertEquals(false, started.getBooleanExtra("shouldthisbereversed", true));
	}

	@Test
	public void aStoredCardOfAnotherDayIsDrawnAnew() {
		// Seeds a past date and a card the app would not store, so both values must change when a
		// new card is drawn.
		dayPrefs().edit().putString("date", "Jan-01-2000").putString("cardoftheday", "c999").commit();
		Robolectric.buildActivity(CardOfDay.class).setup();
		assertNotEquals("Jan-01-2000", dayPrefs().getString("date", null));
		assertNotEquals("c999", dayPrefs().getString("cardoftheday", null));
	}

	@Test
	public void uprightAndReversedShowTheirOwnNameImageAndTexts() {
		CardDescription upright = open(cardIntent(12, false, "none", "1"));
		assertEquals("The Hanged Man", text(upright, R.id.cardfullname));
		assertEquals(R.drawable.c12, imageRes(upright.findViewById(R.id.selectedsinglecard)));
		assertTrue(text(upright, R.id.carddescription).startsWith("The Hanged Man stands for surrender"));
		assertEquals("Where do you meet surrender now?", text(upright, R.id.carddescriptionquestions));
		// 25 matches the font_size preference default, which ExploreTest checks.
		assertEquals(25f, ((TextView) upright.findViewById(R.id.carddescription)).getTextSize(), 0.01f);
		// Upright has no animation; a reversed card is shown with a RotateAnimation, not a
		// different image.
		assertEquals(null, upright.findViewById(R.id.selectedsinglecard).getAnimation());

		CardDescription reversed = open(cardIntent(12, true, "none", "1"));
		assertEquals("The Hanged Man(R)", text(reversed, R.id.cardfullname));
		assertTrue(reversed.findViewById(R.id.selectedsinglecard).getAnimation() instanceof RotateAnimation);
		assertTrue(text(reversed, R.id.carddescription).startsWith("Reversed, The Hanged Man points to stalling"));
		assertEquals("What lies behind stalling?", text(reversed, R.id.carddescriptionquestions));
	}

	@Test
	public void positionMeaningComesFromTheSpreadAndAMissingPositionIsBlank() {
		// Position "card2" of the Time spread gives its meaning, and the title is built from the
		// spread name.
		CardDescription inSpread = open(cardIntent(7, false, "Time", "card2"));
		assertEquals("The present: where you stand now.", text(inSpread, R.id.spreadcardpositionmeaning));
		assertEquals("Interpretation :Time spread", inSpread.getTitle().toString());
		// The Flip path asks for position "1", which no spread has.
		assertEquals("", text(open(cardIntent(7, false, "Time", "1")), R.id.spreadcardpositionmeaning));
	}

	@Test
	public void aHeaderOpensItsPanelClosesTheOpenOneAndClosesOnASecondTap() {
		// The first panel starts open.
		CardDescription card = open(cardIntent(1, false, "none", "1"));
		View first = card.findViewById(R.id.panel1);
		View second = card.findViewById(R.id.panel2);
		assertEquals(View.VISIBLE, first.getVisibility());

		card.findViewById(R.id.text2).performClick();
		// Idling the main looper for a second lets posted visibility changes finish before they
		// are checked.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(View.GONE, first.getVisibility());

		// A second tap on the same header closes its own panel.
		card.findViewById(R.id.text2).performClick();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, second.getVisibility());
	}

	@Test
	public void flipVisitAndHomeStartTheirScreens() {
		CardDescription card = open(cardIntent(12, false, "none", "1"));
		// Flip starts a new CardDescription with the same card and the reversed flag inverted;
		// opening that intent shows the "(R)" name.
		card.findViewById(R.id.flip_card_button).performClick();
		Intent flipped = shadowOf(card).getNextStartedActivity();
		assertStarted(CardDescription.class, flipped);
		assertEquals(12, flipped.getIntExtra("cardnum", -1));
		assertEquals(true, flipped.getBooleanExtra("shouldthisbereversed", false));
		assertEquals("The Hanged Man(R)", text(open(flipped), R.id.cardfullname));

		card.findViewById(R.id.visit_www_button).performClick();
		Intent visit = shadowOf(card).getNextStartedActivity();
		assertStarted(WebViewActivity.class, visit);
		// The visit page differs by orientation: card 12 upright ends in page_id=124, reversed in
		// page_id=125.
		assertTrue(visit.getStringExtra("url").endsWith("page_id=124"));
		CardDescription reversed = open(cardIntent(12, true, "none", "1"));
		reversed.findViewById(R.id.visit_www_button).performClick();
		assertTrue(shadowOf(reversed).getNextStartedActivity().getStringExtra("url").endsWith("page_id=125"));

		shadowOf(card).clickMenuItem(R.id.go_to_homepage);
		assertStarted(HomePage.class, shadowOf(card).getNextStartedActivity());
	}

	private static void assertRowOpensCard(Activity screen, AdapterView<?> list, int row) {
		// The clicked view is null; the position and id are both the row, and the row number must
		// equal the card number started.
		list.performItemClick(null, row, row);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertStarted(CardDescription.class, started);
		assertEquals(row, started.getIntExtra("cardnum", -1));
		assertEquals(false, started.getBooleanExtra("shouldthisbereversed", true));
	}

	@Test
	public void galleryShowsEveryCardWithNameAndImage() {
		GridGallery gallery = Robolectric.buildActivity(GridGallery.class).setup().get();
		AdapterView<?> grid = (AdapterView<?>) gallery.findViewById(R.id.gridView);
		// The grid shows the full deck; index 77 is the last cell.
		assertEquals(78, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(77, null, grid);
		assertEquals("King of Pentacles", ((TextView) cell.findViewById(R.id.text)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
		assertRowOpensCard(gallery, grid, 40);
	}

	@Test
	public void cardListShowsEveryNameAndOpensTheCard() {
		CardsList list = Robolectric.buildActivity(CardsList.class).setup().get();
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.explorelist);
		assertEquals(78, rows.getAdapter().getCount());
		// Each card list row is itself a TextView.
		assertEquals("The Fool", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
		assertRowOpensCard(list, rows, 63);
	}

	@Test
	public void webViewLoadsTheGivenUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", "http://localhost/page");
		WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// The shadow WebView records the last URL passed to loadUrl.
		assertEquals("http://localhost/page", shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
