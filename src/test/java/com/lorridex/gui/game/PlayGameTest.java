/*
 * Plays the game by touch through GameHarness, from the main menu into a running game: touches and
 * drags on hand cards, the marriage button, the round and game-over dialogs, and pause. After
 * startGame each test reads the model and view cards that view() returns to check what the touches
 * did. Checks therefore follow the game state, not what is drawn. The back key is expected to ask
 * before closing in the menu and to pause during a game.
 */
package com.lorridex.gui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.gui.common.screen.ScreenListener;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.statistics.StatisticModel;
import com.lorridex.gui.statistics.StatisticPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlayGameTest extends GameHarness {

	@Test
	public void startShowsTheMainMenuAndBackAsksBeforeClosing() {
		start();
		for (String button : new String[] { "gp_quickplay", "gp_options", "gp_statistic", "helpButton", "facebookButton", "fullVersion" }) {
			assertNotNull(button, screen("gamePresentation").getScreenObject(button));
		}
		back();
		assertTrue(isShown("closingScreen"));
		click("closingScreen", "cl_no");
		assertFalse(isShown("closingScreen"));
		assertTrue(isShown("gamePresentation"));

		// a touch released a few points beside its press is a click of the button and of the screen
		ScreenListener listener = mock(ScreenListener.class);
		screen("gamePresentation").addScreenListener(listener);
		Rectangle button = ((ButtonScreenObject) screen("gamePresentation").getScreenObject("gp_quickplay")).bounds;
		// The press and the release lie 5 points apart, both inside the button.
		swipe(button.x + 100, button.y + 30, button.x + 105, button.y + 30);
		verify(listener).onScreenObjectClicked("gp_quickplay");
		verify(listener).onScreenClicked(anyFloat(), anyFloat());
	}

	@Test
	public void aTouchedPlayableCardIsPlayedAndTheComputerAnswers() {
		start();
		startGame();
		// The view is read once here and used after every render below.
		SchnapsenView view = view();
		assertEquals(5, view.model.humanPlayer.handCards.size());
		assertEquals(5, view.model.computerPlayer.handCards.size());

		Card played = touchPlayableCard();
		render(1);
		assertEquals(played, view.model.humanPlayer.playedCard.card);
		// While the computer is to answer, the remaining hand cards are not clickable, so touching
		// one leaves it in the hand.
		assertFalse("no card is playable while the computer is to answer", view.cards.get(view.model.humanPlayer.handCards.get(0).pos).isClickable);
		Card other = view.model.humanPlayer.handCards.get(0);
		touch(view.cards.get(other.pos).getBounds());
		render(1);
		assertTrue(view.model.humanPlayer.handCards.contains(other));

		// Both cards of the trick go to a trick pile, and then each player draws back up to 5
		// cards from the pack.
		renderUntil(() -> view.model.computerPlayer.trickCards.size() + view.model.humanPlayer.trickCards.size() == 2);
		assertNull(view.model.humanPlayer.playedCard);
		renderUntil(() -> view.model.humanPlayer.handCards.size() == 5 && view.model.computerPlayer.handCards.size() == 5);
	}

	@Test
	public void aCardDraggedOntoTheTableIsPlayed() {
		start();
		startGame();
		Card card = view().model.humanPlayer.handCards.get(2);
		Rectangle bounds = view().cards.get(card.pos).getBounds();
		// The drag starts inside the third hand card and ends on the table at the point 450, 280.
		swipe(bounds.x + 50, bounds.y + 50, 450, 280);
		render(1);
		assertEquals(card, view().model.humanPlayer.playedCard.card);
	}

	/** The index of the queen of a marriage in the player's hand, or -1. */
	private int marriageInHand() {
		// Queen and king of one suit are looked for side by side, with the queen first, the same
		// pair that ViewCallingButton checks at its index and index + 1; the first such pair is
		// returned.
		List<Card> hand = view().model.humanPlayer.handCards;
		for (int i = 0; i + 1 < hand.size(); i++) {
			if (hand.get(i).value == CardValue.QUEEN && hand.get(i + 1).value == CardValue.KING && hand.get(i).color == hand.get(i + 1).color) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void theMarriageButtonShowsOverQueenAndKingAndCallsTheMarriage() {
		start();
		startGame();
		// Deals new rounds until the hand holds a marriage; the button id ends with the index of
		// the queen.
		while (marriageInHand() < 0) {
			view().moveExecutor.newRound();
		}
		int queen = marriageInHand();
		CardColor color = view().model.humanPlayer.handCards.get(queen).color;
		// Two frames let the calling button update to the new hand.
		render(2);
		ButtonScreenObject button = (ButtonScreenObject) screen("schnapsenScreen").getScreenObject("callingButton" + queen);
		assertTrue(button.visible);
		// The 40 image is expected for the trump suit and the 20 image for any other suit.
		assertEquals(color == view().model.getTrumpColor() ? "btn40erUs" : "btn20erUs", button.getImage());

		click("schnapsenScreen", "callingButton" + queen);
		assertEquals(Arrays.asList(color), view().model.humanPlayer.callings);
		assertFalse(button.visible);
		// After the call, only the queen and the king of the called suit may be played, the same
		// rule the rules test checks without the screen.
		for (Card card : view().model.humanPlayer.handCards) {
			assertEquals(card.toString(), card.color == color && (card.value == CardValue.QUEEN || card.value == CardValue.KING),
					view().cards.get(card.pos).isClickable);
		}
	}

	@Test
	public void aFinishedRoundOpensTheRoundDialogAndOkDealsTheNext() {
		start();
		startGame();
		playUntil(() -> isShown("newRoundScreen"));
		int scores = view().model.humanPlayer.getGameScore() + view().model.computerPlayer.getGameScore();
		// One round gives its winner 1, 2 or 3 points, so the sum of both game scores lies between
		// 1 and 3.
		assertTrue(scores > 0 && scores <= 3);

		click("newRoundScreen", "nr_ok");
		renderUntil(() -> running() && view().model.humanPlayer.handCards.size() == 5);
		assertFalse(isShown("newRoundScreen"));
		assertEquals(10, view().model.packCards.size());
	}

	@Test
	public void aFinishedGameOpensTheGameOverDialogThenTheNewGameDialog() {
		start();
		startGame();
		finishGame();
		assertTrue(Math.max(view().model.humanPlayer.getGameScore(), view().model.computerPlayer.getGameScore()) >= SchnapsenModel.GAME_SCORE);
		StatisticModel statistic = StatisticModel.getInstance();
		// The finished game is counted exactly once, either as BUMMERL or as SCHNEIDER, in the
		// statistics of all opponents.
		assertEquals(1, statistic.all.getValueSum(StatisticPlayer.BUMMERL) + statistic.all.getValueSum(StatisticPlayer.SCHNEIDER));

		click("gameFinishedScreen", "gf_ok");
		assertTrue(isShown("newGameScreen"));
		click("newGameScreen", "ng_new");
		renderUntil(() -> running() && view().model.humanPlayer.getGameScore() == 0 && view().model.humanPlayer.handCards.size() == 5);
	}

	@Test
	public void pauseStopsTheGameAndResumeGoesOn() {
		start();
		startGame();
		click("schnapsenScreen", "g_pause");
		assertTrue(isShown("pauseScreen"));
		assertEquals(GameStatePause.class, view().currentState.getClass());
		Card card = view().model.humanPlayer.handCards.get(0);
		touch(view().cards.get(card.pos).getBounds());
		// While paused, the dialog takes the touch, so the card stays in the hand.
		assertTrue("the dialog takes the touches", view().model.humanPlayer.handCards.contains(card));

		click("pauseScreen", "pa_resume");
		assertTrue(running());
		assertFalse(isShown("pauseScreen"));
		touchPlayableCard();
		render(1);
		assertNotNull(view().model.humanPlayer.playedCard);

		// During a game the back key opens the pause dialog instead of the closing question.
		back();
		assertTrue(isShown("pauseScreen"));
		click("pauseScreen", "pa_exit");
		renderUntil(() -> isShown("gamePresentation"));
	}
}
