/*
 * Clears all statistics via the shared model, which also saves, then hands control to the wrapped
 * action.
 */
package com.lorridex.gui.statistics;

import com.lorridex.gui.action.Action;

public class ResetStatisticAction implements Action {

	private final Action nextAction;

	public ResetStatisticAction(Action nextAction) {
		this.nextAction = nextAction;
	}

	@Override
	public void doAction() {
		StatisticModel.getInstance().clear();
		nextAction.doAction();
	}

}
