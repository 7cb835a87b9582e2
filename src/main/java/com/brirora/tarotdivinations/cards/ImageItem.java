/*
 * Pairs a bitmap with a text label; both are set once in the constructor and only read afterwards.
 */
package com.brirora.tarotdivinations.cards;

import android.graphics.Bitmap;

public class ImageItem {
	private Bitmap bitmap;
	private String label;

	public ImageItem(Bitmap bitmap, String label) {
		this.bitmap = bitmap;
		this.label = label;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getLabel() {
		return label;
	}
}
