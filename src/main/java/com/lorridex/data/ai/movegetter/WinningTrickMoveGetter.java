/*
 * Answers the human player's led card with a card that wins the trick. It returns null when the
 * human has not played yet or when no card qualifies.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

public class WinningTrickMoveGetter implements MoveGetter {

    @Override
    public Move getMove(SchnapsenModel model, SchnapsenPlayer playerForNextMove) {
        if (model.humanPlayer.playedCard != null) {
            final CardColor trumpColor = model.getTrumpColor();
            for (Card card : playerForNextMove.handCards) {
                PlayedCard pc = new PlayedCard(card, playerForNextMove, false);
                // The trump jack is never used to win a trick, and among several winners the hand
                // order decides.
                if (pc.winTheTrick(model.humanPlayer.playedCard.card, trumpColor) && !isTrumpJack(card, trumpColor)) {
                    Move move = new DefaultCardMove(playerForNextMove, card);
                    if (move.isValid(model)) {
                        // A non-trump winner is always taken, but a trump winner only when the led
                        // card's value field is above 4. Example: a led value of 3 with a winning
                        // trump skips that card, while a led value of 10 plays it.
                        if ((model.humanPlayer.playedCard.card.value.value > 4
                                && card.color.equals(trumpColor))
                                || !card.color.equals(trumpColor)) {
                            return move;
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private boolean isTrumpJack(Card card, CardColor trumpColor) {
        return trumpColor.equals(card.color) && CardValue.JACK.equals(card.value);
    }
}
