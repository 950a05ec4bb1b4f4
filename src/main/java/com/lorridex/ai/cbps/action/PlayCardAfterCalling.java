/*
 * Move getter that, once a marriage has been called, plays the queen of the called suit. It reads
 * callingCardExpected from the given player and scans that player's hand in iterator order. It
 * returns null when no suit is pending or no queen of that suit is held, leaving the choice to
 * other logic.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.ai.movegetter.MoveGetter;
import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.Iterator;

public class PlayCardAfterCalling implements MoveGetter {
	
	@Override
	public Move getMove(SchnapsenModel model, SchnapsenPlayer computerPlayer) {
		CardColor callingCardExpected = computerPlayer.callingCardExpected;
		if (callingCardExpected != null) {
			Iterator<Card> iterator = computerPlayer.handCards.iterator();
			while (iterator.hasNext()) {
				Card card = iterator.next();
				if (callingCardExpected.equals(card.color) && CardValue.QUEEN.equals(card.value)) {
					return new DefaultCardMove(computerPlayer, card);
				}
			}
		}
		return null;
	}
	
}
