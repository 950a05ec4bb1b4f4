/*
 * Builds a move calculator from the same six move getters as MoveCalculator1, in the same order.
 * The one difference is that WinningTrickMoveGetter is used here for winning a trick.
 */
package com.lorridex.data.ai;

import com.lorridex.data.ai.movegetter.CallingMoveGetter;
import com.lorridex.data.ai.movegetter.ClosingMoveGetter;
import com.lorridex.data.ai.movegetter.LowHighCardMoveGetter;
import com.lorridex.data.ai.movegetter.RandomValidMoveGetter;
import com.lorridex.data.ai.movegetter.TrumpExchangeMoveGetter;
import com.lorridex.data.ai.movegetter.WinningTrickMoveGetter;

public class MoveCalculator2 extends AbstractMoveCalculator {
    public MoveCalculator2() {
        this.addMoveGetter(new TrumpExchangeMoveGetter());
        this.addMoveGetter(new ClosingMoveGetter());
        this.addMoveGetter(new CallingMoveGetter());
        this.addMoveGetter(new WinningTrickMoveGetter());
        this.addMoveGetter(new LowHighCardMoveGetter());
        this.addMoveGetter(new RandomValidMoveGetter());
    }
}
