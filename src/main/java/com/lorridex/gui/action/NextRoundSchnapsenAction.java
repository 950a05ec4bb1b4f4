/*
 * Command that resumes the screen registered as "schnapsenScreen" and then switches to it with the
 * same flags ShowScreenAction uses for an animated change.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.Application;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.screens.SchnapsenScreen;

public class NextRoundSchnapsenAction implements Action {
	
	private final ScreenChanger changer;

	public NextRoundSchnapsenAction(ScreenChanger changer) {
		this.changer = changer;
	}
	
	@Override
	public void doAction() {
		// Requires the changer to be an Application holding a SchnapsenScreen under that name,
		// otherwise the casts throw.
		SchnapsenScreen roundScreen = (SchnapsenScreen)((Application)changer).getScreen("schnapsenScreen");
		roundScreen.resume();	
		changer.changeScreen("schnapsenScreen",  false, true);
	}
	

}
