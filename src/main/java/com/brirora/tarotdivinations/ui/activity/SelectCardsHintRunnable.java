/*
 * Measures the screen and lays out the cards in SelectCards, then shows a long toast built from
 * "Select ", the card count and the word returned by pluralize.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.widget.Toast;

class SelectCardsHintRunnable implements Runnable {
		final SelectCards cards;
		SelectCardsHintRunnable(SelectCards cards) {
			this.cards = cards;
		}
		@Override
		public void run() {            	           	
			cards.measureScreen();
	        cards.layoutCards();
            Toast.makeText(cards, "Select " + cards.cardCount + cards.pluralize(cards.cardCount, " card", " cards"), Toast.LENGTH_LONG).show();
        }
}
