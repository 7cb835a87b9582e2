/*
 * Caches the title and icon views of an explore row, plus the adapter that created it.
 */
package com.brirora.tarotdivinations.cards;

import android.widget.ImageView;
import android.widget.TextView;

class ExploreViewHolder {
	TextView title;
	ImageView icon;
	final ExploreListAdapter adapter;

	ExploreViewHolder(ExploreListAdapter adapter) {
		this.adapter = adapter;
	}
}
