/*
 * Always answers with a closing move for the computer player, whatever the game state.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.Move;

public class CloseAction extends AbstractSchnapsenAction {

	@Override
	public Move getNextMove(SchnapsenModel model) {
		return new ClosingMove(model.computerPlayer);
	}
	
}
