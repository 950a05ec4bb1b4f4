/*
 * When the human has a card on the table, plays the cheapest card that wins the trick. If the
 * human has not played or no card qualifies, it plays the lowest valid card outside held marriage
 * suits.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;

public class TrickCardWithLowest extends PlayCard {

	@Override
	public Move getNextMove(SchnapsenModel model) {
		if (model.humanPlayer.playedCard != null) {
			// Sorted lowest first, so the first winning card found is the cheapest one that takes
			// the trick.
			Card[] sortedCards = model.computerPlayer.handCards.getSortedCards(model.getTrumpColor(), false);
			for (int i = 0; i < sortedCards.length; i++) {
				if (new PlayedCard(sortedCards[i], model.computerPlayer, false)
					.winTheTrick(model.humanPlayer.playedCard.card, model.getTrumpColor())) {
					Move move = new DefaultCardMove(model.computerPlayer, sortedCards[i]);
					// The trump jack may win only once the pack is empty; while cards remain in
					// the pack it is passed over.
					if (move.isValid(model) &&
							(model.packCards.size() == 0 ||
							!isTrumpJack(sortedCards[i], model.getTrumpColor())))
						return move;
				}
			}
		}
		return super.getNextMove(model, false);
	}
	
	private boolean isTrumpJack(Card card, CardColor trumpColor) {
		return trumpColor.equals(card.color) &&
				CardValue.JACK.equals(card.value);
	}
	
}
