/*
 * Holds a card's display name and integer id; toString returns the name, so list widgets show it.
 */
package com.brirora.tarotdivinations.cards;

public class Card {
	private String name;
	private int id;

	public Card (int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public int getId () {
		return id;
	}
	
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

}
