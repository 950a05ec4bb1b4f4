/*
 * Picks a marriage-calling move for the computer player: the trump marriage if held, otherwise the
 * first other suit whose calling move is valid.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.card.CardColor;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.Move;

public class CallingAction extends AbstractSchnapsenAction {

	@Override
	public Move getNextMove(SchnapsenModel model) {
		if (model.computerPlayer.hasMarriage(model.getTrumpColor()))
			return new CallingMarriageMove(model.computerPlayer, model.getTrumpColor());
		// Suits are tried in enum order, so the first valid non-trump suit wins; null means no
		// marriage can be called.
		for (CardColor color : CardColor.values()) {
			if (!model.getTrumpColor().equals(color)) {
				CallingMarriageMove move = new CallingMarriageMove(model.computerPlayer, color);
				if (move.isValid(model))
					return move;
			}
		}
		return null;
	}
	
}
