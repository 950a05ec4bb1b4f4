/*
 * Resets the whole model, closes the confirmation dialog on top, then opens dealer selection so a
 * new sheet starts with a dealer.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class ClearAllAction implements Action{
	
	private final ScreenChanger changer;
	
	
	public ClearAllAction(ScreenChanger changer){
		this.changer = changer;
	}
	
	@Override
	public void doAction() {
		BummerlModel.getInstance().clearAll();
		changer.removeOnTopScreen();
		changer.changeScreen("bummerl_selectDealer", true, true);
	}

}
