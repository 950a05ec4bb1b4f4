/*
 * Connects the selection screen's four card set images to the cardSet option. initialize starts
 * the selection from the current option, and each change is written back to it.
 */
package com.lorridex.gui.screens;

import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.options.SchnapsenOptions;

import java.util.Arrays;

public class SelectCardsetScreenUpdater extends AbstractSelectionScreenUpdater {

	private static final String[] IMAGE_NAMES = new String[] { "cardset1", "cardset2", "cardset3", "cardset4" };

	protected SelectCardsetScreenUpdater(AnalyticsProvider analyticsProvider) {
		super(Arrays.asList(IMAGE_NAMES), "selectCardset", analyticsProvider);
	}

	@Override
	public void initialize(DefaultScreenImpl screen) {
		// The selection data is built from the current option before the base initialize runs.
		data = new SelectionScreenData(SchnapsenOptions.getInstance().cardSet);
		super.initialize(screen);
	}

	@Override
	protected void onSelectionChanged(int selection) {
		SchnapsenOptions.getInstance().cardSet = selection;
	}

}
