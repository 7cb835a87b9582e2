/*
 * Supplies a ViewPager with one CardDescriptionFragment per laid-out card. Each fragment's Bundle
 * carries the whole card list and reversal flags, the spread name, the card's position tag, and
 * its number and orientation. Page index p maps to cards.get(p) and reversedList[p], so
 * reversedList must be at least as long as cards.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Adapter for CardDescriptionFragment
 *
 */
public class CardPagerAdapter extends FragmentPagerAdapter {
	ArrayList cards;
	boolean[] reversedList;
	String spreadName;
	String spreadDescription;
	Integer cardNum;
	Boolean reversed;

	public CardPagerAdapter(android.support.v4.app.FragmentManager fm, String spreadName, String spread, int current, boolean isReversed, boolean[] reversedList, ArrayList cardsLayed) {
		super(fm);
		this.cards = cardsLayed;
		this.reversedList = reversedList;
		this.spreadName = spreadName;
		this.spreadDescription = spread;
		this.cardNum = current;
		this.reversed = isReversed;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Fragment getItem(int page) {
		CardDescriptionFragment cardDescription = new CardDescriptionFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("selectedcardslist", cards);
        args.putBooleanArray("iscardtobereversedlist", reversedList);
        args.putString("spreadname", spreadName);
        // Page 0 becomes "card1", the child tag loadSpreadPositionMeaning reads from the matching
        // spread element; page titles use the same one-based count.
        args.putString("cardposinspread", "card" + (page + 1));
        args.putInt("cardnum", (Integer) cards.get(page));
        args.putBoolean("shouldthisbereversed", reversedList[page]);        
        cardDescription.setArguments(args);
        return cardDescription;
	}
	
	@Override
	public CharSequence getPageTitle(int page) {
	    return "Card " + (page + 1);
	}

}
