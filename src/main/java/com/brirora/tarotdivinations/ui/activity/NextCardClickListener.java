/*
 * Advances card selection in SelectCards. Before the last pick, each tap hides the next button and
 * counts one more confirmed pick. On the last pick it opens SpreadLayout with the spread name and
 * card count, marked as a new spread rather than a restored one.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Go to next card or next step
 */
class NextCardClickListener implements View.OnClickListener {
	final SelectCards cards;
    private final ImageButton nextCard;
	NextCardClickListener(SelectCards cards, ImageButton nextCardButton) {
		this.cards = cards;
		this.nextCard = nextCardButton;
	}
    @Override
    public void onClick(View view) {
    	// With cardCount 3, taps at confirmedPicks 0 and 1 raise it to 1 and 2; the tap at 2
    	// starts SpreadLayout without raising it.
    	if(cards.confirmedPicks < cards.cardCount-1) {
    		nextCard.setVisibility(View.INVISIBLE);
    		cards.confirmedPicks = cards.confirmedPicks + 1;
    	} else {
    		Intent it = new Intent(cards, SpreadLayout.class);
    		it.putExtra("spreadname", cards.spreadName);
    		it.putExtra("numberofcardsinthespread", cards.cardCount);
    		it.putExtra("restoringasavedspread", false);        		        		
    		cards.startActivity(it);
   		
    	}

    }
}
