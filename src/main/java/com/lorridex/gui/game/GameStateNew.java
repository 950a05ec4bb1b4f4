/*
 * Starting a new game stops every card's animation, places each card at the pack position, starts
 * a new game in the move executor, then switches the view to running.
 */
package com.lorridex.gui.game;

import com.lorridex.gui.gameobject.ViewCard;

public class GameStateNew extends AbstractGameState {

	protected GameStateNew(SchnapsenView view) {
		super(view);
	}

	@Override
	public void start() {
		for (int i = 0; i < view.cards.size(); i++) {
			ViewCard viewCard = view.cards.get(i);
			viewCard.stopAimation();
			viewCard.update(view.positionProvider.cardsPack, false, true, false);
		}
		view.moveExecutor.newGame();

		view.updateGameState(this, GameStateFactory.getInstance().getGameStateRunning());
	}
}
