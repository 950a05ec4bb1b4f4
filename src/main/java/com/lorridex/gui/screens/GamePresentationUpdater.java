/*
 * Hides the "fullVersion" button once either of two full-version purchase ids is owned, asking the
 * billing provider again every frame. initialize must run first to look up the button.
 */
package com.lorridex.gui.screens;

import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;

public class GamePresentationUpdater implements ScreenUpdater {

	private ButtonScreenObject fullVersion;

	@Override
	public void updateScreen(DefaultScreenImpl screen, float delta) {
		// The button stays visible only while neither purchase id is owned.
		this.fullVersion.visible = !BillingFactory.getInstance().isItemPurchased("com.meldano.schnapsen.all")
				&& !BillingFactory.getInstance().isItemPurchased("com.meldano.schnapsen.tmobile.all");
	}

	@Override
	public void initialize(DefaultScreenImpl screen) {
		this.fullVersion = (ButtonScreenObject) screen.getScreenObject("fullVersion");
	}

}
