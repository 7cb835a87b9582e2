/*
 * Supplies random draws for a deck of 78 names. drawRandomIndices picks distinct positions,
 * randomFlags picks independent true or false flags, and getCardName turns a position into its
 * name. All three share one static Random and one static name table, so calls from any caller
 * advance the same sequence. The table is filled only inside getCardName, so it holds nulls until
 * that method first runs, while drawRandomIndices uses only the array's length.
 */
package com.brirora.tarotdivinations.cards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardDeck {

	// randomly choose cards
	private static Random random = new Random();
	/**
	 * Fixed at 78 slots; its length, not its contents, bounds every index drawn.
	 */
	private static String[] cardNames = new String[78];

	// this will make sure only unique indices are selected
	public static List<Integer> drawRandomIndices(int arraySize) {
		List<Integer> indices = new ArrayList<Integer>(arraySize);
		for (int i = 0; i < arraySize; i++) {
			int index = -1;
			// Each slot redraws until it gets an index not already in the list, so the result has
			// no duplicates and keeps draw order. arraySize must not exceed cardNames.length, or
			// some slot can never be filled. For example, a draw of 3 might give [12, 40, 3], with
			// any repeat of 12 or 40 thrown away and drawn again.
			do {
				// Bounded by the length of cardNames so every index drawn has a name.
				index = random.nextInt(cardNames.length);
			} while (indices.contains(index));
			indices.add(index);
		}
		return indices;
	}

	/**
	 * Rewrites every slot on each call. Positions 0 to 21 hold the named major cards, then come
	 * four suits of 14, Ace to King, in the order Wands, Cups, Swords, Pentacles; so 36 is the Ace
	 * of Cups.
	 */
	private static void initCardNames() {
		cardNames[0] = "The Fool";
		cardNames[1] = "The Magician";
		cardNames[2] = "The High Priestess";
		cardNames[3] = "The Empress";
		cardNames[4] = "The Emperor";
		cardNames[5] = "The Hierophant";
		cardNames[6] = "The Lovers";
		cardNames[7] = "The Chariot";
		cardNames[8] = "Strength";
		cardNames[9] = "The Hermit";
		cardNames[10] = "Wheel of Fortune";
		cardNames[11] = "Justice";
		cardNames[12] = "The Hanged Man";
		cardNames[13] = "Death";
		cardNames[14] = "Temperance";
		cardNames[15] = "The Devil";
		cardNames[16] = "The Tower";
		cardNames[17] = "The Star";
		cardNames[18] = "The Moon";
		cardNames[19] = "The Sun";
		cardNames[20] = "Judgement";
		cardNames[21] = "The World";
		cardNames[22] = "Ace of Wands";
		cardNames[23] = "Two of Wands";
		cardNames[24] = "Three of Wands";
		cardNames[25] = "Four of Wands";
		cardNames[26] = "Five of Wands";
		cardNames[27] = "Six of Wands";
		cardNames[28] = "Seven of Wands";
		cardNames[29] = "Eight of Wands";
		cardNames[30] = "Nine of Wands";
		cardNames[31] = "Ten of Wands";
		cardNames[32] = "Page of Wands";
		cardNames[33] = "Knight of Wands";
		cardNames[34] = "Queen of Wands";
		cardNames[35] = "King of Wands";
		cardNames[36] = "Ace of Cups";
		cardNames[37] = "Two of Cups";
		cardNames[38] = "Three of Cups";
		cardNames[39] = "Four of Cups";
		cardNames[40] = "Five of Cups";
		cardNames[41] = "Six of Cups";
		cardNames[42] = "Seven of Cups";
		cardNames[43] = "Eight of Cups";
		cardNames[44] = "Nine of Cups";
		cardNames[45] = "Ten of Cups";
		cardNames[46] = "Page of Cups";
		cardNames[47] = "Knight of Cups";
		cardNames[48] = "Queen of Cups";
		cardNames[49] = "King of Cups";
		cardNames[50] = "Ace of Swords";
		cardNames[51] = "Two of Swords";
		cardNames[52] = "Three of Swords";
		cardNames[53] = "Four of Swords";
		cardNames[54] = "Five of Swords";
		cardNames[55] = "Six of Swords";
		cardNames[56] = "Seven of Swords";
		cardNames[57] = "Eight of Swords";
		cardNames[58] = "Nine of Swords";
		cardNames[59] = "Ten of Swords";
		cardNames[60] = "Page of Swords";
		cardNames[61] = "Knight of Swords";
		cardNames[62] = "Queen of Swords";
		cardNames[63] = "King of Swords";
		cardNames[64] = "Ace of Pentacles";
		cardNames[65] = "Two of Pentacles";
		cardNames[66] = "Three of Pentacles";
		cardNames[67] = "Four of Pentacles";
		cardNames[68] = "Five of Pentacles";
		cardNames[69] = "Six of Pentacles";
		cardNames[70] = "Seven of Pentacles";
		cardNames[71] = "Eight of Pentacles";
		cardNames[72] = "Nine of Pentacles";
		cardNames[73] = "Ten of Pentacles";
		cardNames[74] = "Page of Pentacles";
		cardNames[75] = "Knight of Pentacles";
		cardNames[76] = "Queen of Pentacles";
		cardNames[77] = "King of Pentacles";
	}

	/** Returns an array of random flags of the specified size */
	public static boolean[] randomFlags(int arraySize, float activePercentage) {
		// activePercentage works as a fraction, since nextFloat returns values in [0, 1): 0 gives
		// all false, 1 gives all true, and 0.25 makes each flag true with probability one quarter.
		boolean[] flags = new boolean[arraySize];
		for (int i = 0; i < arraySize; i++) {
			float probability = random.nextFloat();
			flags[i] = probability < activePercentage;
		}
		return flags;
	}

	public static String getCardName(int index) {
		// Fills the table before reading it, so a lookup works on first use; an index outside 0 to
		// 77 throws ArrayIndexOutOfBoundsException.
		initCardNames();
		return cardNames[index];
	}
}
