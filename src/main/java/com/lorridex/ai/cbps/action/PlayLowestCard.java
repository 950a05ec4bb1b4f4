/*
 * Chooses the computer's move by calling the inherited two-argument getNextMove with its flag set
 * to false.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;

public class PlayLowestCard extends PlayCard {
	
	@Override
	public Move getNextMove(SchnapsenModel model) {
		return getNextMove(model, false);
	}
	
}
