/*
 * Announces a marriage of one color. It is valid only when model.cardsPlayed() is false, the
 * player holds that marriage and no calling card is already expected; perform registers it with
 * the player, flagged when the color is the trump color.
 */
package com.lorridex.data.move;

import com.lorridex.data.card.CardColor;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

public class CallingMarriageMove extends AbstractMove {

    private final CardColor color;
    private SchnapsenModel model;

    public CallingMarriageMove(final SchnapsenPlayer player, final CardColor color) {
        super(player);

        this.color = color;
    }

    @Override
    public boolean isValid(final SchnapsenModel model) {
        // The model is kept so is40 can compare with trump later; before any isValid call is40
        // returns false.
        this.model = model;

        return model.cardsPlayed() == false && this.player.hasMarriage(this.color) == true && this.player.callingCardExpected == null;
    }

    @Override
    public void perform(final SchnapsenModel model) {
        this.player.addCalling(this.color, this.color.equals(model.getTrumpColor()));
    }

    public boolean is40() {
        if (this.model == null) {
            return false;
        }

        // True only for a marriage in the trump color.
        return this.color.equals(this.model.getTrumpColor());
    }

    @Override
    public String getData() {
        return this.color.toString();
    }

    @Override
    public boolean isMoveComplete() {
        return false;
    }
}
