/*
 * Starts a new game, first showing a fullscreen ad unless the ad-free item has been purchased.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.common.screen.ScreenChanger;

public class ShowFullScreenAd implements Action {

	private final Action startNewGame;
	private final AdDisplayer fullscreenAd;

	public ShowFullScreenAd(ScreenChanger changer, AnalyticsProvider analytics, AdDisplayer fullscreenAd){
		this.fullscreenAd = fullscreenAd;
		this.startNewGame = new StartSchnapsenAction(changer, analytics);
	}

	public void doAction() {
		if(!BillingFactory.getInstance().isItemPurchased("com.meldano.schnapsen.adfree")) {
			fullscreenAd.showAd();
		}

		// Runs in both cases, right after any ad call returns.
		startNewGame.doAction();
	}
}
