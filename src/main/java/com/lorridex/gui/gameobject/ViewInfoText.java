/*
 * Listens to executed moves and shows one line of text when the computer closes or exchanges the
 * trump card; the line stays until the next round starts, which clears it. The human player's
 * moves, the end of a round and the end of the game leave it unchanged.
 */
package com.lorridex.gui.gameobject;

import com.lorridex.data.executor.MoveExecutorListener;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.ExchangeTrumpCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.i18n.TextProvider;

/** One line telling the player what the computer did that the cards don't show: closing and the trump jack exchange. */
public class ViewInfoText implements MoveExecutorListener {

	private final TextScreenObject text;
	private final SchnapsenModel model;
	private final TextProvider textProvider;

	public ViewInfoText(TextScreenObject text, SchnapsenModel model, TextProvider textProvider) {
		this.text = text;
		this.model = model;
		this.textProvider = textProvider;
	}

	@Override
	public void moveExecuted(Move move) {
		// Only moves whose player equals the model's computer player count; the type test runs
		// before each cast, so other move types never reach it.
		if (move instanceof ClosingMove && ((ClosingMove) move).player.equals(model.computerPlayer)) {
			text.setText(textProvider.getText("schnapsen.game.info.closed"));
		} else if (move instanceof ExchangeTrumpCardMove && ((ExchangeTrumpCardMove) move).player.equals(model.computerPlayer)) {
			// Both texts are looked up by key in the TextProvider each time they are shown.
			text.setText(textProvider.getText("schnapsen.game.info.exchanged"));
		}
	}

	@Override
	public void onRoundFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int points, boolean gameFinished) {
	}

	@Override
	public void onRoundStarted() {
		text.setText("");
	}

	@Override
	public void onGameFinished(SchnapsenPlayer playerWon, SchnapsenPlayer playerLost, int winSpel) {
	}
}
