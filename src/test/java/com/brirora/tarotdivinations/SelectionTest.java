/*
 * Robolectric tests of picking and laying a spread: the draw-a-card button through SelectCards to
 * SpreadLayout, the spread list and its preview dialog, and the rule that Next opens the spread
 * only after the last pick. The select helper builds SelectCards and then idles the main looper.
 * The card layout and the hint toast come from a runnable posted in onCreate, which runs only
 * then. The toast text counts the cards, as in "Select 1 card" and "Select 10 cards".
 */
package com.brirora.tarotdivinations;

import static com.brirora.tarotdivinations.CardScreensTest.assertStarted;
import static com.brirora.tarotdivinations.CardScreensTest.imageRes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirora.tarotdivinations.ui.activity.HomePage;
import com.brirora.tarotdivinations.ui.activity.SelectCards;
import com.brirora.tarotdivinations.ui.activity.SpreadLayout;
import com.brirora.tarotdivinations.ui.activity.SpreadsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

	private static SelectCards select(Intent intent) {
		SelectCards select = Robolectric.buildActivity(SelectCards.class, intent).setup().get();
		// Without this, the posted runnable has not run: the selection area would be empty and no
		// toast shown.
		ShadowLooper.idleMainLooper();
		return select;
	}

	@Test
	public void drawACardLaysTheDeckAndOpensTheSingleCardSpread() {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		home.findViewById(R.id.drawacardbutton).performClick();
		SelectCards select = select(shadowOf(home).getNextStartedActivity());
		assertEquals("Select 1 card", ShadowToast.getTextOfLatestToast());

		ViewGroup area = (ViewGroup) select.findViewById(R.id.selectionarea);
		assertEquals(78, area.getChildCount());
		for (int i = 0; i < 78; i++) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) area.getChildAt(i).getLayoutParams();
			// Every back must lie inside the area, which is what layoutCards' choice of card size
			// ensures.
			assertTrue(lp.width > 0 && lp.leftMargin >= 0 && lp.leftMargin + lp.width <= area.getWidth());
			assertTrue(lp.topMargin + lp.height <= area.getHeight());
		}

		View next = select.findViewById(R.id.nextcard);
		assertEquals(View.INVISIBLE, next.getVisibility());
		// Tapping back 40 hides it and shows Next.
		area.getChildAt(40).performClick();
		assertEquals(View.INVISIBLE, area.getChildAt(40).getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		Intent spread = shadowOf(select).getNextStartedActivity();
		assertStarted(SpreadLayout.class, spread);
		assertEquals("singlecard", spread.getStringExtra("spreadname"));
		assertEquals(1, spread.getIntExtra("numberofcardsinthespread", 0));
		// The default true makes this pass only if the extra is present and false.
		assertEquals(false, spread.getBooleanExtra("restoringasavedspread", true));
	}

	@Test
	public void spreadsListShowsTheSpreadsAndTheirPreviews() {
		SpreadsList spreads = Robolectric.buildActivity(SpreadsList.class).setup().get();
		ListView rows = (ListView) spreads.findViewById(R.id.explorelist);
		assertEquals(5, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(3, null, rows);
		assertEquals("Tree of Life", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.spread_treeoflife, imageRes(row.findViewById(R.id.icon)));

		// The long-click listener is called directly with position 1, so the preview is Celtic
		// Cross; the Tree of Life view passed in does not decide it.
		rows.getOnItemLongClickListener().onItemLongClick(rows, row, 1, 1);
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		assertEquals(R.drawable.spread_celticcross, imageRes(preview.findViewById(R.id.spreadpreview)));
		preview.findViewById(R.id.closepreview).performClick();
		assertFalse(preview.isShowing());
		// Closing the preview starts nothing.
		assertNull(shadowOf(spreads).getNextStartedActivity());

		// Position 1 starts SelectCards for Celtic Cross with 10 cards.
		rows.performItemClick(row, 1, 1);
		Intent started = shadowOf(spreads).getNextStartedActivity();
		assertStarted(SelectCards.class, started);
		assertEquals("Celtic Cross", started.getStringExtra("spreadname"));
		assertEquals(10, started.getIntExtra("numberofcardsinthespread", 0));
	}

	@Test
	public void nextOpensTheSpreadOnlyAfterTheLastPick() {
		SelectCards select = select(new Intent(RuntimeEnvironment.getApplication(), SelectCards.class)
				.putExtra("spreadname", "Celtic Cross").putExtra("numberofcardsinthespread", 10));
		assertEquals("Select 10 cards", ShadowToast.getTextOfLatestToast());
		ViewGroup area = (ViewGroup) select.findViewById(R.id.selectionarea);
		View next = select.findViewById(R.id.nextcard);
		for (int pick = 0; pick < 10; pick++) {
			// Nothing may have started before this pick, so each of the first nine Next taps opens
			// nothing.
			assertNull(shadowOf(select).getNextStartedActivity());
			area.getChildAt(pick).performClick();
			// A tap while Next is shown takes no second card.
			area.getChildAt(pick + 20).performClick();
			// The second back stays in the deck because Next is already showing.
			assertEquals(View.VISIBLE, area.getChildAt(pick + 20).getVisibility());
			next.performClick();
		}
		// The tenth pick, back 9, has left the deck.
		assertEquals(View.INVISIBLE, area.getChildAt(9).getVisibility());
		// Only the tenth Next opens SpreadLayout.
		assertStarted(SpreadLayout.class, shadowOf(select).getNextStartedActivity());
	}
}
