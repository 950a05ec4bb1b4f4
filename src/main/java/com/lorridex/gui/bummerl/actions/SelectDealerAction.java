/*
 * Makes the chosen player both the current dealer and the bummerl dealer, then closes the dealer
 * selection screen.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class SelectDealerAction implements Action {
	
	private final ScreenChanger changer;
	private final int dealer;
	
	public SelectDealerAction(ScreenChanger changer, int dealer){
		this.changer = changer;
		this.dealer  = dealer;
	}

	@Override
	public void doAction() {
		BummerlModel model = BummerlModel.getInstance();
		model.dealer = dealer;
		model.bummerlDealer = dealer;
		changer.removeOnTopScreen();
	}

}
