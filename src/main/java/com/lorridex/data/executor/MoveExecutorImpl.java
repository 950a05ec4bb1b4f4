package com.lorridex.data.executor;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;
import com.lorridex.data.move.SleepingMove;
import com.lorridex.data.player.ComputerPlayer;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.data.scoring.ScoreCalculator;

import java.util.ArrayList;
import java.util.List;

public class MoveExecutorImpl implements MoveExecutor {
	private final SchnapsenModel model;
	private final ScoreCalculator scoreCalculator;
	private final List<MoveExecutorListener> moveExecutorListener = new ArrayList<>();
	private final List<Move> moves = new ArrayList<>();
	private float stateTime = 0;
	private float timeOfNextMove = Float.MAX_VALUE;
	private SchnapsenPlayer playerStartRound;
	private SchnapsenPlayer currentPlayer;
	private boolean playerMoveExpected;
	private boolean computerMovePending;

	/**
	 * Erzeugt den MoveExecutor für das Spielmodel.
	 * 
	 * @param model SChnapsenmodelspiel, das für die Executionen verwendet wird.
	 * @param scoreCalculator ScoreCalculator, der zur Punkteermittlung verwendet wird.
	 */
	public MoveExecutorImpl(SchnapsenModel model, ScoreCalculator scoreCalculator) {
		this.model = model;
		this.scoreCalculator = scoreCalculator;
		playerStartRound = null;
		currentPlayer = null;
	}

	/**
	 * Neues Spiel starten. Es wird eine neue Runde gestartet und die Spielpunkte der Spieler
	 * zurückgesetzt.
	 */
	public void newGame() {
		moves.clear();
		timeOfNextMove = Float.MAX_VALUE;
		model.humanPlayer.resetGameScore();
		model.computerPlayer.resetGameScore();
		playerStartRound = model.humanPlayer;
		newRound();
	}

	/**
	 * Neue Runde starten. Die bestehenden Karten zurück in das Pack geben, neu mischen und 5 Karten
	 * an jeden Spieler austeilen. Die Karte an erster Stelle des Kartenpacks wird die Trumpfkarte.
	 */
	public void newRound() {
		model.playerLastTrick = null;
		model.clear();
		model.mixAndDeal();
		currentPlayer = playerStartRound;

		onRoundStarted();
		newTurn();
	}

	private void newTurn() {
		SchnapsenPlayer playerWon = model.getRoundWinPlayer();
		if (playerWon == null) {
			model.playerLastTrick = null;
			newMove();
		}
	}

	protected void newMove() {
		SchnapsenPlayer playerWon = model.getRoundWinPlayer();
		if (playerWon != null || model.playerLastTrick != null) {
			newTurn();
		} else {
			if (currentPlayer instanceof ComputerPlayer) {
				doComputerMove((ComputerPlayer) currentPlayer);
				playerMoveExpected = false;
			} else {
				playerMoveExpected = true;
			}
		}
	}

	private void doComputerMove(ComputerPlayer computerPlayer) {
		List<Move> nextMoves = computerPlayer.getNextMoves(model);
		if (nextMoves != null) {
			moves.addAll(nextMoves);
			computerMovePending = false;
		} else {
			computerMovePending = true;
		}
	}

	private SchnapsenPlayer getNextPlayer() {
		return model.playerLastTrick != null ? model.playerLastTrick
				: model.getOpponentPlayer(currentPlayer);
	}

	@Override
	public final void executeMove(Move move) {
		moves.add(move);
	}

