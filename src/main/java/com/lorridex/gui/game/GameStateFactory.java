/*
 * Keeps one shared set of game states, all built on the same view, and hands them out by reference
 * instead of creating new ones. initialize must run before getInstance, and each call replaces the
 * held factory with fresh states. The round-finished and game-over getters store the result in the
 * shared object before returning it.
 */
package com.lorridex.gui.game;

import com.lorridex.data.player.SchnapsenPlayer;

public class GameStateFactory {

	private static GameStateFactory instance;

	public static void initialize(SchnapsenView view) {
		instance = new GameStateFactory(view);
	}

	public static GameStateFactory getInstance() {
		if (instance == null) {
			// Reached if initialize has not run yet; the factory cannot be built lazily because it
			// needs a view.
			throw new IllegalArgumentException("Need to create game state factory first.");
		}
		return instance;
	}

	/** States */
	private final GameStateNew gameStateNew;
	private final GameStatePause gameStatePause;
	private final GameStateRunning gameStateRunning;
	private final GameStateRoundFinished gameStateRoundFinished;
	private final GameStateGameOver gameStateGameOver;

	public GameStateFactory(SchnapsenView view) {
		gameStateGameOver = new GameStateGameOver(view);
		gameStateRoundFinished = new GameStateRoundFinished(view);
		gameStateNew = new GameStateNew(view);
		gameStatePause = new GameStatePause(view);
		gameStateRunning = new GameStateRunning(view);
	}

	public GameStateRoundFinished getGameStateRoundFinished(SchnapsenPlayer roundWinningPlayer, SchnapsenPlayer loosingPlayer, int points) {
		// Overwrites the shared object, so any reference from an earlier round now shows these
		// values.
		gameStateRoundFinished.player = roundWinningPlayer;
		gameStateRoundFinished.loosingPlayer = loosingPlayer;
		gameStateRoundFinished.points = points;
		return gameStateRoundFinished;
	}

	public GameStateGameOver getGameStateGameOver(SchnapsenPlayer winningPlayer, SchnapsenPlayer loosingPlayer, int points) {
		gameStateGameOver.player = winningPlayer;
		gameStateGameOver.loosingPlayer = loosingPlayer;
		gameStateGameOver.points = points;
		return gameStateGameOver;
	}

	public GameStateNew getGameStateNew() {
		return gameStateNew;
	}

	public GameStatePause getGameStatePause() {
		return gameStatePause;
	}

	public GameStateRunning getGameStateRunning() {
		return gameStateRunning;
	}

}
