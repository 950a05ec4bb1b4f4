/*
 * Toggles cardSetId between 0 and 1; any value other than 0 becomes 0.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;

public class SetCardSetAction implements Action {

	@Override
	public void doAction() {
		BummerlModel.getInstance().cardSetId = BummerlModel.getInstance().cardSetId == 0 ? 1 : 0;
	}
}
