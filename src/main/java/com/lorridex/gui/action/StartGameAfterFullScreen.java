/*
 * Command that shows a fullscreen ad unless the ad-free item is purchased, optionally saves a
 * chosen opponent into the options, and then starts a new game through its own
 * StartSchnapsenAction.
 */
package com.lorridex.gui.action;

import com.lorridex.data.ai.SchnapsenOpponent;
import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.billing.SchnapsenBilling;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.options.SchnapsenOptions;

public class StartGameAfterFullScreen implements Action {

	private final AdDisplayer fullscreenAd;
	private final Action startNewGame;
	/**
	 * May be null, in which case the saved opponent is left unchanged.
	 */
	private SchnapsenOpponent opponent;

	public StartGameAfterFullScreen(ScreenChanger changer, AnalyticsProvider analytics, AdDisplayer fullscreenAd,
			SchnapsenOpponent opponent) {
		this.fullscreenAd = fullscreenAd;
		this.opponent = opponent;
		this.startNewGame = new StartSchnapsenAction(changer, analytics);
	}

	@Override
	public void doAction() {
		if (!BillingFactory.getInstance().isItemPurchased(SchnapsenBilling.BILLING_ADFREE)) {
			this.fullscreenAd.showAd();
		}
		if (opponent != null) {
			SchnapsenOptions options = SchnapsenOptions.getInstance();
			options.opponent = opponent;
			options.save();
		}
		// Runs right after showAd returns; starting the game saves the options once more.
		startNewGame.doAction();
	}

}
