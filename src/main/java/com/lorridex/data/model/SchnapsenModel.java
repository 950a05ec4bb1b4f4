package com.lorridex.data.model;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardList;
import com.lorridex.data.player.ComputerPlayer;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.data.state.InAtoutState;
import com.lorridex.data.state.InCardPackState;
import com.lorridex.data.state.InPlayedState;
import com.lorridex.data.state.InPlayersHandState;
import com.lorridex.data.state.InTrickCardState;
import com.lorridex.data.state.SchnapsenCardStateChangeListener;
import com.lorridex.data.state.SchnapsenCardStateChangeRegister;
import com.lorridex.data.state.SchnapsenCardStateContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds both players, the card pack and one state context per card, and forwards card state
 * listeners to every context.
 */
public class SchnapsenModel implements SchnapsenCardStateChangeRegister {
	public final List<SchnapsenCardStateContext> cardStates = new ArrayList<>();
	public SchnapsenPlayer playerLastTrick = null;
	public final CardList packCards;
	/**
	 * Seeded from the clock, so each run deals a different order.
	 */
	private final static Random CARD_RANDOM = new Random(new Date().getTime());
	public Card initialTrumpCard = null;
	public static final int NUMBER_OF_CARDS = 5;
	public static final int GAME_SCORE = 7;
	public static final int ROUND_SCORE_66 = 66;
	public static final int ROUND_SCORE_33 = 33;
	public SchnapsenPlayer humanPlayer;
	public ComputerPlayer computerPlayer;

	/**
	 * Erzeugt das Schnapsen Model. Ein Model besteht aus den beiden Spielern den SchnapsenPlayern
	 * und dem Kartenpacken.
	 * 
	 * @param cards alle Schnapsen Karten.
	 */
	public SchnapsenModel(List<Card> cards) {
		this.packCards = new CardList(cards);
		for (int i = 0; i < packCards.size(); i++) {
			Card card = packCards.get(i);
			this.cardStates.add(new SchnapsenCardStateContext(card));

		}
		this.humanPlayer = new SchnapsenPlayer();
		this.computerPlayer = new ComputerPlayer();
	}

	public SchnapsenPlayer getPlayerClosed() {
		// If both flags are set, the human player is reported.
		return humanPlayer.closed ? humanPlayer : (computerPlayer.closed ? computerPlayer : null);
	}

	public CardColor getTrumpColor() {
		return initialTrumpCard == null ? null : initialTrumpCard.color;
	}

	public Card getInitialTrumpCard() {
		return this.initialTrumpCard;
	}

	public boolean isClosed() {
		return getPlayerClosed() != null;
	}

	public boolean cardsPlayed() {
		return this.humanPlayer.playedCard != null || computerPlayer.playedCard != null;
	}

	public boolean allCardsPlayed() {
		return this.humanPlayer.handCards.size() == 0 && computerPlayer.handCards.size() == 0;
	}

	public SchnapsenPlayer getOpponentPlayer(SchnapsenPlayer player) {
		// Any player not equal to the human, the computer included, gets the human back.
		return player.equals(humanPlayer) ? computerPlayer : humanPlayer;
	}

	/**
	 * Löscht die Zustandswerte, wie die Karten der Spieler sowie den initialTrumpCard, und setzt
	 * die Kartenzustände zurück, um im Anschluss mit neuen Daten gefüllt zu werden.
	 */
	public void clear() {
		initialTrumpCard = null;
		humanPlayer.resetCards();
		humanPlayer.closed = false;
		humanPlayer.setOpponentPlayerClosed(false);
		computerPlayer.resetCards();
		computerPlayer.closed = false;
		computerPlayer.setOpponentPlayerClosed(false);

		for (int i = 0; i < cardStates.size(); i++) {
			cardStates.get(i).resetCard();
		}
	}

