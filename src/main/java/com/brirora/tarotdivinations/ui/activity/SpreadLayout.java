/*
 * Reads the spread name and card count, inflates that spread's layout, draws the cards and their
 * reversed flags, and lays a face-down back on each of the first cardCount position buttons. Each
 * button's tag is its position, which indexes three parallel fields shared by onCreate and
 * onClick: selectedCards, reversedFlags and faceUp. The first tap on a position turns that card
 * face up. A later tap opens CardDescriptionPager with the whole spread.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.cards.SpreadResources;
import com.brirora.tarotdivinations.cards.StringUtils;
import com.brirora.tarotdivinations.themes.BaseActivity;
import com.brirora.tarotdivinations.themes.CardBack;

import java.util.ArrayList;

/**
 * Lays a new spread face down on its layout; a tap turns a card face up, a second tap opens the
 * reading of the spread at that card.
 */
public class SpreadLayout extends BaseActivity implements View.OnClickListener {

	// Share of the cards laid reversed while reversed cards are enabled.
	private static final float REVERSED_SHARE = 0.5f;

	/** The position buttons of the spread layouts, in the order the cards are laid. */
	static final int[] positionIds = {
			R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5,
			R.id.card6, R.id.card7, R.id.card8, R.id.card9, R.id.card10
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		spreadName = extras.getString("spreadname");
		int cardCount = extras.getInt("numberofcardsinthespread");
		// The layout key is the spread name with its whitespace removed and lower-cased, so
		// "Celtic Cross" looks up "celticcross".
		setContentView((Integer) SpreadResources.layoutIds.get(StringUtils.removeWhitespace(spreadName).toLowerCase()));

		// The setting defaults to true when it has never been saved. It is written into a static,
		// so any code reading SpreadResources.reversedEnabled sees the value of the latest spread
		// laid.
		SpreadResources.reversedEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("reversed_cards", true);
		selectedCards = new ArrayList<Integer>(CardDeck.drawRandomIndices(cardCount));
		// The flags are drawn once here and kept, so the turn animation and the reading agree on
		// which positions are reversed.
		reversedFlags = CardDeck.randomFlags(cardCount, SpreadResources.reversedEnabled ? REVERSED_SHARE : 0f);
		// Every position starts face down (false).
		faceUp = new boolean[cardCount];

		int backDrawable = new CardBack("gold").getBackDrawable();
		// The loop indexes positionIds, so cardCount must be at most 10. Each of the first
		// cardCount ids must exist in this spread's layout.
		for (int i = 0; i < cardCount; i++) {
			ImageButton position = (ImageButton) findViewById(positionIds[i]);
			position.setImageResource(backDrawable);
			// onClick reads this tag back to find the position in the parallel arrays.
			position.setTag(i);
			position.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		if (!faceUp[position]) {
			faceUp[position] = true;
			((ImageButton) view).setImageResource(getResources().getIdentifier("c" + selectedCards.get(position), "drawable", getPackageName()));
			if (reversedFlags[position]) {
				// Reversal is shown only by the rotation animation; the image is the same as for
				// an upright card.
				view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.reversecard));
			}
			// Returning here makes the first tap only reveal the card.
			return;
		}

		Intent intent = new Intent(this, CardDescriptionPager.class);
		intent.putExtra("spreadname", spreadName);
		// The pager receives the card number and finds its page with indexOf, not with this
		// position.
		intent.putExtra("cardnum", selectedCards.get(position));
		intent.putExtra("shouldthisbereversed", reversedFlags[position]);
		intent.putExtra("iscardtobereversedlist", reversedFlags);
		intent.putIntegerArrayListExtra("selectedcardslist", selectedCards);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.go_to_homepage:
			// Leaving drops the laid spread, so ask first.
			new AlertDialog.Builder(this)
					.setMessage("Leave this spread for the home page?")
					.setPositiveButton("OK", new HomeDialogOkListener(this))
					.setNegativeButton("Cancel", new DismissDialogListener(this))
					.show();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private String spreadName;
	/**
	 * Parallel by position with reversedFlags and faceUp; all three hold cardCount entries.
	 */
	ArrayList<Integer> selectedCards;
	boolean[] reversedFlags;
	boolean[] faceUp;
}
