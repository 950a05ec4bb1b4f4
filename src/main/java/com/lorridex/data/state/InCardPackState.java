/*
 * Starting state of every card. fetchCard deals the card into a player's hand, or lays it out as
 * the trump card when no player is given.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public class InCardPackState extends AbstractSchnapsenCardState {

	public InCardPackState(final Card card, final SchnapsenCardStateUpdater updater) {
		super(card, updater);
	}
	
	@Override
	public void fetchCard(final SchnapsenPlayer player) {
		
		// A null player is the signal for the trump card rather than a dealt card.
		if(player != null) {
			updater.updateState(new InPlayersHandState(getCard(), updater, player));
		} else {
			updater.updateState(new InAtoutState(getCard(), updater));
		}
		
	}

	@Override
	public SchnapsenCardState refreshClone(final SchnapsenCardStateContext clonedContext) {
		
		if(clonedState == null) {
			clonedState = new InCardPackState(getCard(), clonedContext);
		}
		
		return clonedState;
		
	}

	/**
	 * Does nothing, so resetting a card already in the pack neither replaces its state nor
	 * notifies listeners.
	 */
	@Override
	public void resetCard() {	

	}

}
