/*
 * Each frame, the running state caps the step and advances the move executor and the card
 * animations. It then gives every card a target slot from positionProvider according to where the
 * model holds it: hand, pack, atout slot, table or trick pile. Human hand cards are disabled
 * unless the executor expects a player move and a probe move with that card is valid. It also
 * refreshes the calling buttons, calling displays, speech bubble and close-button visibility, and
 * pause switches to the pause state.
 */
package com.lorridex.gui.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.card.Card;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.gameobject.ViewCallingDisplay;
import com.lorridex.gui.gameobject.ViewCard;

public class GameStateRunning extends AbstractGameState {

	/**
	 * Reusable probe move for the human player: its card is swapped for each hand card to test
	 * validity. It is created on the first update.
	 */
	private DefaultCardMove defaultCardMove;

	protected GameStateRunning(SchnapsenView view) {
		super(view);
	}

	@Override
	public void update(OrthographicCamera camera, float delta, DefaultScreenImpl screen) {
		// Caps the step at 0.1 s so a long frame cannot push animations or moves far ahead in one
		// jump.
		if (delta > .1f) {
			delta = .1f;
		}
		if (defaultCardMove == null) {
			defaultCardMove = new DefaultCardMove(view.model.humanPlayer, null);
		}
		view.moveExecutor.update(delta);

		for (int i = 0; i < view.cards.size(); i++) {
			view.cards.get(i).update(delta);
		}

		for (int i = 0; i < view.model.humanPlayer.handCards.size(); i++) {
			Card card = view.model.humanPlayer.handCards.get(i);

			ViewCard viewCard = view.cards.get(card.pos);
			Rectangle cardPos = view.positionProvider.playersHandsCards[i];
			// A hand card is disabled either when the card would be an invalid play or when it is
			// not the human's turn to move.
			boolean disabled = !isPlayingCardValid(card) || !view.moveExecutor.isPlayerMoveExpected();
			viewCard.update(cardPos, false, false, disabled);
		}

		for (int i = 0; i < view.model.computerPlayer.handCards.size(); i++) {
			view.cards.get(view.model.computerPlayer.handCards.get(i).pos).update(view.positionProvider.computerHandsCards, false, true, false);
		}
		// While the pack is open, its first card goes to the atout slot; the loop below starts at
		// index 1 so the rest go to the pack stack.
		if (!view.model.isClosed() && !view.model.packCards.isEmpty()) {
			view.cards.get(view.model.packCards.get(0).pos).update(view.positionProvider.atoutCard, true, false, false);
		}
		for (int i = 1; i < view.model.packCards.size(); i++) {
			view.cards.get(view.model.packCards.get(i).pos).update(view.positionProvider.cardsPack, false, true, false);
		}
		// Once closed, the first pack card still goes to the atout slot, but updated with
		// different flags from the open case.
		if (view.model.isClosed() && !view.model.packCards.isEmpty()) {
			view.cards.get(view.model.packCards.get(0).pos).update(view.positionProvider.atoutCard, true, true, false);
		}

		if (view.model.humanPlayer.playedCard != null) {
			view.cards.get(view.model.humanPlayer.playedCard.card.pos).update(view.positionProvider.playedCard[0], false, false, false);
		}
		if (view.model.computerPlayer.playedCard != null) {
			view.cards.get(view.model.computerPlayer.playedCard.card.pos).update(view.positionProvider.playedCard[1], false, false, false);
		}

		for (int i = 0; i < view.model.humanPlayer.trickCards.size(); i++) {
			// At most 13 human trick cards are placed; with 14, the card at index 13 is skipped,
			// so playerTrickCards is never indexed past 12.
			if (i >= 13) {
				break;
			}
			if (view.showPlayerTrickCards) {
				view.cards.get(view.model.humanPlayer.trickCards.get(i).pos).update(view.positionProvider.playerTrickCards[i], false, false, false);
			} else {
				view.cards.get(view.model.humanPlayer.trickCards.get(i).pos).update(view.positionProvider.playerTrickCard, false, true, false);
			}
		}

		for (int i = 0; i < view.model.computerPlayer.trickCards.size(); i++) {
			// The first two computer trick cards get their own slots; from the third on they all
			// go to the single computerTrickCard slot.
			if (i < 2) {
				view.cards.get(view.model.computerPlayer.trickCards.get(i).pos).update(view.positionProvider.computerTrickCards[i], false, false, false);
			} else {
				view.cards.get(view.model.computerPlayer.trickCards.get(i).pos).update(view.positionProvider.computerTrickCard, true, true, false);
			}
		}

		// Exactly four calling buttons are refreshed, so callingButtons must hold at least four
		// entries.
		for (int i = 0; i < 4; i++) {
			view.callingButtons.get(i).update();
		}
		for (int i = 0; i < view.model.humanPlayer.callings.size(); i++) {
			// At most two callings per player are shown; a third calling is neither made visible
			// nor placed.
			if (i >= 2) {
				break;
			}
			ViewCallingDisplay callingDisplay = view.callingDisplays.get(view.model.humanPlayer.callings.get(i));
			callingDisplay.setVisible(true);
			callingDisplay.update(view.positionProvider.playerCalling[i]);
		}
		for (int i = 0; i < view.model.computerPlayer.callings.size(); i++) {
			if (i >= 2) {
				break;
			}
			ViewCallingDisplay callingDisplay = view.callingDisplays.get(view.model.computerPlayer.callings.get(i));
			callingDisplay.setVisible(true);
			callingDisplay.update(view.positionProvider.computerCalling[i]);
		}

		view.speechBubble.update(delta);
		// The close button is hidden once the pack is closed or has two or fewer cards: with 3
		// cards it shows, with 2 it is hidden.
		view.closeButton.visible = !(view.model.isClosed() || view.model.packCards.size() <= 2);
	}

	private boolean isPlayingCardValid(Card card) {
		// The card is written into the shared probe move before validation; a null card returns
		// false without calling isValid.
		return (this.defaultCardMove.card = card) != null && this.defaultCardMove.isValid(view.model);
	}

	@Override
	public void pause() {
		// Switches to the pause state, which keeps this state so resumePause can return to it.
		view.updateGameState(this, GameStateFactory.getInstance().getGameStatePause());
	}

}
