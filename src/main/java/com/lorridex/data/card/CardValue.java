/*
 * The five ranks, each with its point value from 2 to 11, a display label and pos equal to
 * ordinal.
 */
package com.lorridex.data.card;

public enum CardValue {
	JACK(2, "Bube"), QUEEN(3, "Dame"), KING(4, "König"), TEN(10, "10er"), ACE(11, "Ass");
	
	public final int value;
	public final String humanReadable;
	public final int pos; 
	private CardValue(final int value, final String humanReadable){
		this.value = value;
		this.humanReadable = humanReadable;
		pos = ordinal();
	}
}
