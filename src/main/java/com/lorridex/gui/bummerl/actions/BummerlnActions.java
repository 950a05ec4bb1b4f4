/*
 * Builds the table that maps screen object names to the actions their clicks run. It also sets up
 * the BummerlFinishAction singleton that BummerlnUpdater.initialize needs, so it must be called
 * before that.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.gui.action.Action;
import com.lorridex.gui.action.HideDialogAction;
import com.lorridex.gui.action.ShowDialogAction;
import com.lorridex.gui.common.screen.ScreenChanger;

import java.util.HashMap;
import java.util.Map;

public class BummerlnActions {
	public static final Map<String, Action> getActions(ScreenChanger changer) {
		BummerlFinishAction.initialize(changer);
		Map<String, Action> result = new HashMap<String, Action>();
		
		// Point buttons 1 to 3 each open the points dialog with that amount pending.
		for (int i = 1; i <= 3; i++) {
			result.put("bummerl_points_"+i, new OpenWritePointAction(changer, i));
		}
		
		// The er buttons pass player index 0 and the du buttons player index 1.
		result.put("bummerl_wp_er", new PointAction(changer, 0));
		result.put("bummerl_wp_du", new PointAction(changer, 1));
		result.put("bummerl_wp_back", new CloseWritePointAction(changer));

		// Keys match the bummerl_calling_<i>_button objects that BummerlnUpdater looks up.
		for (int i = 0; i < 4; i++) {
			result.put("bummerl_calling_"+i+"_button", new OpenWriteCallingAction(changer, i));
		}
		
		result.put("bummerl_wc_er", new CallingAction(changer, 0));
		result.put("bummerl_wc_du", new CallingAction(changer, 1));
		result.put("bummerl_wc_back", new HideDialogAction(changer));
		
		result.put("bummerl_undo", new UndoAction());
		result.put("bummerl_clearAll", new ShowDialogAction(changer, "bummerl_resetDialog"));
		result.put("bummerl_close", new ShowDialogAction(changer, "bummerl_closingDialog"));
		result.put("bummerl_ddfr", new SetCardSetAction());
		
		result.put("bummerl_cl_no", new HideDialogAction(changer));
		result.put("bummerl_bf_ok", new HideDialogAction(changer));
		
		result.put("bummerl_re_no", new HideDialogAction(changer));
		result.put("bummerl_re_yes", new ClearAllAction(changer));
		
		result.put("bummerl_sd_0", new SelectDealerAction(changer, 0));
		result.put("bummerl_sd_1", new SelectDealerAction(changer, 1));
		
		//universal back button
		result.put("back_bummerl_closingDialog", new HideDialogAction(changer));
		result.put("back_bummerl_resetDialog", new HideDialogAction(changer));
		result.put("back_bummerl_bummerlFinishDialog", new HideDialogAction(changer));
		result.put("back_bummerl_writePointsDialog", new HideDialogAction(changer));
		result.put("back_bummerl_writeCallingDialog", new HideDialogAction(changer));
		
		return result;
	}
}
