/*
 * Robolectric tests of the spread screens: an intent-built SpreadLayout lays face-down cards, and
 * a first click turns each card up. A second click opens CardDescriptionPager with the drawn cards
 * and their reversal flags. From there, page buttons start the flip and web screens. The helpers
 * lay() and turnAll() are shared by the tests, and other tests cover the reversed-cards
 * preference, the home-menu confirmation dialog, the per-spread position counts and the
 * single-card draw screen.
 */
package com.brirora.tarotdivinations;

import static com.brirora.tarotdivinations.CardScreensTest.assertStarted;
import static com.brirora.tarotdivinations.CardScreensTest.imageRes;
import static com.brirora.tarotdivinations.CardScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.ui.activity.CardDescriptionPager;
import com.brirora.tarotdivinations.ui.activity.DrawACard;
import com.brirora.tarotdivinations.ui.activity.HomePage;
import com.brirora.tarotdivinations.ui.activity.SpreadLayout;
import com.brirora.tarotdivinations.ui.activity.SpreadsList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpreadTest {

	/**
	 * Position view ids in layout order; a spread of n cards must use exactly the first n, so
	 * index n-1 exists and index n does not.
	 */
	private static final int[] POSITIONS = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5,
			R.id.card6, R.id.card7, R.id.card8, R.id.card9, R.id.card10};

	/**
	 * Builds and fully sets up a fresh spread activity, with restoring switched off so the cards
	 * are newly drawn.
	 */
	private static SpreadLayout lay(String name, int count) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpreadLayout.class)
				.putExtra("spreadname", name).putExtra("numberofcardsinthespread", count)
				.putExtra("restoringasavedspread", false);
		return Robolectric.buildActivity(SpreadLayout.class, intent).setup().get();
	}

	/** Turns every laid card face up and returns the card numbers shown, in position order. */
	private static List<Integer> turnAll(SpreadLayout spread, int count) {
		List<Integer> cards = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			View position = spread.findViewById(POSITIONS[i]);
			// A position must start on the card back; otherwise a card was already turned.
			assertEquals(R.drawable.cardbackgold, imageRes(position));
			position.performClick();
			// A first click only turns the card, so nothing may be started yet; the reading opens
			// only on a later click.
			assertNull(shadowOf(spread).getNextStartedActivity());
			// The card number is the drawable's entry name with its first character dropped, so an
			// entry such as x12 yields 12.
			cards.add(Integer.parseInt(spread.getResources().getResourceEntryName(imageRes(position)).substring(1)));
		}
		return cards;
	}

	@Test
	public void aLaidCardTurnsFaceUpThenOpensTheReadingOfTheSpread() {
		SpreadLayout spread = lay("Time", 3);
		assertNull(spread.findViewById(R.id.card4));
		List<Integer> cards = turnAll(spread, 3);
		// Three distinct numbers show that no card was dealt twice.
		assertEquals(3, new HashSet<Integer>(cards).size());

		// Card 2 is already face up, so this click opens the reading instead of turning it.
		spread.findViewById(R.id.card2).performClick();
		Intent reading = shadowOf(spread).getNextStartedActivity();
		assertStarted(CardDescriptionPager.class, reading);
		CardDescriptionPager pager = Robolectric.buildActivity(CardDescriptionPager.class, reading).setup().get();
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		// Clicking the second position opens the pager on page index 1.
		assertEquals(1, pages.getCurrentItem());
		String[] meanings = {"The past: what has led you here.", "The present: where you stand now.", "The future: where things are heading."};
		boolean[] reversed = reading.getBooleanArrayExtra("iscardtobereversedlist");
		for (int page = 0; page < 3; page++) {
			assertEquals("Card " + (page + 1), pages.getAdapter().getPageTitle(page));
			// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which
			// lets the test reach each page's fragment.
			Fragment fragment = pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
			View view = fragment.getView();
			// A reversed card's name carries the (R) suffix, taken from the same flag array the
			// reading intent sent.
			assertEquals(CardDeck.getCardName(cards.get(page)) + (reversed[page] ? "(R)" : ""),
					((TextView) view.findViewById(R.id.cardfullname)).getText().toString());
			assertEquals(meanings[page], ((TextView) view.findViewById(R.id.spreadcardpositionmeaning)).getText().toString());
			assertTrue(((TextView) view.findViewById(R.id.carddescription)).getText().length() > 0);
		}

		View middle = pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
		middle.findViewById(R.id.flip_card_button).performClick();
		Intent flipped = shadowOf(pager).getNextStartedActivity();
		assertEquals((int) cards.get(1), flipped.getIntExtra("cardnum", -1));
		// Using reversed[1] as the default makes a missing extra fail the assertion, so the flip
		// must send the opposite orientation.
		assertEquals(!reversed[1], flipped.getBooleanExtra("shouldthisbereversed", reversed[1]));
		middle.findViewById(R.id.visit_www_button).performClick();
		// The link id is 100 plus twice the card number, plus one if the card is reversed; card 5
		// reversed gives page_id=111.
		assertTrue(shadowOf(pager).getNextStartedActivity().getStringExtra("url")
				.endsWith("page_id=" + (100 + 2 * cards.get(1) + (reversed[1] ? 1 : 0))));
	}

	@Test
	public void withReversedCardsOffTheCelticCrossLaysTenUprightCards() {
		// commit() writes synchronously, so the preference is in place before the activity reads
		// it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("reversed_cards", false).commit();
		SpreadLayout spread = lay("Celtic Cross", 10);
		assertEquals(10, new HashSet<Integer>(turnAll(spread, 10)).size());
		for (int id : POSITIONS) {
			// With reversal off, every one of the ten positions must be free of any view
			// animation.
			assertNull(spread.findViewById(id).getAnimation());
		}
		spread.findViewById(R.id.card10).performClick();
		boolean[] reversed = shadowOf(spread).getNextStartedActivity().getBooleanArrayExtra("iscardtobereversedlist");
		// The reading carries one flag per laid card, and all of them must be false.
		assertEquals(10, reversed.length);
		for (boolean flag : reversed) {
			assertFalse(flag);
		}
	}

	@Test
	public void homeAsksFirstCancelStaysAndOkGoesHome() {
		SpreadLayout spread = lay("Relationship", 5);
		// Choosing home must only raise the dialog, with no activity started yet.
		shadowOf(spread).clickMenuItem(R.id.go_to_homepage);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		assertNull(shadowOf(spread).getNextStartedActivity());
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dialog's dismissal run before its state is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(question.isShowing());
		assertNull(shadowOf(spread).getNextStartedActivity());

		shadowOf(spread).clickMenuItem(R.id.go_to_homepage);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertStarted(HomePage.class, shadowOf(spread).getNextStartedActivity());
	}

	@Test
	public void eachListedSpreadLaysOnAPositionPerCard() {
		for (int i = 0; i < SpreadsList.names.length; i++) {
			int count = SpreadsList.cardCounts[i];
			SpreadLayout spread = lay(SpreadsList.names[i], count);
			assertNotNull(spread.findViewById(POSITIONS[count - 1]));
			// The count == 10 guard is needed because POSITIONS has ten entries, so POSITIONS[10]
			// would be out of bounds.
			assertTrue(count == 10 || spread.findViewById(POSITIONS[count]) == null);
		}
	}

	@Test
	public void drawACardShowsTheSingleCardLayout() {
		DrawACard draw = Robolectric.buildActivity(DrawACard.class).setup().get();
		assertNotNull(draw.findViewById(R.id.card1));
		assertNull(draw.findViewById(R.id.card2));
	}
}
