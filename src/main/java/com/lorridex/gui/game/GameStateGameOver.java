/*
 * Game-over state that holds the winner, loser and points written by the factory's getter.
 */
package com.lorridex.gui.game;

import com.lorridex.data.player.SchnapsenPlayer;

public class GameStateGameOver extends AbstractGameState {

	public int points;

	public SchnapsenPlayer player;

	public SchnapsenPlayer loosingPlayer;

	protected GameStateGameOver(SchnapsenView view) {
		super(view);
	}
}
