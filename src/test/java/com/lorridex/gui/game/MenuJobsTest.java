/*
 * Drives the menus of the headless game through GameHarness: the sound button, choosing card set
 * and skin by swiping, the statistics page and its reset dialog, the store pages with an unpaid
 * and a test store, and when the ads show. Each test starts the app with start. Options, sound
 * settings, statistics and billing are read from their shared instances and from the preferences
 * folder the harness provides.
 */
package com.lorridex.gui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.billing.SchnapsenBilling;
import com.lorridex.gui.billing.TestBillingInterface;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.options.SchnapsenOptions;
import com.lorridex.gui.sound.SoundSettings;

import org.junit.Test;

public class MenuJobsTest extends GameHarness {

	@Test
	public void theSoundButtonSwitchesTheSoundAndKeepsIt() {
		start();
		startGame();
		boolean before = SoundSettings.getInstance().isSoundEnabled();
		// The switch is stored at once under the key "sound" of the "schnapsen" preferences, and
		// the button image shows the new state: sound that was on shows btnSoundOffUs.
		click("schnapsenScreen", "soundButton");
		assertEquals(!before, SoundSettings.getInstance().isSoundEnabled());
		assertEquals(!before, Gdx.app.getPreferences("schnapsen").getBoolean("sound"));
		ButtonScreenObject button = (ButtonScreenObject) screen("schnapsenScreen").getScreenObject("soundButton");
		assertEquals(before ? "btnSoundOffUs" : "btnSoundOnUs", button.getImage());
	}

	private String trumpText() {
		return ((TextScreenObject) screen("schnapsenScreen").getScreenObject("trumpText")).getText().toString();
	}

	@Test
	public void swipingChoosesTheCardSetAndTheSkinOfTheNextGame() {
		start();
		SchnapsenOptions options = SchnapsenOptions.getInstance();
		// The card set and skin are set to 1 before the page opens, so one swipe of 200 to the
		// left is expected to give 2 whatever was stored before.
		options.cardSet = 1;
		options.skin = 1;
		click("gamePresentation", "gp_options");
		renderUntil(() -> isShown("selectCardset"));
		render(10);
		swipe(500, 200, 300, 200);
		assertEquals(2, options.cardSet);
		click("selectCardset", "settings_skins");
		renderUntil(() -> isShown("selectSkin"));
		render(10);
		swipe(500, 200, 300, 200);
		assertEquals(2, options.skin);
		// Both choices are written to the "app2schnapsen" preferences while the player is still in
		// the options pages.
		assertEquals(2, Gdx.app.getPreferences("app2schnapsen").getInteger("cardset"));
		assertEquals(2, Gdx.app.getPreferences("app2schnapsen").getInteger("skin"));

		click("selectSkin", "cs_back");
		renderUntil(() -> isShown("gamePresentation"));
		startGame();
		// The trump text names one of the four suits in German.
		assertTrue(trumpText(), trumpText().matches("Trumpf: (Blatt|Schelle|Herz|Eichel)"));
		assertFalse("the logo belongs to the second skin", ((ImageScreenObject) screen("schnapsenScreen").getScreenObject("bgGame2Logo")).visible);
	}

	private String finishedGames() {
		return ((TextScreenObject) screen("statisticPage").getScreenObject("b_sum")).getText().toString();
	}

	@Test
	public void statisticsCountAFinishedGameAndResetEmptiesThem() {
		start();
		startGame();
		// The game is finished against op_opponent1, so it is expected under st_1 and st_all but
		// not under st_2.
		finishGame();
		click("gameFinishedScreen", "gf_ok");
		click("newGameScreen", "ng_exit");
		renderUntil(() -> isShown("gamePresentation"));

		click("gamePresentation", "gp_statistic");
		renderUntil(() -> isShown("statisticPage"));
		render(2);
		assertEquals("1", finishedGames());
		click("statisticPage", "st_1");
		assertEquals("1", finishedGames());
		click("statisticPage", "st_2");
		assertEquals("0", finishedGames());

		click("statisticPage", "st_all");
		click("statisticPage", "st_reset");
		assertTrue(isShown("statisticResetDialog"));
		// sr_no closes the dialog and keeps the count; only sr_yes empties the statistics.
		click("statisticResetDialog", "sr_no");
		assertEquals("1", finishedGames());
		click("statisticPage", "st_reset");
		click("statisticResetDialog", "sr_yes");
		assertFalse(isShown("statisticResetDialog"));
		assertEquals("0", finishedGames());
	}

	@Test
	public void buyAndRestoreOnTheUnpaidStoreShowTheShopError() {
		// The default start uses DummyBillingInterface(false), so both buying and restoring end in
		// shopError and nothing counts as purchased.
		start();
		click("gamePresentation", "fullVersion");
		renderUntil(() -> isShown("fullVersionPresentationPage"));
		click("fullVersionPresentationPage", "fp_buy");
		assertTrue(isShown("shopError"));
		click("shopError", "shop_error");
		assertFalse(isShown("shopError"));
		click("fullVersionPresentationPage", "fp_restore");
		assertTrue(isShown("shopError"));
		assertFalse(BillingFactory.getInstance().allItemsPurchased());
	}

	@Test
	public void theBannerShowsOnTheGameScreenOnlyWhileAdsAreNotBought() {
		start();
		assertFalse(banner.visible());
		startGame();
		// Starting a game shows the interstitial once and turns the banner on; leaving by pause
		// and exit turns it off again.
		assertEquals("the interstitial before the game", 1, interstitial.shown);
		assertTrue(banner.visible());
		click("schnapsenScreen", "g_pause");
		click("pauseScreen", "pa_exit");
		renderUntil(() -> isShown("gamePresentation"));
		render(2);
		assertFalse(banner.visible());
	}

	@Test
	public void purchasesHideTheAdsAndTheFullVersionButtons() {
		TestBillingInterface store = new TestBillingInterface();
		start(store);
		// Only the ad-free item is bought before the game, which already suppresses the
		// interstitial and the banner.
		store.requestPurchase(SchnapsenBilling.BILLING_ADFREE);
		startGame();
		assertEquals("no interstitial once ad-free is bought", 0, interstitial.shown);
		assertFalse(banner.visible());
		click("schnapsenScreen", "g_pause");
		click("pauseScreen", "pa_exit");
		renderUntil(() -> isShown("gamePresentation"));

		ButtonScreenObject fullVersion = (ButtonScreenObject) screen("gamePresentation").getScreenObject("fullVersion");
		render(2);
		// The fullVersion button stays visible while other items are still unbought.
		assertTrue(fullVersion.visible);
		click("gamePresentation", "fullVersion");
		renderUntil(() -> isShown("fullVersionPresentationPage"));
		click("fullVersionPresentationPage", "fp_buy");
		// Buying from the full-version page hides its buy button, and back in the menu the
		// fullVersion button is hidden too.
		assertFalse(((ButtonScreenObject) screen("fullVersionPresentationPage").getScreenObject("fp_buy")).visible);
		click("fullVersionPresentationPage", "fp_mainmenu");
		renderUntil(() -> isShown("gamePresentation"));
		render(2);
		assertFalse(fullVersion.visible);
	}
}
