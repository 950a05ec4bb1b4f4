/*
 * Settles a trick when both cards are on the table: it compares this player's played card with the
 * opponent's, records the winner in itself and in the model, calls handleWinTrick on the winner
 * with the loser, then refills both hands from an open pack.
 */
package com.lorridex.data.move;

import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

public class WiningTrickCardMove extends AbstractMove {

    public SchnapsenPlayer playerLastTrick = null;

    public WiningTrickCardMove(final SchnapsenPlayer player) {
        super(player);
    }

     @Override
    public boolean isValid(final SchnapsenModel model) {
        return true;
    }

    @Override
    public void perform(final SchnapsenModel model) {
        final PlayedCard humanPlayers = model.getOpponentPlayer(this.player).playedCard;
        final PlayedCard computerPlayers = this.player.playedCard;

        // With either card missing nothing changes and playerLastTrick keeps its earlier value.
        if (humanPlayers == null || computerPlayers == null) {
            return;
        }

        // computerPlayers holds this player's card and is asked whether it beats the opponent's
        // under trump; on false the opponent wins.
        if (computerPlayers.winTheTrick(humanPlayers.card, model.getTrumpColor())) {
            this.playerLastTrick = computerPlayers.player;

        } else {
            this.playerLastTrick = humanPlayers.player;
        }

        model.playerLastTrick = this.playerLastTrick;
        this.playerLastTrick.handleWinTrick(model.getOpponentPlayer(this.playerLastTrick), model.cardStates);

        if (model.isClosed() == false && model.packCards.isEmpty() == false) {
            // The winner draws one card before the loser, and nobody draws once the pack is closed
            // or empty.
            this.playerLastTrick.fetchCardsFromPack(1, model.packCards, model.cardStates);
            model.getOpponentPlayer(this.playerLastTrick).fetchCardsFromPack(1, model.packCards, model.cardStates);
        }
    }

    @Override
    public String getData() {
        return null;
    }

    /**
     * Returns true, unlike the card, calling, closing, exchange and sleeping moves.
     */
    @Override
    public boolean isMoveComplete() {
        return true;
    }
}
