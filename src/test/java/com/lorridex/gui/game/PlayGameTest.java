package com.lorridex.gui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorridex.data.card.Card;
import com.lorridex.gui.statistics.StatisticModel;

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
	}

	@Test
	public void aTouchedPlayableCardIsPlayedAndTheComputerAnswers() {
		start();
		startGame();
		SchnapsenView view = view();
		assertEquals(5, view.model.humanPlayer.handCards.size());
		assertEquals(5, view.model.computerPlayer.handCards.size());

		Card played = touchPlayableCard();
		render(1);
		assertEquals(played, view.model.humanPlayer.playedCard.card);
		assertFalse("no card is playable while the computer is to answer", view.cards.get(view.model.humanPlayer.handCards.get(0).pos).isClickable);
		Card other = view.model.humanPlayer.handCards.get(0);
		touch(view.cards.get(other.pos).getBounds());
		render(1);
		assertTrue(view.model.humanPlayer.handCards.contains(other));

		renderUntil(() -> view.model.computerPlayer.trickCards.size() + view.model.humanPlayer.trickCards.size() == 2);
		assertNull(view.model.humanPlayer.playedCard);
		renderUntil(() -> view.model.humanPlayer.handCards.size() == 5 && view.model.computerPlayer.handCards.size() == 5);
	}

	@Test
	public void aFinishedRoundOpensTheRoundDialogAndOkDealsTheNext() {
		start();
		startGame();
		playUntil(() -> isShown("newRoundScreen"));
		int scores = view().model.humanPlayer.getGameScore() + view().model.computerPlayer.getGameScore();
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
		assertTrue(Math.max(view().model.humanPlayer.getGameScore(), view().model.computerPlayer.getGameScore()) >= 7);
		StatisticModel statistic = StatisticModel.getInstance();
		assertEquals(1, statistic.all.getValueSum(0) + statistic.all.getValueSum(1));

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
		assertTrue("the dialog takes the touches", view().model.humanPlayer.handCards.contains(card));

		click("pauseScreen", "pa_resume");
		assertTrue(running());
		assertFalse(isShown("pauseScreen"));
		touchPlayableCard();
		render(1);
		assertNotNull(view().model.humanPlayer.playedCard);

		back();
		assertTrue(isShown("pauseScreen"));
		click("pauseScreen", "pa_exit");
		renderUntil(() -> isShown("gamePresentation"));
	}
}
