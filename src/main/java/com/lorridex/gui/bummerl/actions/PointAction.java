/*
 * Writes the pending points for one player into the model as a PointStep.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.data.bummerl.PointStep;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class PointAction implements Action {

	private final ScreenChanger changer;
	private final int playerIndex;

	public PointAction(ScreenChanger changer, int playerIndex) {
		this.changer = changer;
		this.playerIndex = playerIndex;
	}

	@Override
	public void doAction() {
		BummerlModel model = BummerlModel.getInstance();
		changer.removeOnTopScreen();
		// pendingPoints is read here, before the reset below sets it to -1.
		model.executeStep(new PointStep(playerIndex, model.pendingPoints));
		model.pendingPoints = -1;
	}

}
