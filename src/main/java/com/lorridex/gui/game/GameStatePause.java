/*
 * Pause state that stores the state it interrupted in init and hands control back to it on
 * resumePause.
 */
package com.lorridex.gui.game;

public class GameStatePause extends AbstractGameState {

	private AbstractGameState prevState;

	public GameStatePause(SchnapsenView view) {
		super(view);
	}

	@Override
	public void resumePause() {
		view.updateGameState(this, prevState);
	}

	@Override
	public void init(AbstractGameState prevState) {
		super.init(prevState);
		this.prevState = prevState;
	}

}
