package com.lorridex.data.executor;

import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;

public interface MoveExecutorListener {

	/**
	 * Wird vom MoveExecuter aufgerufen, wenn ein Zug ausgeführt wurde.
	 * 
	 * @param move der ausgeführte Zug
	 */
	void moveExecuted(Move move);

	/**
	 * Wird vom MoveExecuter aufgerufen, wenn die Runde beendet.
	 * 
	 * @param playerWon SchnapsenPlayer der die Runde gewonnen hat
	 * @param playerLost SchnapsenPlayer der die Runde verloren hat
	 * @param points Anzahl der Punkte die der Gewinner der Runde bekommt.
	 * @param gameFinished true wenn das gesamte Schnapsenspiel beenedet wurde
	 */
	void onRoundFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int points,
			boolean gameFinished);

	/**
	 * Wird vom MoveExecuter aufgerufen, wenn ein neue Runde begonnen wird.
	 */
	void onRoundStarted();

	/**
	 * Wird vom MoveExecuter aufgerufen, wenn das Spiel beendet wurde.
	 * 
	 * @param playerWon SchnapsenPlayer welcher das Spiel gewonnen hat
	 * @param playerLost SchnapsenPlayer welcher das Spiel verloren hat
	 * @param winSpel Anzahl der Spielpunkte die der Gewinner des Spieles bekommt
	 */
	void onGameFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int winSpel);
}
