/*
 * Holds the label and image views of one row, so ImageItemAdapter can reuse them.
 */
package com.brirora.tarotdivinations.cards;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemViewHolder {
	TextView text;
	ImageView image;
}
