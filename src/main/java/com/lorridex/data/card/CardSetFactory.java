package com.lorridex.data.card;

import java.util.ArrayList;
import java.util.List;

public class CardSetFactory {

	/**
	 * Erzeugt die 20 Schnapsenkarten, so geordnet, dass der Index in der Liste der Position der Karte (Card.pos) entspricht.
	 * 
	 * @return alle Karten des Spiels
	 */
	public List<Card> create() {
		List<Card> cards = new ArrayList<>(CardValue.values().length * CardColor.values().length);
		for (CardValue value : CardValue.values()) {
			for (CardColor color : CardColor.values()) {
				cards.add(new Card(color, value));
			}
		}
		return cards;
	}
}
