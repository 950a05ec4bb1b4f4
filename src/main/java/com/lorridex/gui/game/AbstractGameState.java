/*
 * Base of the game screen states: each state holds the view and overrides only the lifecycle hooks
 * it reacts to, since the rest are no-ops. The shared draw renders all cards and controls in a
 * fixed order inside one batch begin/end, so later draws appear on top of earlier ones. States
 * switch by passing the current state and the next one from GameStateFactory to
 * view.updateGameState.
 */
package com.lorridex.gui.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.gameobject.ViewCallingButton;
import com.lorridex.gui.gameobject.ViewCallingDisplay;

public abstract class AbstractGameState {

	/**
	 * Shared with subclasses; it reaches the model, the layout and the card sprites, which are
	 * looked up in view.cards by each card's pos.
	 */
	protected SchnapsenView view;

	protected AbstractGameState(SchnapsenView view) {
		this.view = view;
	}

	/**
	 * prevState is the state being left; of the states shown, only the pause state keeps it.
	 */
	public void init(AbstractGameState prevState) {}

	public void pause() {}

	public void resume() {}

	public void resumePause() {}

	public void start() {}

	public void stop() {}

	public void update(OrthographicCamera camera, float delta, DefaultScreenImpl screen) {}

	public void draw(OrthographicCamera camera, SpriteBatch batch, DefaultScreenImpl screen) {
		// The camera is updated before its combined matrix goes into the batch, so this frame is
		// drawn with the camera's current transform.
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		{
			for (int i = 0; i < view.model.humanPlayer.handCards.size(); i++) {
				view.cards.get(view.model.humanPlayer.handCards.get(i).pos).draw(batch);
			}
			
			if (!view.model.isClosed() && !view.model.packCards.isEmpty()) {
				view.cards.get(view.model.packCards.get(0).pos).draw(batch);
			}
			for (int i = 0; i < view.model.packCards.size(); i++) {
				view.cards.get(view.model.packCards.get(i).pos).draw(batch);
			}
			// When the pack is closed, its first card is drawn again after the whole pack so it
			// ends up on top of the stack.
			if (view.model.isClosed() && !view.model.packCards.isEmpty()) {
				view.cards.get(view.model.packCards.get(0).pos).draw(batch);
			}
			if (view.model.humanPlayer.playedCard != null) {
				view.cards.get(view.model.humanPlayer.playedCard.card.pos).draw(batch);
			}
			if (view.model.computerPlayer.playedCard != null) {
				view.cards.get(view.model.computerPlayer.playedCard.card.pos).draw(batch);
			}
			for (int i = 0; i < view.model.humanPlayer.trickCards.size(); i++) {
				view.cards.get(view.model.humanPlayer.trickCards.get(i).pos).draw(batch);
			}
			for (int i = 0; i < view.model.computerPlayer.trickCards.size(); i++) {
				view.cards.get(view.model.computerPlayer.trickCards.get(i).pos).draw(batch);
			}
			for (ViewCallingDisplay callingDisplay : view.callingDisplays.values()) {
				callingDisplay.draw(batch);
			}
			view.closeButton.draw(batch, 0);
			
			// The animated pass over every card comes after all static draws, so moving cards show
			// above everything except the calling buttons.
			for (int i = 0; i < view.cards.size(); i++) {
				view.cards.get(i).drawAnimated(batch);
			}
			for (ViewCallingButton callingButton : view.callingButtons) {
				callingButton.draw(batch);
			}
		}
		batch.end();
	}

	public void startNew() {
		// Hands this state and the factory's new-game state to the view, which makes the switch.
		view.updateGameState(this, GameStateFactory.getInstance().getGameStateNew());
	}
}
