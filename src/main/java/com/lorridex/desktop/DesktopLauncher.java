package com.lorridex.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorridex.gui.SchnapsenLoader;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.ads.NopAdDisplayer;
import com.lorridex.gui.analytics.AnalyticsActionFactory;
import com.lorridex.gui.billing.AdPurchaseState;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.billing.BillingInterface;
import com.lorridex.gui.billing.DummyBillingInterface;
import com.lorridex.gui.billing.SchnapsenBilling;
import com.lorridex.gui.common.Application;
import com.meldano.schnapsen.BuildConfig;

/**
 * Starts Schnapsen in a desktop window. The desktop has no store: billing is unpaid and unsupported, there are no ads
 * and no analytics; the phone actions open their web pages.
 */
public class DesktopLauncher {

	public static final String FACEBOOK_PAGE = "https://www.facebook.com/example-card-game-page";
	public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
	public static final String HELP_PAGE = "https://de.wikipedia.org/wiki/Schnapsen";

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Schnapsen");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(createApplication(new DummyBillingInterface(false), NopAdDisplayer.INSTANCE, NopAdDisplayer.INSTANCE), config);
	}

	/** Builds the game as the desktop runs it, with the store and the ads that the host hands in. */
	public static Application createApplication(BillingInterface billing, AdDisplayer bannerAd, AdDisplayer interstitial) {
		BillingFactory.initialize(billing, SchnapsenBilling.PURCHASEABLE_ITEMS);
		AdPurchaseState adPurchaseState = new AdPurchaseState();
		BillingFactory.getInstance().addPurchaseChangeListener(adPurchaseState);
		SchnapsenLoader loader = new SchnapsenLoader(bannerAd, interstitial, AnalyticsActionFactory.NOOP);
		return loader.createApplication(adPurchaseState, new SchnapsenLoader.ExternalActionProvider() {
			@Override
			public Action closeApplication() {
				return () -> Gdx.app.exit();
			}

			@Override
			public Action facebookButton() {
				return () -> Gdx.net.openURI(FACEBOOK_PAGE);
			}

			@Override
			public Action rateGameButton() {
				return () -> Gdx.net.openURI(STORE_PAGE);
			}

			@Override
			public Action help() {
				return () -> Gdx.net.openURI(HELP_PAGE);
			}
		});
	}
}
