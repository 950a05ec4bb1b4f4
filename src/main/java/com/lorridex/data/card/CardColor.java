/*
 * The four suits in declaration order; pos equals ordinal and feeds Card.pos and the display-name
 * tables.
 */
package com.lorridex.data.card;

public enum CardColor {
	CLUBS("Kreuz"),	DIAMONDS("Karo"), HEARTS("Herz"), SPADES("Pik");
	
	public final String humanReadable;
	public final int pos;
	private CardColor(String humanReadable){
		this.humanReadable = humanReadable;
		this.pos = ordinal();
	}
}
