/*
 * Plays sound clips through the shared SoundPlayer in response to moves and to round and game
 * events. Marriage and closing moves make a sound only when the computer makes them. Ordinary card
 * moves make a sound only when the other player makes them. Any other move, except a winning-trick
 * move, has a small chance of a random comment clip.
 */
package com.lorridex.gui.sound;

import com.lorridex.data.executor.MoveExecutorListener;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.move.WiningTrickCardMove;
import com.lorridex.data.player.ComputerPlayer;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.Random;

public class SchnapsenSound implements MoveExecutorListener {
	private final static Random random = new Random();
	private final static String[] RANDOM = new String[] { "random1", "random2", "random3", "random4", "random5" };
	private final SoundPlayer soundPlayer = SoundPlayer.getInstance();
	
	@Override
	public void moveExecuted(Move doneMove) {
		if (doneMove instanceof CallingMarriageMove) {
			CallingMarriageMove move = (CallingMarriageMove) doneMove;
			if (move.player instanceof ComputerPlayer) {
				// Picks "40" when is40 is true and "20" otherwise.
				soundPlayer.playSound(move.is40() ? "40" : "20");
			}
		} else if (doneMove instanceof ClosingMove) {
			ClosingMove move = (ClosingMove) doneMove;
			if (move.player instanceof ComputerPlayer) {
				soundPlayer.playSound("close");
			}
		} else if (doneMove instanceof DefaultCardMove) {
			DefaultCardMove move = (DefaultCardMove) doneMove;
			if (!(move.player instanceof ComputerPlayer)) {
				soundPlayer.playSound("playCard");
			}
		} else if (!(doneMove instanceof WiningTrickCardMove)) {
			// nextFloat is in [0, 1), so about 7 in 100 such moves play a clip. nextInt(5) gives
			// an index from 0 to 4, which covers the five RANDOM entries.
			if (random.nextFloat() < 0.07) {
				soundPlayer.playSound(RANDOM[random.nextInt(5)]);
			}
		}
	}

	@Override
	public void onRoundStarted() {
		soundPlayer.playSound("roundStart");
	}

	@Override
	public void onRoundFinished(SchnapsenPlayer winningPlayer, SchnapsenPlayer losingPlayer, int game, boolean skunked) {
		// A skunked round plays no finish sound, whoever won.
		if (skunked) {
			return;
		}
		if (winningPlayer instanceof ComputerPlayer) {
			// Chooses one of the two finish clips with even odds. Nothing plays when the computer
			// loses.
			boolean firstHand = random.nextBoolean();
			soundPlayer.playSound(firstHand ? "roundFinish1" : "roundFinish2");
		}
	}

	@Override
	public void onGameFinished(SchnapsenPlayer winningPlayer, SchnapsenPlayer losingPlayer, int game) {
		if (winningPlayer instanceof ComputerPlayer) {
			boolean firstHand = random.nextBoolean();
			soundPlayer.playSound(firstHand ? "gameFinish1" : "gameFinish2");
		}
	}
}
