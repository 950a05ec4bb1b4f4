/*
 * Closes the pack: valid only while the model is not closed, model.cardsPlayed() is false and at
 * least four pack cards remain; perform marks this player as closed and tells the opponent that
 * its opponent closed.
 */
package com.lorridex.data.move;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

public class ClosingMove extends AbstractMove {

    private static final int MIN_PACK_SIZE_TO_CLOSE = 4;

    public ClosingMove(final SchnapsenPlayer player) {
        super(player);
    }

    @Override
    public boolean isValid(final SchnapsenModel model) {
        return model.isClosed() == false && model.cardsPlayed() == false && model.packCards.size() >= MIN_PACK_SIZE_TO_CLOSE;
    }

    @Override
    public void perform(final SchnapsenModel model) {
        this.player.setClosed(true);
        model.getOpponentPlayer(this.player).setOpponentPlayerClosed(true);
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public boolean isMoveComplete() {
        return false;
    }
}
