/*
 * Round-end state that keeps card animations running and sends pack cards to the pack slot; resume
 * starts a new round and switches back to the running state.
 */
package com.lorridex.gui.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.common.screen.DefaultScreenImpl;

public class GameStateRoundFinished extends AbstractGameState {

	public int points;

	public SchnapsenPlayer player;

	public SchnapsenPlayer loosingPlayer;

	protected GameStateRoundFinished(SchnapsenView view) {
		super(view);
	}

	@Override
	public void update(OrthographicCamera camera, float delta, DefaultScreenImpl screen) {
		// Caps the step at 0.1 s, so a 0.5 s frame after a stall moves the animations only as far
		// as 0.1 s would.
		if (delta > .1f) {
			delta = .1f;
		}
		for (int i = 0; i < view.cards.size(); i++) {
			view.cards.get(i).update(delta);
		}
		for (int i = 0; i < view.model.packCards.size(); i++) {
			view.cards.get(view.model.packCards.get(i).pos).update(view.positionProvider.cardsPack, true, true, false);
		}
	}

	@Override
	public void pause() {
		view.updateGameState(this, GameStateFactory.getInstance().getGameStatePause());
	}

	@Override
	public void resume() {
		// The move executor is reset for a new round before the running state takes over.
		view.moveExecutor.newRound();
		view.updateGameState(this, GameStateFactory.getInstance().getGameStateRunning());
	}
}
