package com.lorridex.data.executor;

import com.lorridex.data.move.Move;

public interface MoveExecutor {
	/**
	 * Methode um einen bestehenden Zug im Schnapsenmodel auszuführen.
	 * 
	 * @param move der auszuführende Zug
	 */
	void executeMove(Move move);
	
	/**
	 * Gibt an, ob ein Zug des Spielers erwartet wird und keine Züge mehr zur Ausführung anstehen.
	 * 
	 * @return true wenn ein Spieler einen Zug ausführen kann
	 */
	boolean isPlayerMoveExpected();
}
