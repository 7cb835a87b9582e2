/*
 * Holds two drawable resource ids, the gold back and the laid gold back, fixed in the constructor
 * and returned by the getters.
 */
package com.brirora.tarotdivinations.themes;

import com.brirora.tarotdivinations.R;

public class CardBack {

	private int backDrawable = -1;
	private int laidBackDrawable = -1;

	public CardBack(String colour) {
		backDrawable = R.drawable.cardbackgold;
		laidBackDrawable = R.drawable.cardbacklaidgold;
	}

	public int getBackDrawable() {
		return backDrawable;
	}

	public int getLaidBackDrawable() {
		return laidBackDrawable;
	}
}
