/*
 * Lets a player give up the trump-color jack and take the trump card through
 * fetchTrumpCardFromPack, which receives the pack and card states. The move is valid only while
 * the pack is not closed, holds at least four cards and model.cardsPlayed() is false.
 */
package com.lorridex.data.move;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

public class ExchangeTrumpCardMove extends AbstractCardMove {

    private static final int MIN_PACK_SIZE_TO_EXCHANGE = 4;

    public ExchangeTrumpCardMove(final SchnapsenPlayer player, final Card card) {
        super(player, card);
    }

    @Override
    public boolean isValid(final SchnapsenModel model) {
        // The null check comes first so the color and value reads never see a null card; the model
        // conditions match those of ClosingMove, including the same four-card minimum.
        return
            this.card != null &&
            this.card.color.equals(model.getTrumpColor()) &&
            CardValue.JACK.equals(this.card.value) &&
            model.isClosed() == false &&
            model.packCards.size() >= MIN_PACK_SIZE_TO_EXCHANGE &&
            model.cardsPlayed() == false
        ;
    }

    @Override
    public void perform(final SchnapsenModel model) {
        this.player.fetchTrumpCardFromPack(model.packCards, this.card, model.cardStates);
    }

    @Override
    public String getData() {
        return this.card.toString();
    }

    @Override
    public boolean isMoveComplete() {
        return false;
    }
}
