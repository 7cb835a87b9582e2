/*
 * Caches the title and icon views of a spread row, plus the adapter that created it.
 */
package com.brirora.tarotdivinations.cards;

import android.widget.ImageView;
import android.widget.TextView;

class SpreadViewHolder {
	TextView title;
	ImageView icon;
	final SpreadListAdapter adapter;

	SpreadViewHolder(SpreadListAdapter adapter) {
		this.adapter = adapter;
	}
}
