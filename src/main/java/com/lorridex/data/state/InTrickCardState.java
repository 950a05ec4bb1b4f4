/*
 * Final state of a card won in a trick. It records the winning player and the card's index in that
 * player's trickCards. No transition is overridden, so resetCard is the only action that does not
 * throw.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public class InTrickCardState extends AbstractSchnapsenCardState {
	
	private final SchnapsenPlayer player;
	
	public final int positionOfTrickCard;
	
	public InTrickCardState(final Card card, final SchnapsenCardStateUpdater updater, final SchnapsenPlayer player) {
		
		super(card, updater);
		this.player = player;
		// This is -1 if the card has not yet been added to trickCards when the state is created.
		this.positionOfTrickCard = player.trickCards.indexOf(getCard());
		
	}

	public SchnapsenPlayer getPlayer() {
		return player;
	}

	@Override
	public SchnapsenCardState refreshClone(final SchnapsenCardStateContext clonedContext) {
		
		if(clonedState == null) {
			clonedState = new InTrickCardState(getCard(), clonedContext, player);
		}
		
		return clonedState;
	}

}
