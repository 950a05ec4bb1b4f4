/*
 * Holds the current state of one card and forwards each game action to it. States call updateState
 * on this context to replace themselves, and each replacement is reported to the registered
 * listeners. refreshClone maintains a single mirrored context for the card.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.ArrayList;
import java.util.List;

public class SchnapsenCardStateContext implements SchnapsenCardStateUpdater, SchnapsenCardStateChangeRegister {

	public final Card card;
	
	public SchnapsenCardState state;
	
	private final List<SchnapsenCardStateChangeListener> listeners = new ArrayList<>();
	
	public SchnapsenCardStateContext clonedContext;
	
	public SchnapsenCardStateContext(final Card card) {
		
		this.card = card;
		// Every context starts with the card in the pack and acts as the updater for its own
		// states.
		this.state = new InCardPackState(card, this);
		
	}

	@Override
	public void updateState(final SchnapsenCardState newState) {
		
		// The previous state is kept so listeners receive both sides of the change.
		final SchnapsenCardState oldState = state; 
		state = newState;
		
		// Listeners run in registration order, after the field already holds the new state.
		for(final SchnapsenCardStateChangeListener listener : listeners) {
			listener.onStateChanged(oldState, newState);
		}
		
	}
	
	public void fetchCard(final SchnapsenPlayer player) {
		
		state.fetchCard(player);
		
	}
	
	public void resetCard() {
		
		state.resetCard();
		
	}
	
	public void playCard(final SchnapsenPlayer player) {

		state.playCard(player);
		
	}
	
	public void winTrick(final SchnapsenPlayer player) {
		
		state.winTrick(player);
		
	}

	public void atoutSwitch(final SchnapsenPlayer player) {
		
		state.atoutSwitch(player);
		
	}
	
	public void update() {
		
		state.update();
		
	}
	
	public SchnapsenCardState getState() {
		return state;
	}

	@Override
	public void addChangeListener(final SchnapsenCardStateChangeListener listener) {
		
		listeners.add(listener);
		
	}

	@Override
	public void removeChangeListener(final SchnapsenCardStateChangeListener listener) {

		listeners.remove(listener);
		
	}

	/**
	 * The cloned context is created once and reused. Its state is assigned directly rather than
	 * through updateState, so listeners on the clone are not notified.
	 */
	public SchnapsenCardStateContext refreshClone() {
		
		if(clonedContext == null) {
			clonedContext = new SchnapsenCardStateContext(card);
		}
		
		clonedContext.state = state.refreshClone(clonedContext);
	
		return clonedContext;
	}
	
	@Override
	public String toString() {
		
		return state.toString();
	}

}