	/**
	 * Wird aus der Game Loop mit der vergangenen Zeit aufgerufen. Die anstehenden Züge werden der
	 * Reihe nach ausgeführt, sofern sie gültig sind. Ein Sleeping Move unterbricht die Ausführung:
	 * beim ersten Erreichen wird der Zeitpunkt des nächsten Zuges gesetzt, und erst wenn dieser
	 * Zeitpunkt erreicht ist, wird der Sleeping Move entfernt. Sind keine Züge mehr vorhanden, wird
	 * geprüft ob die Runde beendet ist und gegebenenfalls ein ausstehender Computerzug ermittelt.
	 * 
	 * @param delta seit dem letzten Aufruf vergangene Zeit.
	 */
	public void update(float delta) {
		stateTime += delta;
		while (!moves.isEmpty()) {
			Move move = moves.get(0);
			boolean isSleeping = move instanceof SleepingMove;
			if (isSleeping) {
				if (timeOfNextMove == Float.MAX_VALUE) {
					timeOfNextMove = stateTime + ((SleepingMove) move).time / 1000f;
				} else if (isSleeping && timeOfNextMove <= stateTime) {
					moves.remove(0);
					timeOfNextMove = Float.MAX_VALUE;
				}
				return;
			} else {
				if (move.isValid(model)) {
					performMove(move);
				}
				moves.remove(0);
			}
		}
		checkRoundFinished();
		if (computerMovePending) {
			doComputerMove((ComputerPlayer) currentPlayer);
		}
	}

	/**
	 * Prüft ob die Runde bereits zu Ende ist. Ist das der Fall, werden die Punkte der Runde
	 * gezählt, die Karten zurück in das Pack gelegt und die Listener benachrichtigt.
	 */
	private void checkRoundFinished() {
		SchnapsenPlayer playerWon = model.getRoundWinPlayer();
		if (playerWon != null) {
			// Punkte zählen
			int points = scoreCalculator.doScoring(model, playerWon);
			playerStartRound = model.getOpponentPlayer(playerStartRound);
			boolean gameFinished = false;
			for (int i = 0; i < model.cardStates.size(); i++) {
				model.cardStates.get(i).resetCard();
			}
			SchnapsenPlayer gameWon = model.getGameWinPlayer();
			if (gameWon != null) {
				gameFinished = true;
			}
			onRoundFinished(playerWon, model.getOpponentPlayer(playerWon), points, gameFinished);

			model.humanPlayer.moveCardsToPack(model.packCards, model.cardStates);
			model.computerPlayer.moveCardsToPack(model.packCards, model.cardStates);
			if (gameWon != null) {
				gameWon.incrementWonGames();
				onGameFinished(gameWon, model.getOpponentPlayer(gameWon),
						model.getOpponentPlayer(playerWon).getGameScore() == 0 ? 2 : 1);
			}
		}
	}

	public final void addMoveExecutorListener(MoveExecutorListener moveExecutorListener) {
		if (moveExecutorListener != null && !this.moveExecutorListener.contains(moveExecutorListener)) {
			this.moveExecutorListener.add(moveExecutorListener);
		}
	}

	public final void removeMoveExecutorListener(MoveExecutorListener moveExecutorListener) {
		this.moveExecutorListener.remove(moveExecutorListener);
	}

	private void performMove(Move move) {
		move.perform(model);
		moveExecuted(move);
		if (move.isMoveComplete()) {
			currentPlayer = getNextPlayer();
			newMove();
		} else if (moves.size() == 1) {
			newMove();
		}
	}

	/**
	 * There can be processed more than one move, when the computer appended more moves or the
	 * player execute more moves in fast order. To avoid unexpected behavior, it should be checked
	 * that only moves, which are expected, are executed.
	 *
	 * @return true - moves can be executed, false - no moves can be executed.
	 */
	@Override
	public boolean isPlayerMoveExpected() {
		return playerMoveExpected && moves.isEmpty();
	}

	private void moveExecuted(Move move) {
		for (int i = 0; i < moveExecutorListener.size(); i++) {
			moveExecutorListener.get(i).moveExecuted(move);
		}
	}

	private void onGameFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost,
			int winSpel) {
		for (int i = 0; i < moveExecutorListener.size(); i++) {
			moveExecutorListener.get(i).onGameFinished(playerWon, playerLost, winSpel);
		}
	}

	private void onRoundFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int points,
			boolean gameFinished) {
		for (int i = 0; i < moveExecutorListener.size(); i++) {
			moveExecutorListener.get(i).onRoundFinished(playerWon, playerLost, points, gameFinished);
		}
	}

	private void onRoundStarted() {
		for (int i = 0; i < moveExecutorListener.size(); i++) {
			moveExecutorListener.get(i).onRoundStarted();
		}
	}
}
