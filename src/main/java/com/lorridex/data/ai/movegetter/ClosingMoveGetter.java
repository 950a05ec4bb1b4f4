/*
 * Decides whether the player to move should close, proposing a ClosingMove only when the hand
 * counts as strong and the model accepts the move, and returning null otherwise. A hand is strong
 * if it holds a trump queen directly followed by the trump king in hand order, or if it meets any
 * of three score, trump and ace thresholds checked by hasCardsForClosing.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.List;

public class ClosingMoveGetter implements MoveGetter {

    @Override
    public Move getMove(SchnapsenModel model, SchnapsenPlayer playerForNextMove) {
        // trump marriage (40)
        boolean hasStrongCards = has40Marriage(model, playerForNextMove);

        // 40 pts and (1 trump of value 10+ and 1 ace) or
        // 20 pts and (2 trumps of value 4+ and 1 ace) or
        // 0 pts and (2 trumps of value 10+ and 2 aces)
        hasStrongCards |= hasCardsForClosing(model, playerForNextMove, 40, 1, 10, 1)
                || hasCardsForClosing(model, playerForNextMove, 20, 2, 4, 1)
                || hasCardsForClosing(model, playerForNextMove, 0, 2, 10, 2);

        // Strength alone is not enough: a strong hand still yields null when the model rejects
        // closing in the current state.
        if (hasStrongCards) {
            Move move = new ClosingMove(playerForNextMove);
            if (move.isValid(model)) {
                return move;
            }
        }
        return null;
    }

    private boolean hasCardsForClosing(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove, final int pointsToReach,
                                       final int minAtouts, final int minAtoutRank, final int minAces) {
        // All three conditions must hold. Example for the second rule: a round score of 22, two
        // trumps whose value field is at least 4 and one ace pass; a score of 18 fails this rule
        // whatever the cards.
        return playerForNextMove.getRoundScore() >= pointsToReach
                && getNumberOfAtouts(model.getTrumpColor(), playerForNextMove.handCards, minAtoutRank) >= minAtouts
                && getNumberOfAces(playerForNextMove.handCards) >= minAces;
    }

    private int getNumberOfAces(final List<Card> hand) {
        int counter = 0;
        for (Card c : hand) {
            if (CardValue.ACE.equals(c.value)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Counts the trump cards in the hand whose value is at least minAtoutRank.
     */
    private int getNumberOfAtouts(final CardColor trumpColor, final List<Card> hand,
                                  final int minAtoutRank) {
        int counter = 0;
        for (Card c : hand) {
            // Compares the numeric value field of the card value, not its enum order.
            if (trumpColor.equals(c.color) && c.value.value >= minAtoutRank) {
                counter++;
            }
        }
        return counter;
    }


    /**
     * Checks whether the player holds trump queen and trump king next to each other.
     */
    private boolean has40Marriage(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        List<Card> hand = playerForNextMove.handCards;
        // Only neighbouring pairs in the current hand order count, with the queen first. King then
        // queen, or the two cards apart, give false, and a hand with fewer than two cards skips
        // the loop.
        for (int i = 0; i < hand.size() - 1; i++) {
            Card c1 = hand.get(i);
            Card c2 = hand.get(i + 1);
            if (c1.color.equals(c2.color) && CardValue.QUEEN.equals(c1.value)
                    && CardValue.KING.equals(c2.value)
                    && c1.color.equals(model.getTrumpColor()))
                return true;
        }
        return false;
    }
}
