/*
 * Proposes swapping a hand card for the trump card, and tries this only while model.cardsPlayed()
 * is false. Each hand card is tried in hand order as an ExchangeTrumpCardMove, and the move's own
 * validity check decides which card qualifies.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.Card;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.ExchangeTrumpCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

public class TrumpExchangeMoveGetter implements MoveGetter {
    @Override
    public Move getMove(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        if (!model.cardsPlayed()) {
            for (Card card : playerForNextMove.handCards) {
                Move move = new ExchangeTrumpCardMove(playerForNextMove, card);
                // the first card with a valid exchange is used
                if (move.isValid(model)) {
                    return move;
                }
            }
        }
        return null;
    }
}
