/*
 * Handles a click on a calling button: a calling that is already taken is removed from both
 * players, while a free one opens the calling dialog.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class OpenWriteCallingAction implements Action {

	private final ScreenChanger changer;
	private final int calling;

	public OpenWriteCallingAction(ScreenChanger changer, int calling) {
		this.changer = changer;
		this.calling = calling;
	}

	@Override
	public void doAction() {
		BummerlModel model = BummerlModel.getInstance();
		if(BummerlModel.getInstance().players[0].callings[calling] || BummerlModel.getInstance().players[1].callings[calling]){
			model.players[0].callings[calling] = false;
			model.players[1].callings[calling] = false;
		}else{
			// pendingCalling positions the dialog through WriteCallingUpdater and tells
			// CallingAction which calling to set.
			BummerlModel.getInstance().pendingCalling = calling;
			changer.changeScreen("bummerl_writeCallingDialog", true, true);
		}
	}
}
