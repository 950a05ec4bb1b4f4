/*
 * Base class for the card states. It holds the card and the updater that receives replacement
 * states. By default it refuses every game transition by throwing IllegalStateException with the
 * card's text, so each subclass overrides only the moves that are legal from its position.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public abstract class AbstractSchnapsenCardState implements SchnapsenCardState {

	private final Card card;
	protected SchnapsenCardStateUpdater updater;
	
	/**
	 * Cache used by subclass refreshClone methods: after the first call, the same clone is
	 * returned even if a different context is passed.
	 */
	protected AbstractSchnapsenCardState clonedState;

	public AbstractSchnapsenCardState(final Card card, final SchnapsenCardStateUpdater updater) {
		
		this.card = card;
		this.updater = updater;
		
	}
	
	/**
	 * Works from any state that does not override it: it installs a fresh InCardPackState that
	 * uses the same updater.
	 */
	public void resetCard() {
		
		updater.updateState(new InCardPackState(card, updater));
		
	}
	
	@Override
	public void fetchCard(final SchnapsenPlayer player) {
		
		throw new IllegalStateException("" + card);
		
	}

	@Override
	public void playCard(final SchnapsenPlayer player) {
		
		throw new IllegalStateException("" + card);
		
	}
	
	@Override
	public void winTrick(final SchnapsenPlayer player) {
		
		throw new IllegalStateException("" + card);
		
	}

	@Override
	public void atoutSwitch(final SchnapsenPlayer player) {
		
		throw new IllegalStateException("" + card);
		
	}

	@Override
	public Card getCard() {

		return card;
	}
	
	@Override
	public void update() {		
	}

}
