/*
 * Robolectric tests of ExploreList: its seven rows and their actions, the rate fallback, the
 * gallery's low-memory fallback and the settings screen. Field initialisers build a fresh
 * ExploreList for each test, because JUnit creates one instance per test method. tapRow clicks a
 * row and returns the intent it started. A BitmapFactory shadow, enabled for one test through
 * @Config, makes every decodeResource call throw OutOfMemoryError.
 */
package com.brirora.tarotdivinations;

import static com.brirora.tarotdivinations.CardScreensTest.assertStarted;
import static com.brirora.tarotdivinations.CardScreensTest.cardIntent;
import static com.brirora.tarotdivinations.CardScreensTest.imageRes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirora.tarotdivinations.ui.activity.CardDescription;
import com.brirora.tarotdivinations.ui.activity.CardsList;
import com.brirora.tarotdivinations.ui.activity.ExploreList;
import com.brirora.tarotdivinations.ui.activity.GridGallery;
import com.brirora.tarotdivinations.ui.activity.HomePage;
import com.brirora.tarotdivinations.ui.activity.UserSettings;
import com.brirora.tarotdivinations.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

	private final ExploreList explore = Robolectric.buildActivity(ExploreList.class).setup().get();
	private final ListView rows = (ListView) explore.findViewById(R.id.explorelist);

	private Intent tapRow(int row) {
		// The view argument is null, with position and id both equal to the row. The result is
		// null if the tap started nothing.
		rows.performItemClick(null, row, row);
		return shadowOf(explore).getNextStartedActivity();
	}

	@Test
	public void showsSevenLabelledRowsWithTheirIcons() {
		assertEquals(7, rows.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(explore.labels[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			// Each row's icon is compared by the resource id it was created from against the
			// screen's static icon table.
			assertEquals((int) ExploreList.iconIds[i], imageRes(row.findViewById(R.id.icon)));
		}
	}

	@Test
	public void eachRowDoesItsAction() {
		assertStarted(GridGallery.class, tapRow(0));
		assertStarted(UserSettings.class, tapRow(1));
		assertEquals("http://www.tarotreadings.example/affirmation/mobile/index.html", tapRow(2).getStringExtra("url"));
		assertEquals("http://www.tarotreadings.example/tarot2/tarot_order_page.html", tapRow(3).getStringExtra("url"));
		Intent phone = tapRow(4);
		assertStarted(WebViewActivity.class, phone);
		assertEquals("http://www.tarotreadings.example/serv01.htm", phone.getStringExtra("url"));

		Intent rate = tapRow(5);
		// Row 5 starts an ACTION_VIEW intent on a market details URI rather than a class.
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.brirora.tarotdivinations", rate.getDataString());

		tapRow(6);
		// getLatestDialog returns the most recently shown dialog, which here is the upgrade popup
		// opened by row 6.
		Dialog popup = ShadowDialog.getLatestDialog();
		assertNotNull(popup);
		popup.findViewById(R.id.upgrade_btn).performClick();
		assertEquals("market://details?id=com.brirora.tarotdivinationspro",
				shadowOf(explore).getNextStartedActivity().getDataString());

		shadowOf(explore).clickMenuItem(R.id.go_to_homepage);
		assertStarted(HomePage.class, shadowOf(explore).getNextStartedActivity());
	}

	@Test
	public void rateFallsBackToTheStorePageWithoutAMarketApp() {
		// With activity checking on, starting an intent that no activity resolves fails. The
		// market intent is rejected, and the row falls back to the store page in WebViewActivity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent fallback = tapRow(5);
		assertStarted(WebViewActivity.class, fallback);
		assertEquals("http://play.google.com/store/apps/details?id=com.brirora.tarotdivinations", fallback.getStringExtra("url"));
	}

	/** A device whose memory runs out while the gallery decodes the card images. */
	@Implements(BitmapFactory.class)
	public static class ShadowLowMemoryBitmapFactory extends ShadowBitmapFactory {
		@Implementation
		protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
			// Every resource decode fails, as on a device whose memory is used up.
			throw new OutOfMemoryError();
		}
	}

	@Test
	@Config(shadows = ShadowLowMemoryBitmapFactory.class)
	public void galleryRowOpensTheCardListWhenMemoryRunsOut() {
		Intent gallery = tapRow(0);
		// The gallery is built from the very intent row 0 started.
		GridGallery screen = Robolectric.buildActivity(GridGallery.class, gallery).setup().get();
		// Out of memory, the gallery finishes itself and starts CardsList instead.
		assertTrue(screen.isFinishing());
		assertStarted(CardsList.class, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void settingsShowBothPreferencesAndTheFontSizeReachesTheDescription() {
		UserSettings settings = Robolectric.buildActivity(UserSettings.class).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		CheckBoxPreference reversed = (CheckBoxPreference) fragment.findPreference("reversed_cards");
		// The reversed cards setting defaults to checked, and font_size defaults to "25".
		assertEquals(true, reversed.isChecked());
		ListPreference fontSize = (ListPreference) fragment.findPreference("font_size");
		assertEquals("25", fontSize.getValue());

		// setValue saves the value to the default preferences, so a CardDescription opened
		// afterwards reads 32.
		fontSize.setValue("32");
		CardDescription card = Robolectric.buildActivity(CardDescription.class, cardIntent(3, false, "none", "1")).setup().get();
		assertEquals(32f, ((TextView) card.findViewById(R.id.carddescription)).getTextSize(), 0.01f);
	}
}
