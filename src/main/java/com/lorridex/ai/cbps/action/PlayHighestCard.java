/*
 * Plays the highest valid card outside any held marriage suit, through the shared helper.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;

public class PlayHighestCard extends PlayCard {
	
	@Override
	public Move getNextMove(SchnapsenModel model) {
		return getNextMove(model, true);
	}
	
}
