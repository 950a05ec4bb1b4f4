/*
 * State of a card lying in the current trick. It remembers the player who played it, and the only
 * legal move is winTrick, which hands the card to a player's trick cards.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public class InPlayedState extends AbstractSchnapsenCardState {

	private final SchnapsenPlayer player;
	
	public InPlayedState(final Card card, final SchnapsenCardStateUpdater updater, final SchnapsenPlayer player) {
		
		super(card, updater);
		this.player = player;
		
	}

	/**
	 * The parameter shadows the field: the new state records the winner passed in, not the player
	 * who played the card.
	 */
	@Override
	public void winTrick(final SchnapsenPlayer player) {
		
		updater.updateState(new InTrickCardState(getCard(), updater, player));
		
	}

	public SchnapsenPlayer getPlayer() {
		
		return player;
	}

	@Override
	public SchnapsenCardState refreshClone(final SchnapsenCardStateContext clonedContext) {
		
		if(clonedState == null) {
			clonedState = new InPlayedState(getCard(), clonedContext, player);
		}
		
		return clonedState;
	}

}
