/*
 * The contract for a computer opponent: it returns the moves for the player to move from the
 * model, and it accepts a level.
 */
package com.lorridex.data.ai;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.List;

public interface SchnapsenAi {
    List<Move> getNextMoves(SchnapsenModel model, SchnapsenPlayer playerForNextMove);

    void setAi(int aiLevel);
}
