/*
 * Command that shows the screen named at construction with both changeScreen flags true, whereas
 * ShowScreenAction passes false as the first flag.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.screen.ScreenChanger;

public class ShowDialogAction implements Action {
	
	private final ScreenChanger changer;
	private final String dialogName;

	public ShowDialogAction(ScreenChanger changer, String dialogName) {
		this.changer = changer;
		this.dialogName = dialogName;
	}
	
	@Override
	public void doAction() {
		changer.changeScreen(dialogName, true, true);
	}
}
