/*
 * Base for moves made by a player, holding that player in a final field for every subclass.
 */
package com.lorridex.data.move;

import com.lorridex.data.player.SchnapsenPlayer;

public abstract class AbstractMove implements Move {

    public final SchnapsenPlayer player;

    protected AbstractMove(final SchnapsenPlayer player) {
        this.player = player;
    }
}
