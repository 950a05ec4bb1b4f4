/*
 * State of a card in a player's hand, tracking its index in that player's handCards. Playing the
 * card moves it to InPlayedState. A trump switch sends it back to the trump position. update
 * replaces the state when the index has shifted, so listeners see the new position.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public class InPlayersHandState extends AbstractSchnapsenCardState {
	
	private final SchnapsenPlayer player;
	/**
	 * Comes from indexOf, so it is -1 if the card is not yet in handCards when the state is built.
	 */
	private int handCardPosition;
	
	public InPlayersHandState(final Card card, final SchnapsenCardStateUpdater updater, final SchnapsenPlayer player) {
		
		super(card, updater);
		this.player = player;
		this.handCardPosition = player.handCards.indexOf(getCard());
		
	}

	@Override
	public void playCard(final SchnapsenPlayer player) {
		
		// Reads this.player's hand, not the parameter, to record the card's last position before
		// it leaves the hand.
		this.handCardPosition = this.player.handCards.indexOf(getCard());
		
		updater.updateState(new InPlayedState(getCard(), updater, player));
		
	}

	@Override
	public void atoutSwitch(final SchnapsenPlayer player) {

		updater.updateState(new InAtoutState(getCard(), updater));
		
	}

	public SchnapsenPlayer getPlayer() {
		return player;
	}

	public int getHandCardPosition() {
		
		return handCardPosition;
	}
	
	@Override
	public void update() {
		
		// The assignment inside the comparison refreshes the index and compares it with the old
		// value. Example: 3 becomes 2 after an earlier card leaves the hand, so a new state is
		// installed that computes 2 itself.
		if(handCardPosition != (this.handCardPosition = player.handCards.indexOf(getCard()))) {
			
			updater.updateState(new InPlayersHandState(getCard(), updater, getPlayer()));
			
		}
		
	}
	
	@Override
	public SchnapsenCardState refreshClone(final SchnapsenCardStateContext clonedContext) {
		
		if(clonedState == null) {
			clonedState = new InPlayersHandState(getCard(), clonedContext, player);
		}
		
		return clonedState;
	}
	
}
