/*
 * Builds the reading screen from the extras a laid spread passes in. A CardPagerAdapter gets the
 * spread name, the tapped card, its reversed flag, the reversed flags of all positions and the
 * drawn card list. The ViewPager then opens on the page of the tapped card.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.themes.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * The reading of a laid spread: one CardDescriptionFragment page per card, opened at the tapped
 * card.
 */
public class CardDescriptionPager extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_description_pager);

		Bundle extras = getIntent().getExtras();
		String spreadName = extras.getString("spreadname");
		int cardNum = extras.getInt("cardnum");
		ArrayList<Integer> selectedCards = extras.getIntegerArrayList("selectedcardslist");

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new CardPagerAdapter(getSupportFragmentManager(), spreadName, spreadName, cardNum,
				extras.getBoolean("shouldthisbereversed"), extras.getBooleanArray("iscardtobereversedlist"), selectedCards));
		// The cardnum extra is a card number, not a position, so indexOf maps it back to its page.
		// For example, selectedCards [40, 12, 7] with cardnum 12 opens page 1. If a number appears
		// twice in the list, the first match wins.
		pager.setCurrentItem(selectedCards.indexOf(cardNum));
	}
}
