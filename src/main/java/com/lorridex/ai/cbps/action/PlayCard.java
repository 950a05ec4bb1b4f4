/*
 * Shared helper for card-playing actions: it walks the computer's hand in sorted order and plays
 * the first valid card whose suit is not part of a marriage it holds.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.card.Card;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;

public abstract class PlayCard extends AbstractSchnapsenAction {
	
	public Move getNextMove(SchnapsenModel model, boolean highestFirst) {
		Card[] sortedCards = model.computerPlayer.handCards.getSortedCards(model.getTrumpColor(), highestFirst);
		for (int i = 0; i < sortedCards.length; i++) {
			// Both cards of a held marriage are passed over, which keeps that pair in hand; null
			// results when every card is skipped or invalid.
			if (!model.computerPlayer.hasMarriage(sortedCards[i].color)) {
				DefaultCardMove move = new DefaultCardMove(model.computerPlayer, sortedCards[i]);
				if (move.isValid(model))
					return move;
			}
		}
		return null;
	}
	
}
