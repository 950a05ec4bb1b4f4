/*
 * Base for moves tied to one card, storing that card beside the player kept by the parent class.
 */
package com.lorridex.data.move;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public abstract class AbstractCardMove extends AbstractMove {

    public Card card;

    protected AbstractCardMove(final SchnapsenPlayer player, final Card card) {
        super(player);

        this.card = card;
    }
}
