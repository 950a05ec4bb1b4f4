/*
 * Picks the computer's moves by asking the registered move getters in the order subclasses added
 * them. The first valid move is turned into a list of moves. A DefaultCardMove is followed by a
 * WiningTrickCardMove for the same player, with SleepingMove entries added when
 * model.cardsPlayed() is true. A CallingMarriageMove stands alone, and any other move is returned
 * by itself.
 */
package com.lorridex.data.ai;

import com.lorridex.data.ai.movegetter.MoveGetter;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.move.SleepingMove;
import com.lorridex.data.move.WiningTrickCardMove;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractMoveCalculator {
    /**
     * The value given to each SleepingMove, 1500. It is inserted after the card move and again
     * after the trick move.
     */
    private static final long TIME_AFTER_COMPUTER_MOVE = 1500L;

    private final List<MoveGetter> moveGetters = new ArrayList<>();

    public List<Move> getMove(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        List<Move> moves = new ArrayList<>();
        for (MoveGetter moveGetter : moveGetters) {
            Move move = moveGetter.getMove(model, playerForNextMove);
            // If a getter returns null or an invalid move, the loop moves on to the next getter.
            // The first valid move ends the search.
            if (move != null && move.isValid(model)) {
                if (move instanceof DefaultCardMove) {
                    if (model.cardsPlayed()) {
                        moves.add(move);
                        moves.add(new SleepingMove(TIME_AFTER_COMPUTER_MOVE));
                        moves.add(new WiningTrickCardMove(playerForNextMove));
                        moves.add(new SleepingMove(TIME_AFTER_COMPUTER_MOVE));
                    } else {
                        moves.add(move);
                        moves.add(new WiningTrickCardMove(playerForNextMove));
                    }
                } else if (move instanceof CallingMarriageMove) {
                    moves.add(move);
                } else {
                    // Arrays.asList gives a fixed-size list, so callers cannot add to this result.
                    return Arrays.asList(move);
                }
                return moves;
            }
        }
        // Reached when no getter gave a valid move, including when none was registered.
        return null;
    }

    /**
     * The order of these calls sets the priority of the getters in getMove.
     */
    protected void addMoveGetter(final MoveGetter moveGetter) {
        this.moveGetters.add(moveGetter);
    }
}
