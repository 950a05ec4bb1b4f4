/*
 * Undo button action; it delegates entirely to BummerlModel.undoStep.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;

public class UndoAction implements Action{

	@Override
	public void doAction() {
		BummerlModel.getInstance().undoStep();
	}
	
}