	/**
	 * Mischen des Kartenpacks und Austeilen der Karten an die Spieler.
	 */
	public void mixAndDeal() {
		// All cards go back to the pack first, so every round shuffles the full deck.
		humanPlayer.moveCardsToPack(packCards, cardStates);
		computerPlayer.moveCardsToPack(packCards, cardStates);
		shuffle(packCards, CARD_RANDOM);

		humanPlayer.fetchCardsFromPack(NUMBER_OF_CARDS, packCards, cardStates);
		computerPlayer.fetchCardsFromPack(NUMBER_OF_CARDS, packCards, cardStates);

		// After dealing, the card at index 0 of the pack is the trump card; fromString treats
		// index 0 the same way when it rebuilds states.
		initialTrumpCard = packCards.get(0);
		// The state is looked up by pos, so a card's pos must equal the index at which it was
		// added to cardStates in the constructor.
		cardStates.get(initialTrumpCard.pos).fetchCard(null);
		for (int i = 0; i < cardStates.size(); i++) {
			cardStates.get(i).update();
		}
	}

	private static void shuffle(List<Card> list, Random random) {
		// Fisher-Yates shuffle: nextInt(i) yields 0 to i-1, so with 20 cards index 19 swaps with
		// any of 0 to 19, itself included.
		for (int i = list.size(); i > 1; i--) {
			swap(list, i - 1, random.nextInt(i));
		}
	}

	private static void swap(List<Card> list, int i, int j) {
		// set returns the element it replaced, so the old value at j lands at i in one statement.
		list.set(i, list.set(j, list.get(i)));
	}

	public SchnapsenPlayer getRoundWinPlayer() {
		SchnapsenPlayer playerWon = null;
		if (allCardsPlayed()) {
			if (isClosed()) {
				// After a close, the closing player needs 66 even with all cards played; otherwise
				// the opponent wins the round.
				if (getPlayerClosed().getRoundScore() >= ROUND_SCORE_66) {
					return getPlayerClosed();
				} else {
					return getOpponentPlayer(getPlayerClosed());
				}
			}
			playerWon = getPlayerMoreThan66();
			if (playerWon != null) {
				return playerWon;
			} else {
				// With all cards played and nobody at 66, the winner of the last trick wins the
				// round.
				return playerLastTrick;
			}
		} else {
			playerWon = getPlayerMoreThan66();
			if (playerWon != null) {
				return playerWon;
			}
		}
		return null;
	}

	private SchnapsenPlayer getPlayerMoreThan66() {
		SchnapsenPlayer playerWon = null;
		// The human is checked first, so if both players reach 66 the human is returned.
		if (humanPlayer.getRoundScore() >= ROUND_SCORE_66) {
			playerWon = humanPlayer;
		} else if (computerPlayer.getRoundScore() >= ROUND_SCORE_66) {
			playerWon = computerPlayer;
		}
		return playerWon;
	}

	public SchnapsenPlayer getGameWinPlayer() {
		SchnapsenPlayer playerWon = null;
		// The human is checked first here too when both reach the game score.
		if (humanPlayer.getGameScore() >= GAME_SCORE) {
			playerWon = humanPlayer;
		} else if (computerPlayer.getGameScore() >= GAME_SCORE) {
			playerWon = computerPlayer;
		}
		return playerWon;
	}

	/**
	 * Meldet einen ChangeListener für Kartenänderungen an allen Kartenzuständen an.
	 * 
	 * @param listener Schnapsen listener für Änderungen in den Karten
	 */
	@Override
	public void addChangeListener(SchnapsenCardStateChangeListener listener) {
		for (int i = 0; i < cardStates.size(); i++) {
			cardStates.get(i).addChangeListener(listener);
		}
	}

	/**
	 * Entfernt einen ChangeListener für Kartenänderungen von allen Kartenzuständen.
	 * 
	 * @param listener Schnapsen listener für Änderungen in den Karten, der entfernt wird
	 */
	@Override
	public void removeChangeListener(SchnapsenCardStateChangeListener listener) {
		for (int i = 0; i < cardStates.size(); i++) {
			cardStates.get(i).removeChangeListener(listener);
		}
	}

