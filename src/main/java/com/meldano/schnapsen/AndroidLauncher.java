/*
 * Starts the game on Android: onCreate sets up the store billing and an ad purchase state that
 * listens for purchase changes, then hands libGDX the game built by SchnapsenLoader with no ads,
 * analytics tied to this activity, and actions for closing, the social page, rating and help.
 * onDestroy releases the billing.
 */
package com.meldano.schnapsen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorridex.android.core.AndroidAnalyticsProvider;
import com.lorridex.android.core.CloseApplicationAction;
import com.lorridex.android.core.FacebookPageAction;
import com.lorridex.android.core.RunOnUiThreadAction;
import com.lorridex.android.free.billing.AndroidBilling;
import com.lorridex.gui.SchnapsenLoader;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.ads.NopAdDisplayer;
import com.lorridex.gui.analytics.AnalyticsActionFactory;
import com.lorridex.gui.billing.AdPurchaseState;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.billing.SchnapsenBilling;

/** The Activity that Android starts: it hands the phone's billing, analytics and actions to the game. */
public class AndroidLauncher extends AndroidApplication {

	private static final String HELP_PAGE = "https://de.wikipedia.org/wiki/Schnapsen";

	/**
	 * Kept in a field so that onDestroy can dispose it.
	 */
	private AndroidBilling billing;
	AdPurchaseState adPurchaseState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		billing = new AndroidBilling(SchnapsenBilling.PURCHASEABLE_ITEMS, this);
		adPurchaseState = new AdPurchaseState();
		BillingFactory.getInstance().addPurchaseChangeListener(adPurchaseState);
		SchnapsenLoader loader = new SchnapsenLoader(NopAdDisplayer.INSTANCE, NopAdDisplayer.INSTANCE,
				new AnalyticsActionFactory(new AndroidAnalyticsProvider(this)));
		initialize(loader.createApplication(adPurchaseState, new SchnapsenLoader.ExternalActionProvider() {
			@Override
			public Action closeApplication() {
				return new CloseApplicationAction(AndroidLauncher.this);
			}

			@Override
			public Action facebookButton() {
				// The page action is wrapped in RunOnUiThreadAction with this activity, in the
				// same way as the view actions below.
				return new RunOnUiThreadAction(AndroidLauncher.this, new FacebookPageAction(AndroidLauncher.this));
			}

			@Override
			public Action rateGameButton() {
				// Rating opens the store's details page for this app through a market URI built
				// from the application id.
				return view("market://details?id=" + BuildConfig.APPLICATION_ID);
			}

			@Override
			public Action help() {
				return view(HELP_PAGE);
			}
		}), new AndroidApplicationConfiguration());
	}

	/**
	 * Builds a view intent for the URI, so the help page opens in whatever app handles the link;
	 * starting it is handed to RunOnUiThreadAction with this activity.
	 */
	private Action view(String uri) {
		return new RunOnUiThreadAction(this, () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))));
	}

	@Override
	protected void onDestroy() {
		// The billing is disposed before the superclass teardown runs.
		billing.dispose();
		super.onDestroy();
	}
}
