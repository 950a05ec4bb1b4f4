/*
 * A card on the table together with who played it and whether it was led.
 */
package com.lorridex.data.card;

import com.lorridex.data.player.SchnapsenPlayer;

public class PlayedCard {
	
	public final Card card;
	public final SchnapsenPlayer player;
	public final boolean isFirstPlayed;
	
	public PlayedCard(final Card card, final SchnapsenPlayer player, final boolean isFirstPlayed){
		this.card = card;
		this.player = player;
		this.isFirstPlayed = isFirstPlayed;
	}
	
	/**
	 * @return true if this card wins the trick
	 */
	public boolean winTheTrick(final Card yours, final CardColor trump){
		if(card.color.equals(yours.color)){
			return (card.value.value > yours.value.value);
		}else if(card.color.equals(trump)){
			return true;
		}else if(yours.color.equals(trump)){
			return false;
		}
		return isFirstPlayed;
	}
	
	/**
	 * Keeps the card and the led flag but points to the given player.
	 */
	public PlayedCard refreshClone(SchnapsenPlayer player){
		return new PlayedCard(card, player, isFirstPlayed);
	}
	
	@Override
	public String toString() {
		return card.toString() + ", " + isFirstPlayed;
	}
}
