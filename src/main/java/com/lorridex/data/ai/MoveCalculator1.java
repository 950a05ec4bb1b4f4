/*
 * Builds a move calculator from six move getters, registered in this order: trump exchange,
 * closing, calling a marriage, winning a trick, low/high card, then first valid card.
 */
package com.lorridex.data.ai;

import com.lorridex.data.ai.movegetter.CallingMoveGetter;
import com.lorridex.data.ai.movegetter.ClosingMoveGetter;
import com.lorridex.data.ai.movegetter.LowHighCardMoveGetter;
import com.lorridex.data.ai.movegetter.RandomValidMoveGetter;
import com.lorridex.data.ai.movegetter.TrumpExchangeMoveGetter;
import com.lorridex.data.ai.movegetter.WinningTrickMoveGetterEasy;

public class MoveCalculator1 extends AbstractMoveCalculator {
    public MoveCalculator1() {
        this.addMoveGetter(new TrumpExchangeMoveGetter());
        this.addMoveGetter(new ClosingMoveGetter());
        this.addMoveGetter(new CallingMoveGetter());
        // This is the only getter that differs from MoveCalculator2, which registers
        // WinningTrickMoveGetter in this position.
        this.addMoveGetter(new WinningTrickMoveGetterEasy());
        this.addMoveGetter(new LowHighCardMoveGetter());
        this.addMoveGetter(new RandomValidMoveGetter());
    }
}
