package com.brirora.tarotdivinations.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.SpreadResources;
import com.brirora.tarotdivinations.themes.BaseActivity;
import com.brirora.tarotdivinations.themes.CardBack;

/**
 * Lays the deck's backs out on screen and lets the user pick the spread's cards one at a time;
 * NextCardClickListener steps through the picks and then opens the spread.
 */
public class SelectCards extends BaseActivity implements View.OnClickListener {

	private static final int DECK_SIZE = 78;
	private static final int ROWS = 6;
	// Height of a card back over its width.
	private static final float CARD_ASPECT = 5f / 3f;

	String spreadName;
	int cardCount;
	// How many picks have been confirmed with Next.
	int confirmedPicks = 0;

	private RelativeLayout selectionArea;
	private ImageButton nextCard;
	private int areaWidth;
	private int areaHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_cards);

		Bundle extras = getIntent().getExtras();
		spreadName = extras.getString("spreadname");
		cardCount = extras.getInt("numberofcardsinthespread");

		selectionArea = (RelativeLayout) findViewById(R.id.selectionarea);
		nextCard = (ImageButton) findViewById(R.id.nextcard);
		nextCard.setOnClickListener(new NextCardClickListener(this, nextCard));

		// Runs once the area has been laid out and has its size.
		selectionArea.post(new SelectCardsHintRunnable(this));
	}

	void measureScreen() {
		areaWidth = selectionArea.getWidth();
		areaHeight = selectionArea.getHeight();
		if (areaWidth == 0 || areaHeight == 0) {
			// Not laid out yet: the screen size that the splash measured stands in.
			boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			areaWidth = (int) (landscape ? SpreadResources.offsetX : SpreadResources.offsetY);
			areaHeight = (int) (landscape ? SpreadResources.offsetY : SpreadResources.offsetX);
		}
	}

	/**
	 * Lays the whole deck in ROWS rows; in a row each back overlaps the next by spacingRatio of a
	 * card, and the card size is the largest at which all rows fit the area.
	 */
	void layoutCards() {
		CardBack back = new CardBack("gold");
		// Ceiling division: (78 + 5) / 6 = 13 backs per row, in six full rows.
		int perRow = (DECK_SIZE + ROWS - 1) / ROWS;
		// Each later back in a row starts this share of a card width to the right of the one
		// before it.
		float step = 1 - SpreadResources.spacingRatio;
		// A row spans one card plus perRow - 1 steps; with spacingRatio 0.5 that is 1 + 12 × 0.5 =
		// 7 widths. The smaller of the width and height limits wins.
		int cardWidth = (int) Math.min(areaWidth / (1 + (perRow - 1) * step), areaHeight / (ROWS * CARD_ASPECT));
		int cardHeight = (int) (cardWidth * CARD_ASPECT);

		for (int i = 0; i < DECK_SIZE; i++) {
			ImageView card = new ImageView(this);
			card.setImageResource(back.getLaidBackDrawable());
			card.setScaleType(ImageView.ScaleType.FIT_XY);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			// Column i % perRow is shifted by step widths; row i / perRow is stacked a full card
			// height below the one above.
			params.leftMargin = (int) ((i % perRow) * cardWidth * step);
			params.topMargin = (i / perRow) * cardHeight;
			card.setOnClickListener(this);
			selectionArea.addView(card, params);
		}
	}

	/**
	 * Only a count of 1 takes the singular; 0 and larger counts take the plural, as in "Select 10
	 * cards".
	 */
	String pluralize(int count, String singular, String plural) {
		return count == 1 ? singular : plural;
	}

	/** A tapped back leaves the deck; the next pick waits until Next has been tapped. */
	@Override
	public void onClick(View card) {
		// While Next is shown a pick is pending, so further taps take no card.
		if (nextCard.getVisibility() != View.VISIBLE) {
			card.setVisibility(View.INVISIBLE);
			nextCard.setVisibility(View.VISIBLE);
		}
	}
}
