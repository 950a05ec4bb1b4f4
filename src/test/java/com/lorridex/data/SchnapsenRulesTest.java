/*
 * Checks the game's rules directly on a SchnapsenModel, without any screen: the deal, which card
 * moves are valid, marriages and closing, scoring, and the timing and course of whole games in the
 * move executor. JUnit makes a new instance for each test, so each test starts from its own model
 * built from the full card set. The helpers set trump, pack, hands, led cards and tricks by hand
 * instead of dealing, so the move and scoring classes see exactly the position a test names. The
 * last two tests drive MoveExecutorImpl through update with chosen time steps, with a MoveBuilder
 * playing for the human and a listener counting rounds and games.
 */
package com.lorridex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardSetFactory;
import com.lorridex.data.card.PlayedCard;
import com.lorridex.data.executor.MoveExecutorImpl;
import com.lorridex.data.executor.MoveExecutorListener;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.data.scoring.ScoreCalculator;
import com.lorridex.data.state.InAtoutState;
import com.lorridex.data.state.InCardPackState;
import com.lorridex.data.state.InPlayersHandState;
import com.lorridex.data.viewlistener.MoveBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SchnapsenRulesTest {

	/**
	 * The list index equals Card.pos, which the deal test checks first; trumpAndPack takes its
	 * pack cards from this order.
	 */
	private final List<Card> cards = new CardSetFactory().create();
	private final SchnapsenModel model = new SchnapsenModel(cards);

	private static Card card(String name) {
		// Names give the suit and the value joined by a dash, as every test here writes them.
		return Card.fromString(name);
	}

	/** Puts the cards in the hand of the player. */
	private void hand(SchnapsenPlayer player, String... names) {
		for (String name : names) {
			player.handCards.insertSorted(card(name));
		}
	}

	/**
	 * Only the size of the pack matters to the checks here: 0 makes an empty pack, and closing is
	 * allowed with 4 cards but refused with 3.
	 */
	private void trumpAndPack(String trump, int packSize) {
		model.initialTrumpCard = card(trump);
		model.packCards.clear();
		for (int i = 0; i < packSize; i++) {
			model.packCards.add(cards.get(i));
		}
	}

	/**
	 * Builds a new move each time and asks it against the model as it stands, so changes made to
	 * hands or the led card between two calls are seen.
	 */
	private boolean valid(SchnapsenPlayer player, String name) {
		return new DefaultCardMove(player, card(name)).isValid(model);
	}

	@Test
	public void dealGivesFiveCardsEachTheTrumpCardAndTheRestInThePack() {
		for (int i = 0; i < cards.size(); i++) {
			assertEquals(i, cards.get(i).pos);
		}
		model.mixAndDeal();

		// 5 + 5 + 10 makes up all 20 cards, and the trump card is counted among the pack cards at
		// index 0.
		assertEquals(5, model.humanPlayer.handCards.size());
		assertEquals(5, model.computerPlayer.handCards.size());
		assertEquals(10, model.packCards.size());
		assertEquals(model.packCards.get(0), model.getInitialTrumpCard());
		// The hands are checked first, then the trump card before the pack, because the trump card
		// also lies in packCards but carries InAtoutState.
		for (Card card : cards) {
			Object state = model.cardStates.get(card.pos).getState();
			if (model.humanPlayer.handCards.contains(card) || model.computerPlayer.handCards.contains(card)) {
				SchnapsenPlayer owner = model.humanPlayer.handCards.contains(card) ? model.humanPlayer : model.computerPlayer;
				assertEquals(owner, ((InPlayersHandState) state).getPlayer());
			} else if (card.equals(model.getInitialTrumpCard())) {
				assertTrue(state instanceof InAtoutState);
			} else {
				assertTrue(model.packCards.contains(card));
				assertTrue(state instanceof InCardPackState);
			}
		}
	}

	@Test
	public void anyCardMayBePlayedWhileThePackIsOpenButNotOnceClosed() {
		trumpAndPack("SPADES-JACK", 6);
		hand(model.humanPlayer, "HEARTS-KING", "CLUBS-ACE", "SPADES-TEN");
		// The computer has led the queen of hearts; spades are trump.
		model.computerPlayer.playedCard = new PlayedCard(card("HEARTS-QUEEN"), model.computerPlayer, true);

		assertTrue(valid(model.humanPlayer, "CLUBS-ACE"));
		assertFalse("not in hand", valid(model.humanPlayer, "DIAMONDS-ACE"));

		// After the computer closes, the strict rules apply although 6 cards are still in the
		// pack.
		model.computerPlayer.setClosed(true);
		assertFalse("must follow suit", valid(model.humanPlayer, "CLUBS-ACE"));
		// The ten of spades is trump, but it is refused while a heart is still in the hand.
		assertFalse("must follow suit before trumping", valid(model.humanPlayer, "SPADES-TEN"));
		assertTrue(valid(model.humanPlayer, "HEARTS-KING"));
	}

	@Test
	public void withAnEmptyPackTheTrickMustBeTakenWithTheSuitOrElseWithTrump() {
		trumpAndPack("SPADES-JACK", 0);
		hand(model.humanPlayer, "HEARTS-JACK", "HEARTS-ACE", "CLUBS-ACE", "SPADES-QUEEN");
		// With the pack empty and the king of hearts led, the jack of hearts cannot take the trick
		// but the ace of hearts can.
		model.computerPlayer.playedCard = new PlayedCard(card("HEARTS-KING"), model.computerPlayer, true);

		assertFalse("must take the trick when it can", valid(model.humanPlayer, "HEARTS-JACK"));
		assertTrue(valid(model.humanPlayer, "HEARTS-ACE"));

		// Removing the ace leaves only the lower jack of hearts, which becomes valid; removing the
		// jack as well leaves no heart, so only the trump queen is valid.
		model.humanPlayer.handCards.remove(card("HEARTS-ACE"));
		assertTrue("a lower card of the suit when none is higher", valid(model.humanPlayer, "HEARTS-JACK"));

		model.humanPlayer.handCards.remove(card("HEARTS-JACK"));
		assertFalse("must trump without the suit", valid(model.humanPlayer, "CLUBS-ACE"));
		assertTrue(valid(model.humanPlayer, "SPADES-QUEEN"));
	}

	@Test
	public void marriageAndClosingAreOnlyValidBeforeACardIsPlayed() {
		trumpAndPack("SPADES-JACK", 4);
		hand(model.humanPlayer, "HEARTS-QUEEN", "HEARTS-KING", "CLUBS-KING");

		// Hearts has both queen and king in the hand, clubs only the king.
		assertTrue(new CallingMarriageMove(model.humanPlayer, card("HEARTS-KING").color).isValid(model));
		assertFalse(new CallingMarriageMove(model.humanPlayer, card("CLUBS-KING").color).isValid(model));
		assertTrue(new ClosingMove(model.humanPlayer).isValid(model));

		CallingMarriageMove marriage = new CallingMarriageMove(model.humanPlayer, card("HEARTS-KING").color);
		marriage.isValid(model);
		marriage.perform(model);
		// Once the marriage is called, only the queen or the king of hearts may follow.
		assertFalse("after calling a marriage one of its cards must follow", valid(model.humanPlayer, "CLUBS-KING"));
		assertTrue(valid(model.humanPlayer, "HEARTS-QUEEN"));

		// Once the opponent has led a card, closing is refused.
		model.computerPlayer.playedCard = new PlayedCard(card("CLUBS-ACE"), model.computerPlayer, true);
		assertFalse(new ClosingMove(model.humanPlayer).isValid(model));

		// With the led card taken away again, the pack falls from 4 to 3 cards, and that alone now
		// refuses the closing.
		model.computerPlayer.playedCard = null;
		model.packCards.remove(0);
		assertFalse("too few cards left to close", new ClosingMove(model.humanPlayer).isValid(model));
	}

	/** Gives the player tricks worth the given score (two cards a trick). */
	private void tricks(SchnapsenPlayer player, String... names) {
		for (String name : names) {
			player.trickCards.add(card(name));
		}
	}

	private int score(SchnapsenPlayer winner) {
		// Each call scores the same model again and adds its points to the winner's game score, so
		// the three calls below add up to 3 + 2 + 1 = 6.
		return new ScoreCalculator().doScoring(model, winner);
	}

	@Test
	public void scoringGivesOneTwoOrThreePoints() {
		SchnapsenPlayer human = model.humanPlayer;
		SchnapsenPlayer computer = model.computerPlayer;

		assertEquals("opponent without a trick", 3, score(human));
		tricks(computer, "HEARTS-JACK", "CLUBS-QUEEN");
		assertEquals("opponent below 33", 2, score(human));
		// Together with the jack and queen already won, the three aces lift the computer's tricks
		// to 33 or more.
		tricks(computer, "HEARTS-ACE", "CLUBS-ACE", "SPADES-ACE");
		assertEquals("opponent at 33 or more", 1, score(human));
		assertEquals(6, human.getGameScore());
	}

	@Test
	public void scoringAfterClosingCountsTheScoresAtTheTimeOfClosing() {
		SchnapsenPlayer human = model.humanPlayer;
		SchnapsenPlayer computer = model.computerPlayer;
		// The three aces make 33, the count the computer holds when the human closes.
		tricks(computer, "HEARTS-ACE", "CLUBS-ACE", "SPADES-ACE");

		new ClosingMove(human).perform(model);
		// The ace won after the closing does not change the result, because the count at the time
		// of closing is used.
		tricks(computer, "DIAMONDS-ACE");
		assertEquals("the closer wins: the opponent had 33 when it was closed", 1, score(human));

		assertEquals("the closer fails: at least 2 for the opponent", 2, score(computer));

		// The computer's tricks are also emptied, so the second closing happens against an
		// opponent without a trick.
		model.clear();
		computer.trickCards.clear();
		new ClosingMove(human).perform(model);
		tricks(computer, "DIAMONDS-ACE");
		assertEquals("the closer fails while the opponent had no trick", 3, score(computer));
		// The computer now holds the ace of diamonds, yet the human still gets 3 because the
		// computer had no trick when it was closed.
		assertEquals("the closer wins against an opponent without a trick at closing", 3, score(human));
	}

	private static class GameRecorder implements MoveExecutorListener {
		int roundsStarted;
		int roundsFinished;
		/**
		 * True between onRoundStarted and onRoundFinished; the game loop deals a new round only
		 * while it is false.
		 */
		boolean roundOpen;
		boolean lastRoundFinishedGame;
		SchnapsenPlayer gameWinner;
		int gamesFinished;

		@Override
		public void moveExecuted(Move move) {
		}

		@Override
		public void onRoundFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int points, boolean gameFinished) {
			roundsFinished++;
			roundOpen = false;
			lastRoundFinishedGame = gameFinished;
		}

		@Override
		public void onRoundStarted() {
			roundsStarted++;
			roundOpen = true;
		}

		@Override
		public void onGameFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int winSpel) {
			gamesFinished++;
			gameWinner = playerWon;
		}
	}

	@Test
	public void theAnsweredTrickStaysOnTheTableForOneAndAHalfSeconds() {
		// The answered trick stays on the table for 1.5 seconds: after 1.0 second it is still
		// there, and after 1.0 + 0.6 = 1.6 seconds both cards have gone to a trick pile. An update
		// with zero time follows each step before the check.
		MoveExecutorImpl executor = new MoveExecutorImpl(model, new ScoreCalculator());
		MoveBuilder player = new MoveBuilder(executor, model);
		executor.newGame();
		player.onPlayCard(model.humanPlayer.handCards.get(0));

		executor.update(0f);
		assertNotNull("the computer has answered", model.computerPlayer.playedCard);
		executor.update(1f);
		executor.update(0f);
		assertNotNull(model.computerPlayer.playedCard);
		executor.update(0.6f);
		executor.update(0f);
		assertNull(model.computerPlayer.playedCard);
		assertEquals(2, model.humanPlayer.trickCards.size() + model.computerPlayer.trickCards.size());
	}

	@Test
	public void aWholeGameAgainstTheComputerEndsWhenOneSideReachesSeven() {
		MoveExecutorImpl executor = new MoveExecutorImpl(model, new ScoreCalculator());
		MoveBuilder player = new MoveBuilder(executor, model);
		GameRecorder recorder = new GameRecorder();
		executor.addMoveExecutorListener(recorder);

		executor.newGame();
		// The 100000 steps limit the loop if no game winner is reported.
		for (int step = 0; step < 100000 && recorder.gameWinner == null; step++) {
			if (!recorder.roundOpen) {
				// the round dialog's "nr_ok"
				executor.newRound();
			}
			executor.update(1f);
			if (recorder.roundOpen && player.isPlayerMoveExpected()) {
				// Tries the hand cards in order until onPlayCard accepts one; a copy of the hand
				// is walked, so the hand can change under a played card without disturbing the
				// loop.
				for (Card card : new ArrayList<>(model.humanPlayer.handCards)) {
					if (player.onPlayCard(card)) {
						break;
					}
				}
			}
		}

		assertNotNull(recorder.gameWinner);
		assertEquals(1, recorder.gamesFinished);
		// The winner has reached GAME_SCORE and the loser has not, so the game ended at the first
		// round that took one side there.
		assertTrue(recorder.gameWinner.getGameScore() >= SchnapsenModel.GAME_SCORE);
		assertTrue(model.getOpponentPlayer(recorder.gameWinner).getGameScore() < SchnapsenModel.GAME_SCORE);
		assertEquals(recorder.roundsStarted, recorder.roundsFinished);
		assertTrue(recorder.lastRoundFinishedGame);
		// each round adds one entry to the score column of its winner
		assertEquals(2 + recorder.roundsFinished, model.humanPlayer.getGameScoreHistory().size()
				+ model.computerPlayer.getGameScoreHistory().size());
	}
}
