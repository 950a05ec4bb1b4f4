/*
 * Validates and plays an ordinary card from the hand. isValid requires the card in hand, then
 * applies a pending marriage call, then allows any card while the pack is open or
 * model.cardsPlayed() is false, and otherwise enforces the follow rules against the card already
 * on the table; perform hands the card to the player with the model's card states.
 */
package com.lorridex.data.move;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

public class DefaultCardMove extends AbstractCardMove {

    public static final int CARDS_PER_PLAYER = 5;


    public DefaultCardMove(final SchnapsenPlayer player, final Card card) {
        super(player, card);
    }

    @Override
    public boolean isValid(final SchnapsenModel model) {
        if (this.player.handCards.contains(this.card) == false) {
            return false;
        }

        // After a marriage call only the queen or king of the called color may be played, even
        // where another card would pass the later checks.
        if (this.player.callingCardExpected != null) {
            return this.player.callingCardExpected.equals(this.card.color) &&
                    (CardValue.QUEEN.equals(this.card.value) || CardValue.KING.equals(this.card.value));

        //pack is open
        } else if ((model.isClosed() == false && model.packCards.isEmpty() == false) || model.cardsPlayed() == false) {
            return true;

        } else if (model.humanPlayer.playedCard != null && model.computerPlayer.playedCard != null) {
            // Both players already have a card on the table, so no further card fits.
            return false;
        }

        Card postCard = null;

        // The led card is the human's if set, otherwise the computer's; this player may be either
        // one.
        if (model.humanPlayer.playedCard != null) {
            postCard = model.humanPlayer.playedCard.card;

        } else {
            postCard = model.computerPlayer.playedCard.card;
        }

        if (postCard.color.equals(this.card.color)) {
            final int postValue = postCard.value.value;

            // Beating the led card is always allowed; a lower same-color card is rejected if the
            // hand holds any higher card of that color, so led value 3, playing value 2 while
            // holding value 10 of that color gives false.
            if (this.card.value.value > postValue) {
                return true;
            }

            for (final Card card : this.player.handCards) {
                if (postCard.color.equals(card.color) && postValue < card.value.value) {
                    return false;
                }
            }

        //other color: must follow suit if possible
        } else if (this.player.hasColorInHandCards(postCard.color) == true) {
            return false;

        //cannot follow suit: must play trump if possible
        } else {
            final CardColor trumpColor = model.getTrumpColor();

            // A trump card passes here, and so does any card when the hand holds no trump.
            if (this.card.color.equals(trumpColor) == false && this.player.hasColorInHandCards(trumpColor) == true) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void perform(final SchnapsenModel model) {
        final PlayedCard opponentsCard = model.getOpponentPlayer(this.player).playedCard;
        // The flag is true when the opponent has no played card yet.
        this.player.playCard(this.card, opponentsCard == null, model.cardStates);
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
