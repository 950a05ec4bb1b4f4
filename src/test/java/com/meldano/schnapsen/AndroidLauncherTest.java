/*
 * Runs the game's Android launcher under Robolectric and checks how it is wired: it becomes
 * Gdx.app, billing starts with nothing bought, and button ids lead to purchases, analytics log
 * lines, finishing, or started view intents. Each test gets a fresh activity, built in start and
 * destroyed in stop. Buttons are pressed through click, which reads Application's private
 * actionListener by reflection and then drains the main looper. Billing answers come from the
 * BillingClient classes on this classpath, where nothing is owned until a test calls
 * grantPurchase.
 */
package com.meldano.schnapsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;
import com.lorridex.gui.action.ScreenActionListener;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.billing.PurchaseChangedListener;
import com.lorridex.gui.billing.SchnapsenBilling;
import com.lorridex.gui.common.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	@Before
	public void start() {
		// setup drives the activity through create, start and resume, so the launcher's libGDX and
		// billing setup is done before each test. The controller is kept so that stop destroys
		// this same activity.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
	}

	@After
	public void stop() {
		controller.destroy();
	}

	/** Clicks a button of the game: runs the action that the launcher's wiring gave it. */
	private void click(String id) throws ReflectiveOperationException {
		Field actions = Application.class.getDeclaredField("actionListener");
		actions.setAccessible(true);
		((ScreenActionListener) actions.get(launcher.getApplicationListener())).onScreenObjectClicked(id);
		// Idling the main looper runs any work the action posted to the main thread before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent startedActivity() {
		// Robolectric hands out each started intent once, oldest first, so a call right after a
		// click returns that click's intent, or null if it started none.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void theLauncherStartsTheGameWithNothingBought() {
		assertSame(launcher, Gdx.app);
		assertTrue(launcher.getApplicationListener() instanceof Application);
		assertTrue(BillingFactory.getInstance().isBillingSupported());
		assertFalse(BillingFactory.getInstance().isItemPurchased(SchnapsenBilling.BILLING_ADFREE));
		assertTrue(launcher.adPurchaseState.showAds());
	}

	@Test
	public void buyingOnTheUnpaidStoreBuysNothingAndLogsTheEvent() throws ReflectiveOperationException {
		// Here launchBillingFlow reports USER_CANCELED with no purchases, so nothing is bought.
		// The FirebaseAnalytics class here logs each event name at INFO under its tag, and the
		// loop below reads those lines back.
		click("fp_buy");
		assertTrue(BillingFactory.getInstance().getPurchasedItems().isEmpty());
		assertTrue(launcher.adPurchaseState.showAds());
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
			assertEquals(Log.INFO, item.type);
			events.add(item.msg);
		}
		assertTrue(events.toString(), events.contains("fullversion_buy"));
	}

	@Test
	public void aPurchaseReachesTheGameAndRestoreFindsItAgain() throws ReflectiveOperationException {
		List<String> purchased = new ArrayList<>();
		BillingFactory.getInstance().addPurchaseChangeListener(new PurchaseChangedListener() {
			@Override
			public void onPurchased(String item) {
				purchased.add(item);
			}

			@Override
			public void onError(String error) {
			}
		});
		// grantPurchase gives the item to each connected client and reports it as OK, which adds
		// the first entry to purchased and turns ads off.
		BillingClient.grantPurchase(SchnapsenBilling.BILLING_ADFREE);
		assertTrue(BillingFactory.getInstance().isItemPurchased(SchnapsenBilling.BILLING_ADFREE));
		assertFalse(BillingFactory.getInstance().allItemsPurchased());
		assertFalse(launcher.adPurchaseState.showAds());

		// Restore queries the owned purchases, which still hold the granted item. The listener
		// hears it a second time, while the purchased set still counts it once.
		click("fp_restore");
		assertEquals(2, purchased.size());
		assertEquals(SchnapsenBilling.BILLING_ADFREE, purchased.get(1));
		assertEquals(1, BillingFactory.getInstance().getPurchasedItems().size());
	}

	@Test
	public void closeFinishesTheActivity() throws ReflectiveOperationException {
		click("cl_yes");
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void facebookOpensTheAppPageWhenAnAppHandlesItAndTheWebPageOtherwise() throws ReflectiveOperationException {
		// With nothing resolving the fb intent, the button falls back to the https page.
		click("facebookButton");
		assertEquals("https", startedActivity().getData().getScheme());

		ResolveInfo facebookApp = new ResolveInfo();
		facebookApp.activityInfo = new ActivityInfo();
		facebookApp.activityInfo.packageName = "com.facebook.katana";
		facebookApp.activityInfo.name = "Page";
		// Registering an activity for exactly this intent makes it resolvable, so the second click
		// starts the fb link instead.
		shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")), facebookApp);
		click("facebookButton");
		Intent intent = startedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("fb", intent.getData().getScheme());
	}

	@Test
	public void rateAndHelpOpenTheirPages() throws ReflectiveOperationException {
		click("rateGameButton");
		Intent rate = startedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.meldano.schnapsen", rate.getDataString());
		click("helpButton");
		assertEquals("https://de.wikipedia.org/wiki/Schnapsen", startedActivity().getDataString());
	}
}
