/*
 * Closes the points dialog without writing anything; resetting pendingPoints to -1 clears the
 * highlight that BummerlnUpdater draws on the points buttons.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class CloseWritePointAction implements Action {

	private final ScreenChanger changer;

	public CloseWritePointAction(ScreenChanger changer) {
		this.changer = changer;
	}

	@Override
	public void doAction() {
		BummerlModel.getInstance().pendingPoints = -1;
		changer.removeOnTopScreen();
	}

}