	/**
	 * Stellt den Spielzustand aus einem String wieder her, wie ihn toString erzeugt.
	 * 
	 * @param value String mit den gespeicherten Werten
	 */
	public final void fromString(String value) {

		// Expects exactly the layout from toString: player line, computer line, then pack and
		// trump joined by "; ".
		String[] values = value.split("\\n");
		// Drops everything up to the first space, which removes the "Player: " or "Computer: "
		// label.
		humanPlayer.fromString(values[0].substring(values[0].indexOf(" ")).trim());
		computerPlayer.fromString(values[1].substring(values[1].indexOf(" ")).trim());
		String[] str = values[2].split("; ");
		String cp = str[0].substring("CardPack: ".length());
		packCards.fromString(cp);
		this.initialTrumpCard = Card.fromString(str[1].substring("TrumpCard: ".length()));
		for (int i = 0; i < cardStates.size(); i++) {
			SchnapsenCardStateContext cardStateItem = cardStates.get(i);
			Card card = cardStateItem.card;
			// The isEmpty check keeps get(0) from failing once the pack is used up.
			if (!packCards.isEmpty() && card.equals(packCards.get(0))) {
				cardStateItem.state = new InAtoutState(card, cardStateItem);
			} else if (packCards.contains(card)) {
				cardStateItem.state = new InCardPackState(card, cardStateItem);
			} else if (humanPlayer.handCards.contains(card)) {
				cardStateItem.state = new InPlayersHandState(card, cardStateItem, humanPlayer);
			} else if (computerPlayer.handCards.contains(card)) {
				cardStateItem.state = new InPlayersHandState(card, cardStateItem, computerPlayer);
			} else if (humanPlayer.trickCards.contains(card)) {
				cardStateItem.state = new InTrickCardState(card, cardStateItem, humanPlayer);
			} else if (computerPlayer.trickCards.contains(card)) {
				cardStateItem.state = new InTrickCardState(card, cardStateItem, computerPlayer);
			} else if (humanPlayer.playedCard != null
					&& humanPlayer.playedCard.card.equals(card)) {
				cardStateItem.state = new InPlayedState(card, cardStateItem, humanPlayer);
			} else if (computerPlayer.playedCard != null
					&& computerPlayer.playedCard.card.equals(card)) {
				cardStateItem.state = new InPlayedState(card, cardStateItem, computerPlayer);
			} else {
				// Every card must be in the pack, a hand, a trick or a played slot; otherwise the
				// string is rejected.
				throw new IllegalArgumentException("Card not found: " + card);
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		// This layout is parsed by fromString, so both must change together.
		result.append("Player: ").append(humanPlayer).append("\n");
		result.append("Computer: ").append(computerPlayer).append("\n");
		result.append("CardPack: ").append(
				Arrays.deepToString(packCards.toArray())).append("; ");
		result.append("TrumpCard: ").append(initialTrumpCard);
		return result.toString();
	}

	/**
	 * Liefert die Karten des Kartenpacks, der Hand des Spielers und der Hand des Computers als
	 * Strings, in dieser Reihenfolge.
	 * 
	 * @return Liste mit den Karten als Strings.
	 */
	public List<String> cards() {
		List<String> result = new ArrayList<>();
		result.addAll(this.packCards.toStringList());
		result.addAll(this.humanPlayer.handCards.toStringList());
		result.addAll(this.computerPlayer.handCards.toStringList());
		return result;
	}

	/**
	 * Überführt die Zustandswerte des Schnapsenmodels in eine Map.
	 * 
	 * @return Map mit allen Zustandswerten des Schnapsenmodels
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("player1", humanPlayer.toMap());
		result.put("player2", computerPlayer.toMap());
		result.put("cardpack", this.packCards.toStringList());
		result.put("trumpcard", this.initialTrumpCard.toString());
		if (getPlayerClosed() != null) {
			// Stores the class of the closing player, not the player object.
			result.put("playerClosed", getPlayerClosed().getClass());
		}
		return result;
	}

	/**
	 * Prüft ob die gegebene Karte bereits bei den Stichkarten eines Spielers liegt.
	 * 
	 * @param card die zu prüfende Karte
	 * @return true wenn die Karte bei den Stichkarten eines Spielers liegt, false wenn nicht
	 */
	public boolean isCardInTrickCards(Card card) {
		return this.humanPlayer.trickCards.contains(card)
				|| this.computerPlayer.trickCards.contains(card);
	}
}
