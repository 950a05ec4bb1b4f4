/*
 * Base for the computer player's strategy actions, where each subclass turns the current game
 * model into a single move.
 */
package com.lorridex.ai.cbps.action;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;

import me.lanrarel.androidgames.cbps.CbpsAction;

public abstract class AbstractSchnapsenAction extends CbpsAction {

	public abstract Move getNextMove(SchnapsenModel model);
	
}
