/*
 * One strategy step, which proposes a move for the player to move; the getters here return null
 * when they have none.
 */
package com.lorridex.data.ai.movegetter;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

public interface MoveGetter {
    Move getMove(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove);
}
