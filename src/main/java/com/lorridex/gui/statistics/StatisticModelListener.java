/*
 * Turns game events into counter increments on the statistics page of the currently selected
 * opponent, for either the human or the computer side. A closing move is remembered until its
 * round ends, so the player who closed can be credited with a won or lost close. Round and game
 * endings then persist the model.
 */
package com.lorridex.gui.statistics;

import com.lorridex.data.executor.MoveExecutorListener;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.ComputerPlayer;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.options.SchnapsenOptions;

public class StatisticModelListener implements MoveExecutorListener {
	
	private final StatisticModel model;
	
	/**
	 * Set by a closing move and reset at every round end, so a close counts only for its own
	 * round.
	 */
	private SchnapsenPlayer closingPlayer;

	public StatisticModelListener(StatisticModel model) {
		this.model = model;
	}

	@Override
	public void moveExecuted(Move move) {
		if(move instanceof CallingMarriageMove) {
			CallingMarriageMove m = (CallingMarriageMove) move;
			int player = getPlayerIndex(m.player);
			int value = m.is40() ? StatisticPlayer.CALLINGS_40 : StatisticPlayer.CALLINGS_20;
			model.pages[SchnapsenOptions.getInstance().opponent.ordinal()].getPlayer(player).incrementValue(value);
		} else if(move instanceof ClosingMove) {
			this.closingPlayer = ((ClosingMove) move).player;
		}
	}

	@Override
	public void onRoundStarted() {
		
	}

	@Override
	public void onGameFinished(SchnapsenPlayer winner, SchnapsenPlayer looser, int points) {
		int value;
		// A game worth 1 point counts as a Bummerl, and a game worth 2 counts as a Schneider.
		switch(points) {
		case 1:
			value = StatisticPlayer.BUMMERL;
			break;
		case 2:
			value = StatisticPlayer.SCHNEIDER;
			break;
		default:
			value = -1;
		}
		model.pages[SchnapsenOptions.getInstance().opponent.ordinal()].getPlayer(getPlayerIndex(winner)).incrementValue(value);
		
		model.save();
	}

	@Override
	public void onRoundFinished(SchnapsenPlayer winner, SchnapsenPlayer looser, int points, boolean isClosed) {
		int value;
		switch(points) {
		case 1:
			value = StatisticPlayer.ROUND_1ER;
			break;
		case 2:
			value = StatisticPlayer.ROUND_2ER;
			break;
		case 3:
			value = StatisticPlayer.ROUND_3ER;
			break;
		default:
			value = -1;
		}
		model.pages[SchnapsenOptions.getInstance().opponent.ordinal()].getPlayer(getPlayerIndex(winner)).incrementValue(value);
	
		// Example: if the computer closed and the human won the round, the computer's CLOSE_LOOSE
		// counter goes up.
		if(this.closingPlayer != null) {
			value = this.closingPlayer.equals(winner) ? StatisticPlayer.CLOSE_WON :StatisticPlayer.CLOSE_LOOSE ;
			model.pages[SchnapsenOptions.getInstance().opponent.ordinal()].getPlayer(getPlayerIndex(closingPlayer)).incrementValue(value);
		}
		this.closingPlayer = null;

		
		model.save();
	}

	/**
	 * Any player that is not a ComputerPlayer is counted on the human side.
	 */
	private int getPlayerIndex(SchnapsenPlayer player) {
		return player instanceof ComputerPlayer ? StatisticPageModel.PLAYER_COMPUTER : StatisticPageModel.PLAYER_HUMAN;
	}

}
