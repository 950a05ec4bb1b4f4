/*
 * Plays the first card the model accepts after ordering a copy of the hand with ValueTrumpSorter,
 * so the hand's own order is untouched. The sorter's direction flag is true only when the pack is
 * empty or the game is closed, and model.cardsPlayed() is false.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.Card;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.Arrays;

public class LowHighCardMoveGetter implements MoveGetter {
    @Override
    public Move getMove(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        boolean highestFirst = (model.packCards.isEmpty() || model.isClosed()) && !model.cardsPlayed();
        Card[] cards = playerForNextMove.handCards.toArray(new Card[]{});
        Arrays.sort(cards, new ValueTrumpSorter(model.getTrumpColor(), highestFirst));
        for (Card c : cards) {
            Move move = new DefaultCardMove(playerForNextMove, c);
            if (move.isValid(model)) {
                return move;
            }
        }
        return null;
    }
}
