/*
 * Keeps the two score columns and the opponent's name in step with the game. At each round start
 * it sets the name from the current options and rewrites both columns; after each finished round
 * it rewrites them again from the players' game score histories. Executed moves and the end of the
 * game leave the texts as they are.
 */
package com.lorridex.gui.gameobject;

import com.lorridex.data.executor.MoveExecutorListener;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.i18n.TextProvider;
import com.lorridex.gui.options.SchnapsenOptions;

import java.util.List;

/** The game score columns: 7, then what is left to each side after every round, and the opponent's name. */
public class ViewScoreText implements MoveExecutorListener {

	private final TextScreenObject playerScore;
	private final TextScreenObject computerScore;
	private final TextScreenObject computerName;
	private final SchnapsenModel model;
	private final TextProvider textProvider;

	public ViewScoreText(TextScreenObject playerScore, TextScreenObject computerScore, TextScreenObject computerName, SchnapsenModel model,
			TextProvider textProvider) {
		this.playerScore = playerScore;
		this.computerScore = computerScore;
		this.computerName = computerName;
		this.model = model;
		this.textProvider = textProvider;
	}

	@Override
	public void moveExecuted(Move move) {
	}

	@Override
	public void onRoundFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int points, boolean gameFinished) {
		updateScores();
	}

	@Override
	public void onRoundStarted() {
		// The name is looked up at every round start, so a changed opponent option shows from the
		// next round on.
		computerName.setText(textProvider.getText("schnapsen.game.opponent." + SchnapsenOptions.getInstance().opponent));
		updateScores();
	}

	@Override
	public void onGameFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int winSpel) {
	}

	private void updateScores() {
		playerScore.setText(column(model.humanPlayer.getGameScoreHistory()));
		computerScore.setText(column(model.computerPlayer.getGameScoreHistory()));
	}

	/**
	 * Joins the history with newlines, one value per row in list order: [7, 4, 1] gives "7\n4\n1",
	 * and an empty history gives an empty string.
	 */
	private static String column(List<Integer> history) {
		StringBuilder column = new StringBuilder();
		for (int i = 0; i < history.size(); i++) {
			column.append(i == 0 ? "" : "\n").append(history.get(i));
		}
		return column.toString();
	}
}
