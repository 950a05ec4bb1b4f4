/*
 * Command that switches back to the "schnapsenScreen" screen and then calls resumePause on it.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.Application;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.screens.SchnapsenScreen;

public class ResumeSchnapsenAction implements Action {
	
	private final ScreenChanger changer;
	
	public ResumeSchnapsenAction(ScreenChanger changer) {
		this.changer = changer;
	}
	
	@Override
	public void doAction() {
		SchnapsenScreen schnapsenScreen = (SchnapsenScreen)((Application)changer).getScreen("schnapsenScreen");
		// Switches before resuming, the reverse of NextRoundSchnapsenAction, which resumes first.
		changer.changeScreen("schnapsenScreen",  false, true);	
		schnapsenScreen.resumePause();
	}
}
