/*
 * State of the card lying face up as trump. Both fetching it and a trump switch move it into the
 * given player's hand.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public class InAtoutState extends AbstractSchnapsenCardState {

	public InAtoutState(final Card card, final SchnapsenCardStateUpdater updater) {
		super(card, updater);
	}
	
	@Override
	public void fetchCard(final SchnapsenPlayer player) {		
		
		updater.updateState(new InPlayersHandState(getCard(), updater, player));		
	}

	@Override
	public void atoutSwitch(final SchnapsenPlayer player) {		
		
		updater.updateState(new InPlayersHandState(getCard(), updater, player));
		
	}

	/**
	 * The clone is built once, bound to the cloned context as its updater, and later calls return
	 * that cached object unchanged.
	 */
	@Override
	public SchnapsenCardState refreshClone(final SchnapsenCardStateContext clonedContext) {
		
		if(clonedState == null) {
			clonedState = new InAtoutState(getCard(), clonedContext);
		}
		
		return clonedState;
	}

}
