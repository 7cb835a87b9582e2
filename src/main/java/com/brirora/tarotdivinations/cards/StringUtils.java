/*
 * Deletes every run of whitespace, so "Celtic Cross" becomes "CelticCross"; null input throws
 * NullPointerException.
 */
package com.brirora.tarotdivinations.cards;

public class StringUtils {
	public static String removeWhitespace(String value) {
		return value.replaceAll("\\s+", "");
	}
}
