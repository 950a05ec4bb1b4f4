/*
 * Hands every move request to one MoveCalculator2 that is created with this object and shared by
 * all its calls. That calculator's getter order therefore decides every move this AI returns.
 */
package com.lorridex.data.ai;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.List;

public class SimpleSchnapsenAi implements SchnapsenAi {
    private final MoveCalculator2 calculator = new MoveCalculator2();

    @Override
    public List<Move> getNextMoves(final SchnapsenModel model, final SchnapsenPlayer playerForNextMove) {
        return calculator.getMove(model, playerForNextMove);
    }

    @Override
    public void setAi(int aiLevel) {

    }
}
