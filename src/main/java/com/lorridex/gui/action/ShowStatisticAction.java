/*
 * Command that records the selected statistic index in the shared StatisticModel singleton, then
 * switches to "statisticPage", animated if requested.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.statistics.StatisticModel;

public class ShowStatisticAction implements Action {
	
	private final ScreenChanger changer;
	private final int selected;
	private boolean animated;

	public ShowStatisticAction(ScreenChanger changer, int selected, boolean animated) {
		this.changer = changer;
		this.selected = selected;
		this.animated = animated;
	}
	
	@Override
	public void doAction() {
		// Set before the screen change so the selection is in place when the page is shown.
		StatisticModel.getInstance().currentSelected = selected;
		changer.changeScreen("statisticPage", false, animated);
	}

}
