/*
 * Stores the chosen amount (1 to 3, from BummerlnActions) as pendingPoints, which highlights its
 * button, and opens the points dialog.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class OpenWritePointAction implements Action{
	
	private final ScreenChanger changer;
	private final int points;
	
	
	public OpenWritePointAction(ScreenChanger changer, int points){
		this.changer = changer;
		this.points = points;
	}
	@Override
	public void doAction() {
		BummerlModel.getInstance().pendingPoints = points;
		changer.changeScreen("bummerl_writePointsDialog", true, true);
	}
}
