/*
 * Lets the user pick one of four skin images, starting from the skin index stored in the options
 * and writing every new selection back to the options and saving them at once.
 */
package com.lorridex.gui.screens;

import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.options.SchnapsenOptions;

import java.util.Arrays;

public class SelectSkinScreenUpdater extends AbstractSelectionScreenUpdater {
	private static final String[] IMAGE_NAMES = new String[] { "skin1", "skin2", "skin3", "skin4" };

	protected SelectSkinScreenUpdater(AnalyticsProvider analyticsProvider)  {
		super(Arrays.asList(IMAGE_NAMES), "selectSkin", analyticsProvider);
	}

	@Override
	public void initialize(DefaultScreenImpl screenImpl) {
		// Seeds the inherited selection data from the stored skin index before the base class
		// initialize runs.
		data = new SelectionScreenData(SchnapsenOptions.getInstance().skin);
		super.initialize(screenImpl);
	}

	@Override
	protected void onSelectionChanged(int selectedIndex) {
		SchnapsenOptions.getInstance().skin = selectedIndex;
		SchnapsenOptions.getInstance().save();
	}
}
