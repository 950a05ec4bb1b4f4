/*
 * Command that, each time it runs, asks the held ScreenChanger to remove its on-top screen.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.screen.ScreenChanger;

public class HideDialogAction implements Action {
	
	private final ScreenChanger changer;
	
	public HideDialogAction(ScreenChanger changer) {
		this.changer = changer;
	}
	
	@Override
	public void doAction() {
		changer.removeOnTopScreen();
	}

}
