/*
 * Callbacks for round end, game over and pause; the first two pass both players and the points.
 */
package com.lorridex.gui.game;

import com.lorridex.data.player.SchnapsenPlayer;

public interface SchnapsenGameInterface {

	void onRoundFinished(SchnapsenPlayer roundWinningPlayer, SchnapsenPlayer loosingPlayer, int points);

	void onGameOver(SchnapsenPlayer winningPlayer, SchnapsenPlayer loosingPlayer, int points);

	void onPauseGame();

}
