/*
 * Proposes announcing a marriage. It tries a CallingMarriageMove for each card color in CardColor
 * declaration order and returns the first one the model accepts, or null if none is valid.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.CardColor;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

public class CallingMoveGetter implements MoveGetter {

    @Override
    public Move getMove(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        for (CardColor cm : CardColor.values()) {
            Move move = new CallingMarriageMove(playerForNextMove, cm);
            if (move.isValid(model)) {
                return move;
            }
        }

        return null;
    }
}
