/*
 * Caches the name TextView of one card row, stored as the row's tag.
 */
package com.brirora.tarotdivinations.cards;

import android.widget.TextView;

class CardViewHolder {
	TextView cardName;
	final CardListAdapter adapter;

	CardViewHolder(CardListAdapter adapter) {
		this.adapter = adapter;
	}
}
