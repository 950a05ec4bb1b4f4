/*
 * Nothing here is random: it walks the hand in its stored order and plays the first card the model
 * accepts, returning null only when no card is valid.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.Card;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

public class RandomValidMoveGetter implements MoveGetter {
    @Override
    public Move getMove(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        for (Card card : playerForNextMove.handCards) {
            Move move = new DefaultCardMove(playerForNextMove, card);
            // card stored in this move will be played if valid
            if (move.isValid(model)) {
                return move;
            }
        }
        return null;
    }
}
