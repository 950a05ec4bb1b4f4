/*
 * When the human has already played, answers with the highest valid non-trump card that beats it,
 * as judged by PlayedCard.winTheTrick against the human's card and the trump suit.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;

public class TrickCardWithHighestNonAtout extends PlayCard {

	@Override
	public Move getNextMove(SchnapsenModel model) {
		Card[] sortedCards = model.computerPlayer.handCards.getSortedCards(model.getTrumpColor(), true);
		if (model.humanPlayer.playedCard != null) {
			for (int i = 0; i < sortedCards.length; i++) {
				if (!sortedCards[i].color.equals(model.getTrumpColor())) {
					if (new PlayedCard(sortedCards[i], model.computerPlayer, false)
						.winTheTrick(model.humanPlayer.playedCard.card, model.getTrumpColor())) {
						Move move = new DefaultCardMove(model.computerPlayer, sortedCards[i]);
						if (move.isValid(model))
							return move;
					}
				}
			}
		}
		// A new TrickCardWithLowest is used both when no human card is on the table and when no
		// non-trump card wins.
		return new TrickCardWithLowest().getNextMove(model);
	}
	
}
