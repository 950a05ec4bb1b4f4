/*
 * Tracks one Schnapsen player's state across a round and a match: hand, trick pile, the card on
 * the table, announced callings, the closed flag, won games and a running game score. Card moves
 * such as playing, drawing from the pack, swapping the trump jack, winning a trick and returning
 * cards change the player's lists and inform the per-card state context found at card.pos. The
 * moves that play, draw or swap then call update on every context. Round score is derived from
 * trick card values plus calling points. toString and fromString share one "; "-separated layout,
 * so a player can be rebuilt from its own text.
 */
package com.lorridex.data.player;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardList;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.model.DataInconsistyException;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.state.SchnapsenCardStateContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchnapsenPlayer {

    public boolean closed;
    /**
     * Set to the color just called by addCalling and cleared again by the next playCard.
     */
    public CardColor callingCardExpected;
    /**
     * Sum of 20 or 40 per calling; it only counts towards the round score once the trick pile is
     * worth more than zero.
     */
    private int callingPoints = 0;
    public final List<CardColor> callings = new ArrayList<>();
    public final CardList handCards = new CardList();
    public final CardList trickCards = new CardList();
    public PlayedCard playedCard = null;
    private int gameScore = 0;
    private int wonGames = 0;
    /**
     * Integer.MIN_VALUE marks that no snapshot was taken because the opponent has not closed.
     */
    private int roundScoreWhenOpponentClosed = Integer.MIN_VALUE;

    /**
     * Starts with SchnapsenModel.GAME_SCORE, and each later entry is the previous entry minus the
     * score added, so with a start of G and scores 2 then 3 the history reads G, G-2, G-5.
     */
    private final List<Integer> gameScoreHistory = new ArrayList<>();

    public void resetGameScore() {
        this.gameScore = 0;

        this.gameScoreHistory.clear();
        this.gameScoreHistory.add(SchnapsenModel.GAME_SCORE);
    }

    public void addGameScore(final int score) {
        // Seeds the history when resetGameScore was never called, so the subtraction below always
        // has a previous entry.
        if (this.gameScoreHistory.size() == 0) {
            this.gameScoreHistory.add(SchnapsenModel.GAME_SCORE);
        }

        this.gameScore += score;

        final int lastRoundScore = this.gameScoreHistory.get(this.gameScoreHistory.size() - 1);
        final int nextRoundScore = lastRoundScore - score;

        this.gameScoreHistory.add(nextRoundScore);
    }

    public int getGameScore() {
        return this.gameScore;
    }

    public void resetWonGames() {
        this.wonGames = 0;
    }

    public void incrementWonGames() {
        this.wonGames++;
    }

    public int getWonGames() {
        return this.wonGames;
    }

    public void addCalling(final CardColor color, final boolean is40) {
        // Each color can be called once until resetCards clears the list, and a repeat throws
        // before any points are added.
        if (this.callings.contains(color) == true) {
            throw new DataInconsistyException("Calling " + color + " already exists for player: " + this.toString());
        }

        this.callingPoints += is40 == true ? 40 : 20;

        this.callings.add(color);

        this.callingCardExpected = color;
    }

    public PlayedCard playCard(final Card card, final boolean opponentEmpty, final List<SchnapsenCardStateContext> cardStates) {
        // While a card is on the table, both branches return the card already played, leaving hand
        // and card states untouched.
        if (this.playedCard != null) {
            if (this.playedCard.card.equals(card)) {
                return this.playedCard;
            }
            return this.playedCard;
        }

        if (this.handCards.contains(card) == false) {
            throw new DataInconsistyException("Player " + this.toString() + " hasn't " + card + " in his handcards!");
        }

        // Playing any card ends the wait for the called card.
        this.callingCardExpected = null;

        this.playedCard = new PlayedCard(card, this, opponentEmpty);
        this.handCards.remove(card);

        // The played card's own context is told first, and then every context is updated so that
        // states depending on other cards see the change.
        cardStates.get(card.pos).playCard(this);

        for (int i = 0; i < cardStates.size(); i++) {
            cardStates.get(i).update();
        }

        return this.playedCard;
    }

    public void setClosed(final boolean closed) {
        this.closed = closed;
    }

    public void setOpponentPlayerClosed(boolean closed) {
        // Snapshots this player's round score at the moment the opponent closes, and the sentinel
        // is restored when the close is undone.
        if( closed == true ) {
            this.roundScoreWhenOpponentClosed = this.getRoundScore();
            
        } else {
            this.roundScoreWhenOpponentClosed = Integer.MIN_VALUE;
        }
    }

    /**
     * Only resets calling and closing state; the hand, trick pile, played card and closing
     * snapshot are left as they are.
     */
    public void resetCards() {
        this.callingPoints = 0;
        this.callings.clear();
        this.callingCardExpected = null;
        this.closed = false;
    }

    public boolean hasMarriage(final CardColor color) {
        int marriage = 0;
        for (final Card card: this.handCards) {
            if (card.color.equals(color) && (CardValue.QUEEN.equals(card.value) || CardValue.KING.equals(card.value))) {
                marriage++;

                // Returns at the second queen or king of the color, so the loop stops early once a
                // pair is found.
                if (marriage == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both players must have a played card, otherwise dereferencing playedCard fails; the winner
     * takes both cards.
     */
    public void handleWinTrick(final SchnapsenPlayer opponent, final List<SchnapsenCardStateContext> cardStates) {
        this.trickCards.add(this.playedCard.card);
        this.trickCards.add(opponent.playedCard.card);

        cardStates.get(this.playedCard.card.pos).winTrick(this);
        cardStates.get(opponent.playedCard.card.pos).winTrick(this);

        // Clearing both played cards lets the next playCard calls place new cards instead of
        // returning the old ones.
        this.playedCard = null;
        opponent.playedCard = null;
    }

    public List<Card> fetchCardsFromPack(final int amount, final List<Card> pack, final List<SchnapsenCardStateContext> cardStates) {
        final List<Card> fetchedCards = new ArrayList<>();

        // If the pack holds fewer cards than requested, nothing is drawn, the list is empty and no
        // context is updated.
        if (amount > pack.size()) {
            return fetchedCards;
        }

        for (int i = 0; i < amount; i++) {
            // Cards are drawn from the end of the pack list.
            final Card card = pack.remove(pack.size() - 1);
            this.handCards.insertSorted(card);

            cardStates.get(card.pos).fetchCard(this);

            fetchedCards.add(card);
        }

        for (int i = 0; i < cardStates.size(); i++) {
            cardStates.get(i).update();
        }

        return fetchedCards;
    }

    public void fetchTrumpCardFromPack(final List<Card> pack, final Card trumpCard, final List<SchnapsenCardStateContext> cardStates) {
        // With an empty pack there is nothing to swap with, so the hand keeps the jack.
        if (pack.isEmpty() == true) {
            return;
        }

        //Remove trumpjack from handcard deck and add it to the pack again.
        this.handCards.remove(trumpCard);

        //Get the first card from pack and add it to handcard deck
        final Card packTrumpCard = pack.remove(0);
        this.handCards.insertSorted(packTrumpCard);

        // The jack takes index 0, the slot the drawn card came from, so the pack keeps its size.
        pack.add(0, trumpCard);

        cardStates.get(trumpCard.pos).atoutSwitch(this);
        cardStates.get(packTrumpCard.pos).atoutSwitch(this);

        for (int i = 0; i < cardStates.size(); i++) {
            cardStates.get(i).update();
        }
    }

    public boolean hasColorInHandCards(final CardColor color) {
        for (final Card card: this.handCards) {
            if (color.equals(card.color)) {
                return true;
            }
        }

        return false;
    }

    public int getHandCardsValue() {
        return this.getCardsValue(this.handCards);
    }

    public int getTrickCardsValue() {
        return this.getCardsValue(this.trickCards);
    }

    private int getCardsValue(final List<Card> cards) {
        int score = 0;

        for (final Card card : cards) {
            score += card.value.value;
        }

        return score;
    }

    /**
     * Returns the first jack of the trump color in the hand, or null when there is none.
     */
    public Card getTrumpJack(final CardColor trumpColor) {
        for (final Card card : this.handCards) {
            if (trumpColor.equals(card.color) && CardValue.JACK.equals(card.value)) {
                return card;
            }
        }

        return null;
    }

    /**
     * For example, tricks worth 0 with a 20 calling give 0, while tricks worth 11 with a 40
     * calling give 51.
     */
    public int getRoundScore() {
        int score = this.getTrickCardsValue();

        if (score > 0) {
            score += this.callingPoints;
        }

        return score;
    }

    public int getRoundScoreWhenOpponentClosed() {
        return this.roundScoreWhenOpponentClosed;
    }

    public List<Integer> getGameScoreHistory() {
        return this.gameScoreHistory;
    }

    /**
     * Returns the played, hand and trick cards to the pack, resetting each card's state; callings
     * and the closed flag are not touched.
     */
    public void moveCardsToPack(final List<Card> pack, final List<SchnapsenCardStateContext> cardStates) {
        if( this.playedCard != null ) {
            final Card card = this.playedCard.card;

            pack.add(this.playedCard.card);

            this.playedCard = null;

            cardStates.get(card.pos).resetCard();
        }

        for (final Card card: this.handCards) {
            pack.add(card);
            cardStates.get(card.pos).resetCard();
        }

        this.handCards.clear();

        for (final Card card: this.trickCards) {
            pack.add(card);
            cardStates.get(card.pos).resetCard();
        }

        this.trickCards.clear();
    }

    @Override
    public String toString() {
        // The section order and "; " separators must match what fromString splits on.
        final StringBuffer sb = new StringBuffer()
            .append("Played: ")
            .append(this.playedCard)
            .append("; Handcards: ")
            .append(Arrays.deepToString(this.handCards.toArray()))
            .append("; Trickcards: ")
            .append(Arrays.deepToString(this.trickCards.toArray()))

            .append("; Closed: ")
            .append(this.closed)
            .append("; CallingPoints: ")
            .append(this.callingPoints)
            .append("; Callings: ")
            .append(Arrays.deepToString(this.callings.toArray()))
        ;

        return sb.toString();
    }

    /**
     * The playedCard key is present only while a card is on the table.
     */
    public Map<String, Object> toMap() {
        final Map<String, Object> map = new HashMap<>();

        if( this.playedCard != null ) {
            map.put("playedCard", this.playedCard.card.toString());
        }

        map.put("handcards", this.handCards.toStringList());
        map.put("trickcards", this.trickCards.toStringList());
        map.put("callings", this.callings);

        return map;
    }

    public void fromString(final String data) {
        // Expects exactly six sections in the toString order, indexed 0 to 5.
        final String[] parts = data.split("; ");

        String value = parts[0].substring("Played: ".length());
        String[] subParts = value.split(", ");
        // The played card text is split on ", " into the card and the boolean opponentEmpty flag.
        this.playedCard = "null".equals(value) == true ? null : new PlayedCard(Card.fromString(subParts[0].trim()), this, Boolean.valueOf(subParts[1].trim()));

        this.handCards.fromString(parts[1].substring("Handcards: ".length()));
        this.trickCards.fromString(parts[2].substring("Trickcards: ".length()));

        value = parts[3].substring("Closed: ".length());
        this.closed = "true".equals(value.trim());

        this.callingPoints = Integer.parseInt(parts[4].substring("CallingPoints: ".length()).trim());

        this.callings.clear();
        // Brackets are stripped, and an empty list text leaves callings empty instead of failing
        // in CardColor.valueOf.
        value = parts[5].substring("Callings: ".length()).replace("[", "").replace("]", "");

        if( "".equals(value) == false ) {
            subParts = value.split(", ");

            for (final String colorName: subParts) {
                this.callings.add(CardColor.valueOf(colorName));
            }
        }
    }
}
