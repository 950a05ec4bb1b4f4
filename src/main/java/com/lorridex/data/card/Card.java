/*
 * Immutable card made of a color and a value, compared and hashed only on those two. toString
 * gives "COLOR-VALUE" from the enum names, which fromString parses back; humanReadable joins the
 * display labels instead.
 */
package com.lorridex.data.card;

public class Card implements Comparable<Card> {

	public final CardColor color;
	public final CardValue value;
	private final String toString;
	public final String humanReadable;
	public final int pos;
	
	public Card(final CardColor color, final CardValue value){
		this.color = color;
		this.value = value;
		this.toString = color + "-" + value;
		this.humanReadable = color.humanReadable + " " + value.humanReadable;
		// Unique index from 0 to 19; for example HEARTS (pos 2) and KING (pos 2) give 2 + 2*4 =
		// 10.
		this.pos = color.pos + value.pos * CardColor.values().length;
	}
	
	@Override
	public String toString() {
		return toString;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Card other = (Card) obj;
		if (color != other.color)
			return false;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((color == null) ? 0 : color.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}
	
	@Override
	public int compareTo(Card o) {
		// Sorts by color declaration order first, then by value declaration order from JACK to
		// ACE.
		int ret = this.color.compareTo(o.color);
		if(ret == 0){
			return this.value.compareTo(o.value);
		}
		return ret;
	}

	public static Card fromString(String text){
		// Uses the enum names, not the display labels, and throws on an unknown name.
		String[] tokens = text.split("-");
		return new Card(CardColor.valueOf(tokens[0]), CardValue.valueOf(tokens[1]));
	}
}
