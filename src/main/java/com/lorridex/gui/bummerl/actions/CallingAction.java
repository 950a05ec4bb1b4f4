/*
 * Records a calling for one player from the calling dialog.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class CallingAction implements Action {

	private final ScreenChanger changer;
	private final int playerIndex;

	public CallingAction(ScreenChanger changer, int playerIndex) {
		this.changer = changer;
		this.playerIndex = playerIndex;
	}

	@Override
	public void doAction() {
		BummerlModel model = BummerlModel.getInstance();
		// The calling at pendingCalling is set only when neither player holds it, so a calling
		// never belongs to both players; the dialog closes either way.
		if (!BummerlModel.getInstance().players[playerIndex].callings[model.pendingCalling]
				&& !BummerlModel.getInstance().players[playerIndex==0?1:0].callings[model.pendingCalling]) {
			model.players[playerIndex].callings[model.pendingCalling] = true;
		}
		changer.removeOnTopScreen();
	}

}
