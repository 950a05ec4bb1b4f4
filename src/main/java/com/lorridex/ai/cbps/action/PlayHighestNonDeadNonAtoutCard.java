/*
 * Leads the highest non-trump card that CardInformation marks as highest, provided fewer than five
 * cards of its suit are counted in both players' tricks and the computer's hand. Otherwise it
 * falls back to the lowest valid card outside held marriage suits.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.ai.cbps.CardInformation;
import com.lorridex.data.card.Card;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;

public class PlayHighestNonDeadNonAtoutCard extends PlayCard {
	
	@Override
	public Move getNextMove(SchnapsenModel model) {
		Card[] sortedCards = model.computerPlayer.handCards.getSortedCards(model.getTrumpColor(), true);
		for (int i = 0; i < sortedCards.length; i++) {
			if (!sortedCards[i].color.equals(model.getTrumpColor())) {
				CardInformation cardInformation = CardInformation.fromCard(sortedCards[i], model);
				// Example: 2 in computer tricks, 1 in hand and 1 in human tricks sum to 4, below
				// 5, so the card qualifies; a sum of 5 rejects it.
				if (cardInformation.isHeightest &&
						(cardInformation.numberOfColorsInComputerTrickCards +
								cardInformation.numberOfColorsInComputerHandCards +
								cardInformation.numberOfColorsInHumanTrickCards) < 5) {
					DefaultCardMove move = new DefaultCardMove(model.computerPlayer, sortedCards[i]);
					if (move.isValid(model))
						return move;
				}
			}
		}
		return getNextMove(model, false);
	}
	
}
