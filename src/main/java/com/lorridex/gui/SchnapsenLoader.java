/*
 * Builds the two lookup tables that drive a Schnapsen card game's user interface. getScreens maps
 * screen keys to ScreenLoader callbacks, and each callback builds a fresh ActionScreen from a
 * TextProvider only when it is invoked. getGameActions maps button ids and "back_" keys to the
 * Action each one runs. The tables are joined only by strings: button ids created in the loaders
 * (such as "gp_quickplay") appear as action keys, and action targets (such as "selectOpponent")
 * appear as screen keys. createApplication feeds both tables into an Application, building the
 * screens first and then the actions with the application as the ScreenChanger.
 */
package com.lorridex.gui;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.ai.SchnapsenOpponent;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.action.HideDialogAction;
import com.lorridex.gui.action.NextRoundSchnapsenAction;
import com.lorridex.gui.action.ResumeSchnapsenAction;
import com.lorridex.gui.action.ShowDialogAction;
import com.lorridex.gui.action.ShowScreenAction;
import com.lorridex.gui.action.ShowStatisticAction;
import com.lorridex.gui.action.StartGameAfterFullScreen;
import com.lorridex.gui.action.StartSchnapsenAction;
import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.analytics.AnalyticsActionFactory;
import com.lorridex.gui.billing.AdPurchaseState;
import com.lorridex.gui.billing.AdScreenUpdater;
import com.lorridex.gui.billing.BuyItemAction;
import com.lorridex.gui.billing.RestoreItemsAction;
import com.lorridex.gui.common.Application;
import com.lorridex.gui.common.screen.ActionScreen;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.FadeInScreenAnimation;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.common.screen.ScreenLoader;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screen.ZoomOutScreenAnimation;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.HorizontalAlignment;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.common.screenobject.VerticalAlignment;
import com.lorridex.gui.common.screenobject.ViewTextProperties;
import com.lorridex.gui.i18n.DefaultTextProvider;
import com.lorridex.gui.i18n.TextProvider;
import com.lorridex.gui.screens.FullVersionPresentationUpdater;
import com.lorridex.gui.screens.GameFinishedUpdater;
import com.lorridex.gui.screens.GamePresentationUpdater;
import com.lorridex.gui.screens.NewGameScreen;
import com.lorridex.gui.screens.RoundFinishedUpdater;
import com.lorridex.gui.screens.SchnapsenScreen;
import com.lorridex.gui.screens.SelectCardsetScreen;
import com.lorridex.gui.screens.SelectSkinScreen;
import com.lorridex.gui.screens.StatisticScreenUpdater;
import com.lorridex.gui.sound.SoundMusicButtonAction;
import com.lorridex.gui.statistics.ResetStatisticAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the ad displayers and the analytics factory that the loader and action callbacks capture.
 * Every call to getScreens or getGameActions builds new maps and new objects, but those objects
 * all reach the same three collaborators.
 */
public class SchnapsenLoader {
	
	/**
	 * Reached only through the hide and show updaters built in getScreens, so whether a screen
	 * affects the banner depends on which of those updaters it adds.
	 */
	private final AdDisplayer bannerAd;
	/**
	 * Shown directly by the fullScreenAd screen's show() and handed to every
	 * StartGameAfterFullScreen action in the action table.
	 */
	private final AdDisplayer interstitial;
	/**
	 * Used two ways: create(eventName, action) wraps an action under an event name, and provider()
	 * is passed raw to screens and game-start actions that take it directly.
	 */
	private AnalyticsActionFactory analytics;
	
	/**
	 * Stores the arguments as given without null checks, so a null collaborator fails only when a
	 * loader or action that uses it runs.
	 */
	public SchnapsenLoader(final AdDisplayer bannerAd,
						   final AdDisplayer interstitial,
						   final AnalyticsActionFactory analytics) {
		this.bannerAd = bannerAd;
		this.interstitial = interstitial;
		this.analytics = analytics;
	}
	
	/**
	 * Each ScreenLoader is a deferred builder, so getText lookups and object creation happen on
	 * each loadScreen call, not here. Every screen uses the same 800x480 frame. purchaseState
	 * matters only to the shared showBanner updater.
	 */
	public final Map<String, ScreenLoader> getScreens(final AdPurchaseState purchaseState) {
		final Map<String, ScreenLoader> functions = new HashMap<String, ScreenLoader>();
		
		// Built once per call, and the same instance is added to four screens: gamePresentation,
		// selectOpponent, fullVersionPresentationPage and fullScreenAd.
		final ScreenUpdater hideBanner = AdScreenUpdater.hide(bannerAd);
		// Added only to schnapsenScreen. It is the only place purchaseState reaches any screen.
		final ScreenUpdater showBanner = AdScreenUpdater.show(bannerAd, purchaseState);
		
		// Main menu with tile atlas "pres". The three 330x60 menu buttons sit at y 210, 150 and
		// 90, a 60 px step that equals their height, so they touch with no gap.
		functions.put("gamePresentation", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final String tileAtlas = "pres";
				
				final DefaultScreenImpl presentationPage = new DefaultScreenImpl("gamePresentation",
						new Rectangle(0, 0, 800, 480), new FadeInScreenAnimation(), tileAtlas);
				
				presentationPage.setBackground(new ImageScreenObject("background_image",
						new Rectangle(0, 0, 800, 480), "bg"));
				
				// The y of -1 places the king image one pixel past the frame's lower edge.
				presentationPage.addScreenObject(new ImageScreenObject("king",
						new Rectangle(0.f, -1.f, 186f, 300f), "king"));
				
				presentationPage.addScreenObject(new ImageScreenObject("logo",
						new Rectangle(120, 290, 560, 160), "Logo"));
				
				presentationPage.addScreenObject(new ButtonScreenObject("gp_quickplay",
						new Rectangle(235, 210, 330, 60), "btnLong60Us", "btnLong60S",
						textProvider.getText("schnapsen.pres.play")));
				
				presentationPage.addScreenObject(new ButtonScreenObject("gp_options",
						new Rectangle(235, 150, 330, 60), "btnLong60Us", "btnLong60S",
						textProvider.getText("schnapsen.pres.options")));
				
				presentationPage.addScreenObject(new ButtonScreenObject("gp_statistic",
						new Rectangle(235, 90, 330, 60), "btnLong60Us", "btnLong60S",
						textProvider.getText("schnapsen.pres.stats")));
				
				// helpButton, facebookButton and fullVersion have matching entries in
				// getGameActions. The first two are routed to ExternalActionProvider there.
				presentationPage.addScreenObject(new ButtonScreenObject("helpButton",
						new Rectangle(700, 15, 73, 67), "btnSquareUs", "btnSquareS", "?"));
				
				presentationPage.addScreenObject(new ButtonScreenObject("facebookButton",
						new Rectangle(15, 400, 67, 87), "fb", "fbSelected", "", true));
				
				
				presentationPage.addScreenObject(new ButtonScreenObject("fullVersion",
						new Rectangle(275, 15, 250, 65), "btnFullversionUs", "btnFullversionS", ""));
				
				// The screen's own updater is added before hideBanner. Both updaters stay attached
				// to this screen's instance.
				presentationPage.addUpdater(new GamePresentationUpdater());
				presentationPage.addUpdater(hideBanner);
				
				return presentationPage;
			}
		});
		
		// The map key is "closingScreen", but the id passed to DefaultScreenImpl is
		// "closingDialog". The matching back action is keyed "back_closingDialog", and
		// back_gamePresentation opens this dialog through ShowDialogAction("closingScreen").
		functions.put("closingScreen", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl closingScreen = new DefaultScreenImpl("closingDialog",
						new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
				
				// Standard dialog layering, reused by every zoom dialog here: a full-frame "grey"
				// layer, then a 400x350 "bgDialog" panel at (200, 40), so the panel spans y 40 to
				// 390.
				closingScreen.addScreenObject(new ImageScreenObject("background",
						new Rectangle(0, 0, 800, 480), "grey", false));
				
				closingScreen.addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
				
				final TextScreenObject closingLabel = new TextScreenObject("text", new Rectangle(200, 275, 400, 25),
						new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER),
						textProvider.getText("schnapsen.close.close"));
				
				closingScreen.addScreenObject(closingLabel);
				
				// The yes button sits above the no button (y 80 vs 20). cl_yes maps to the
				// external close action and cl_no maps to HideDialogAction.
				final ButtonScreenObject clYesButton = new ButtonScreenObject("cl_yes", new Rectangle(235, 80, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.close.yes"));
				
				closingScreen.addScreenObject(clYesButton);
				
				final ButtonScreenObject clNoButton = new ButtonScreenObject("cl_no", new Rectangle(235, 20, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.close.no"));
				
				closingScreen.addScreenObject(clNoButton);
				
				// The dialogs whose text is fixed add ZoomScreenUpdater next to their
				// ZoomOutScreenAnimation. The game-finished and new-round dialogs add their own
				// updaters instead.
				closingScreen.addUpdater(new ZoomOutScreenAnimation.ZoomScreenUpdater());
				
				return closingScreen;
			}
		});

		// The layout comes entirely from NewGameScreen. Unlike most loaders, no updater is added
		// here.
		functions.put("newGameScreen", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(final TextProvider textProvider) {
				return new NewGameScreen(textProvider);
			}
		});
		
		functions.put("gameFinishedScreen", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl gameFinishedScreen = new DefaultScreenImpl("gameFinishedScreen",
						new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
				
				gameFinishedScreen.addScreenObject(new ImageScreenObject("background",
						new Rectangle(0, 0, 800, 480), "grey", false));
				
				gameFinishedScreen.addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
				
				// The label is created with empty text. GameFinishedUpdater, which receives the
				// text provider, is the only updater attached to this screen.
				gameFinishedScreen.addScreenObject(new TextScreenObject("text", new Rectangle(200, 275, 400, 25),
						new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER), ""));
				
				// gf_ok is the only button. Its action opens newGameScreen as a dialog rather than
				// replacing the screen.
				gameFinishedScreen.addScreenObject(new ButtonScreenObject("gf_ok", new Rectangle(235, 20, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.gameFinished.ok")));
				
				gameFinishedScreen.addUpdater(new GameFinishedUpdater(textProvider));
				
				return gameFinishedScreen;
			}
		});
		
		// Same layout as the game-finished dialog, plus a "point" label. nr_ok and
		// back_newRoundScreen both map to NextRoundSchnapsenAction.
		functions.put("newRoundScreen", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl newRoundScreen = new DefaultScreenImpl("newRoundScreen",
						new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
				
				newRoundScreen.addScreenObject(new ImageScreenObject("background",
						new Rectangle(0, 0, 800, 480), "grey", false));
				
				newRoundScreen.addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
				
				newRoundScreen.addScreenObject(new TextScreenObject("text", new Rectangle(200, 275, 400, 25),
						new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER), ""));

				// Taller label (60 high, y 190 to 250) placed between the top text and the button.
				// Its ViewTextProperties third argument is 48, where the statistic labels pass 16.
				newRoundScreen.addScreenObject(new TextScreenObject("point", new Rectangle(200, 190, 400, 60),
						new ViewTextProperties("black", null, 48, VerticalAlignment.TOP, HorizontalAlignment.CENTER), ""));

				newRoundScreen.addScreenObject(new ButtonScreenObject("nr_ok", new Rectangle(235, 20, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.newRound.ok")));
				
				newRoundScreen.addUpdater(new RoundFinishedUpdater(textProvider));
				
				return newRoundScreen;
			}
		});
		
		// Error dialog whose message sits at y 305, higher than the other dialogs' 275. Both
		// shop_error and back_shopError only hide it.
		functions.put("shopError", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl dialog = new DefaultScreenImpl("shopError", new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
				
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(0, 0, 800, 480), "grey", false));
				
				dialog.addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
				
				dialog.addScreenObject(new TextScreenObject("text", new Rectangle(200, 305, 400, 25),
						new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER),
						textProvider.getText("schnapsen.shopError.text")));
				
				dialog.addScreenObject(new ButtonScreenObject("shop_error", new Rectangle(235, 20, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.shopError.back")));
				
				dialog.addUpdater(new ZoomOutScreenAnimation.ZoomScreenUpdater());
				
				return dialog;
			}
		});
		
		// The game screen builds its own layout. It is the only screen given showBanner.
		functions.put("schnapsenScreen", new ScreenLoader() {
			
			@Override
			public ActionScreen loadScreen(final TextProvider textProvider) {
				final SchnapsenScreen schnapsenScreen = new SchnapsenScreen(textProvider);
				
				schnapsenScreen.addUpdater(showBanner);
				
				return schnapsenScreen;
			}
		});
		
		// Pause dialog. pa_exit (y 80) goes to the main menu and pa_resume (y 20) maps to
		// ResumeSchnapsenAction. back_pauseScreen behaves like pa_exit, not like resume.
		functions.put("pauseScreen", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl dialog = new DefaultScreenImpl("pauseScreen", new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
				
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(0, 0, 800, 480), "grey", false));
				
				dialog.addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
				
				dialog.addScreenObject(new TextScreenObject("text", new Rectangle(200, 295, 400, 25),
						new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER),
						textProvider.getText("schnapsen.pause.pause")));

				dialog.addScreenObject(new ButtonScreenObject("pa_exit", new Rectangle(235, 80, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.pause.mainMenu")));

				dialog.addScreenObject(new ButtonScreenObject("pa_resume", new Rectangle(235, 20, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.pause.play")));
				
				dialog.addUpdater(new ZoomOutScreenAnimation.ZoomScreenUpdater());
				
				return dialog;
			}
		});

		// Opponent choice with atlas "settings". Four 280x152 portraits form a 2x2 grid: x is 110
		// or 410, y is 238 or 46.
		functions.put("selectOpponent", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(final TextProvider textProvider) {
				final DefaultScreenImpl selectOpponentPage = new DefaultScreenImpl("selectOpponent",
						new Rectangle(0, 0, 800, 480), new FadeInScreenAnimation(), "settings");
				
				selectOpponentPage.setBackground(new ImageScreenObject("background_image",
						new Rectangle(0, 0, 800, 480), "bg"));
				
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_back",
						new Rectangle(13, 13, 87, 80), "btnBackUs", "btnBackS", ""));

				selectOpponentPage.addScreenObject(new ImageScreenObject("opponent1", new Rectangle(110, 238, 280, 152), "opponent1", false));
				
				selectOpponentPage.addScreenObject(new ImageScreenObject("opponent2", new Rectangle(410, 238, 280, 152), "opponent2", false));
				
				selectOpponentPage.addScreenObject(new ImageScreenObject("opponent3", new Rectangle(110, 46, 280, 152), "opponent3", false));
				
				
				selectOpponentPage.addScreenObject(new ImageScreenObject("opponent4", new Rectangle(410, 46, 280, 152), "opponent4", false));
				
				
				// Each play button spans its portrait's lower edge. For example, the top-left
				// button covers y 204 to 264 while its portrait starts at 238. Keys op_opponent1
				// to op_opponent4 each map to a game-start action with a different
				// SchnapsenOpponent.
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_opponent1", new Rectangle(162, 204, 184, 60),
						"btnSmall60US", "btnSmall60S", textProvider.getText("schnapsen.opponent.play")));
				
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_opponent2", new Rectangle(454, 204, 184, 60),
						"btnSmall60US", "btnSmall60S", textProvider.getText("schnapsen.opponent.play")));
				
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_opponent3", new Rectangle(162, 12, 184, 60),
						"btnSmall60US", "btnSmall60S", textProvider.getText("schnapsen.opponent.play")));

				
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_opponent4", new Rectangle(454, 12, 184, 60),
						"btnSmall60US", "btnSmall60S", textProvider.getText("schnapsen.opponent.play")));
				
				// The two 210-wide radio halves sit edge to edge (190 + 210 = 400). op_multi uses
				// the same texture for both states.
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_computer",
						new Rectangle(190, 395, 210, 60), "btnRadioLeftActive", "btnRadioLeftS", textProvider.getText("schnapsen.opponent.computer")));
				
				selectOpponentPage.addScreenObject(new ButtonScreenObject("op_multi",
						new Rectangle(400, 395, 210, 60), "btnRadioRightInactive", "btnRadioRightInactive", textProvider.getText("schnapsen.opponent.multi")));
				
				// Image laid over the op_multi half (x 480 to 639, y 419 to 473).
				selectOpponentPage.addScreenObject(new ImageScreenObject("op_soon",
						new Rectangle(480, 419, 159, 54), "btnKommtBald"));

				selectOpponentPage.addUpdater(hideBanner);
				
				return selectOpponentPage;
			}
		});
		
		// Both selection screens receive analytics.provider() directly instead of being wrapped
		// through create.
		functions.put("selectCardset", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				return new SelectCardsetScreen(analytics.provider(), textProvider);
			}
		});
		
		functions.put("selectSkin", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider)
			{
				return new SelectSkinScreen(analytics.provider(), textProvider);
			}
		});

		// No tile atlas. The full-frame grey layer is added as a screen object on top of the "bg"
		// background, and the 720x354 presentation panel sits on top of that.
		functions.put("fullVersionPresentationPage", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final String tileAtlas = null;
				
				final DefaultScreenImpl fullVersionPresentationPage = new DefaultScreenImpl("fullVersionPresentationPage",
						new Rectangle(0, 0, 800, 480), new FadeInScreenAnimation(), tileAtlas);
				
				fullVersionPresentationPage.setBackground(new ImageScreenObject("background_image",
						new Rectangle(0, 0, 800, 480), "bg"));
				
				fullVersionPresentationPage.addScreenObject(new ImageScreenObject("bg1", new Rectangle(0, 0, 800, 480), "grey", false));
				
				fullVersionPresentationPage.addScreenObject(new ImageScreenObject("bg", new Rectangle(40, 73, 720, 354), "bgFullversionPres", false));
				
				// 65x60 back button placed left of the buy button. fp_mainmenu returns to
				// gamePresentation without an analytics event.
				fullVersionPresentationPage.addScreenObject(new ButtonScreenObject("fp_mainmenu",
						new Rectangle(110, 55, 65, 60), "btnBack60Us", "btnBack60S", ""));
				
				fullVersionPresentationPage.addScreenObject(new ButtonScreenObject("fp_buy",
						new Rectangle(235, 55, 330, 60), "btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.fullVersionPres.buy")));
				
				// Restore is smaller (247x45, y 10 to 55) and sits directly under buy, which
				// starts at y 55. This is the only button here that passes a fifth text-style
				// argument, "white-16".
				fullVersionPresentationPage.addScreenObject(new ButtonScreenObject("fp_restore",
						new Rectangle(277, 10, 247, 45), "btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.fullVersionPres.restore"), "white-16"));
				
				fullVersionPresentationPage.addUpdater(new FullVersionPresentationUpdater());
				fullVersionPresentationPage.addUpdater(hideBanner);
				
				return fullVersionPresentationPage;
			}
		});
		
		// Confirmation dialog. sr_yes runs ResetStatisticAction wrapped around HideDialogAction,
		// while sr_no and the back key only hide it.
		functions.put("statisticResetDialog", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl statisticResetDialog = new DefaultScreenImpl("statisticResetDialog",
						new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
				
				statisticResetDialog.addScreenObject(new ImageScreenObject("background",
						new Rectangle(0, 0, 800, 480), "grey", false));
				
				statisticResetDialog.addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
				
				statisticResetDialog.addScreenObject(new TextScreenObject("text", new Rectangle(200, 275, 400, 25),
						new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER),
						textProvider.getText("schnapsen.statisticReset.text")));

				statisticResetDialog.addScreenObject(new ButtonScreenObject("sr_yes", new Rectangle(235, 80, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.statisticReset.yes")));
				
				statisticResetDialog.addScreenObject(new ButtonScreenObject("sr_no", new Rectangle(235, 20, 330, 60),
						"btnLong60Us", "btnLong60S", textProvider.getText("schnapsen.statisticReset.no")));
				
				statisticResetDialog.addUpdater(new ZoomOutScreenAnimation.ZoomScreenUpdater());
				
				return statisticResetDialog;
			}
		});
		
		// Statistics page with atlas "statistik". A tab row sits at y 10, and below it four
		// 190x240 panels at x 5, 205, 405 and 605 (a 200 px step). Each panel holds a title at y
		// 310, two column headers at 281, two value columns at 258, a right-aligned row-label
		// block and a sum label at 160.
		functions.put("statisticPage", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(final TextProvider textProvider) {
				final DefaultScreenImpl statisticPage = new DefaultScreenImpl("statisticPage", new Rectangle(0, 0, 800, 480), new FadeInScreenAnimation(), "statistik");
				
				statisticPage.setBackground(new ImageScreenObject("background_image", new Rectangle(0, 0, 800, 480), "bg"));
				
				statisticPage.addScreenObject(new ButtonScreenObject("st_back", new Rectangle(13, 13, 87, 80), "btnBackUs", "btnBackS", ""));
				
				// Tab buttons: st_all is 120 wide at x 133, then st_1 to st_4 are 87 wide at x
				// 266, 366, 466 and 566. Their actions pass -1 and 0 to 3 to ShowStatisticAction.
				statisticPage.addScreenObject(new ButtonScreenObject("st_all", new Rectangle(133, 10, 120, 87), "btnStatAllOpponentUs", "btnStatAllOpponentS", ""));
				
				statisticPage.addScreenObject(new ButtonScreenObject("st_1", new Rectangle(266, 10, 87, 87), "btnStatOpponent1Us", "btnStatOpponent1S", ""));
				
				statisticPage.addScreenObject(new ButtonScreenObject("st_2", new Rectangle(366, 10, 87, 87), "btnStatOpponent2Us", "btnStatOpponent2S", ""));
				
				statisticPage.addScreenObject(new ButtonScreenObject("st_3", new Rectangle(466, 10, 87, 87), "btnStatOpponent3Us", "btnStatOpponent3S", ""));
				
				statisticPage.addScreenObject(new ButtonScreenObject("st_4", new Rectangle(566, 10, 87, 87), "btnStatOpponent4Us", "btnStatOpponent4S", ""));
				
				statisticPage.addScreenObject(new ButtonScreenObject("st_reset", new Rectangle(697, 13, 87, 80), "btnResetUs", "btnResetS", ""));
				
				statisticPage.addScreenObject(new ImageScreenObject("bg1", new Rectangle(5, 110, 190, 240), "bgStat1", false));
				
				// Text rectangles have zero height. The value labels ending in 0, 1 and _sum start
				// empty, and StatisticScreenUpdater is the only updater attached to fill them.
				statisticPage.addScreenObject(new TextScreenObject("b_text", new Rectangle(5, 310, 190, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Bummerl"));
				
				statisticPage.addScreenObject(new TextScreenObject("b_du", new Rectangle(60, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Du"));
				
				statisticPage.addScreenObject(new TextScreenObject("b_computername", new Rectangle(115, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Er"));
				
				statisticPage.addScreenObject(new TextScreenObject("b_text0", new Rectangle(60, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("b_text1", new Rectangle(115, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				// Row labels are one string split by "\n", so their row count must match what the
				// updater writes into the value columns: 3 rows here, and 4 in the second panel.
				statisticPage.addScreenObject(new TextScreenObject("b_text", new Rectangle(20, 258, 50, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.RIGHT), "Bum.\nSch.\nGes."));
				
				statisticPage.addScreenObject(new TextScreenObject("b_sum", new Rectangle(60, 160, 120, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				// The second panel uses "bgStat2". The other three panels use "bgStat1".
				statisticPage.addScreenObject(new ImageScreenObject("bg2", new Rectangle(205, 110, 190, 240), "bgStat2", false));
				
				statisticPage.addScreenObject(new TextScreenObject("r_text", new Rectangle(205, 310, 190, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Runden"));
				
				statisticPage.addScreenObject(new TextScreenObject("r_du", new Rectangle(260, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Du"));
				
				statisticPage.addScreenObject(new TextScreenObject("r_computername", new Rectangle(315, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Er"));
				
				statisticPage.addScreenObject(new TextScreenObject("r_text0", new Rectangle(260, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("r_text1", new Rectangle(315, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("r_text", new Rectangle(225, 258, 40, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.RIGHT), "1er\n2er\n3er\nGes."));
				
				statisticPage.addScreenObject(new TextScreenObject("r_sum", new Rectangle(260, 160, 120, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new ImageScreenObject("bg3", new Rectangle(405, 110, 190, 240), "bgStat1", false));
				
				statisticPage.addScreenObject(new TextScreenObject("c_text", new Rectangle(405, 310, 190, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "20er/40er"));
				
				statisticPage.addScreenObject(new TextScreenObject("c_du", new Rectangle(460, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Du"));
				
				statisticPage.addScreenObject(new TextScreenObject("c_computername", new Rectangle(515, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Er"));
				
				statisticPage.addScreenObject(new TextScreenObject("c_text0", new Rectangle(460, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("c_text1", new Rectangle(515, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("c_text", new Rectangle(420, 258, 50, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.RIGHT), "20er\n40er\nGes."));
				
				statisticPage.addScreenObject(new TextScreenObject("c_sum", new Rectangle(460, 160, 120, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new ImageScreenObject("bg4", new Rectangle(605, 110, 190, 240), "bgStat1", false));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_text", new Rectangle(605, 310, 190, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "zugedreht"));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_du", new Rectangle(660, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Du"));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_computername", new Rectangle(715, 281, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), "Er"));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_text0", new Rectangle(660, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_text1", new Rectangle(715, 258, 65, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_text", new Rectangle(625, 258, 40, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.RIGHT), "gew.\nverl.\nGes."));
				
				statisticPage.addScreenObject(new TextScreenObject("cl_sum", new Rectangle(660, 160, 120, 0),
						new ViewTextProperties("gray", null, 16, null, HorizontalAlignment.CENTER), ""));
				
				statisticPage.addUpdater(new StatisticScreenUpdater(textProvider));
				
				return statisticPage;
			}
		});
		
		// Screen that shows the interstitial and then moves straight on. The anonymous subclass
		// overrides show() to add that behaviour to DefaultScreenImpl.
		functions.put("fullScreenAd", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				final DefaultScreenImpl fullScreenAdPage = new DefaultScreenImpl("fullScreenAd",
						new Rectangle(0, 0, 800, 480), new FadeInScreenAnimation(), null) {
					// Shows the interstitial and immediately continues to the game via the hidden "fs_next" button.
					@Override
					public void show() {
						// Base show() runs first, then the ad call, then the simulated click. The
						// click triggers the action stored under "fs_next", which is
						// StartSchnapsenAction.
						super.show();
						interstitial.showAd();
						simulateClick("fs_next");
					}
				};
				
				fullScreenAdPage.setBackground(new ImageScreenObject("background_image",
						new Rectangle(0, 0, 800, 480), "bg"));
				
				// A 0.1x0.1 button exists only as a named target for simulateClick, so it cannot
				// be seen or usefully tapped.
				fullScreenAdPage.addScreenObject(new ButtonScreenObject("fs_next",
						new Rectangle(705, 7, 0.1f, 0.1f), "btnForwardUs", "btnForwardS", ""));
				
				// The banner is hidden here while the interstitial is shown.
				fullScreenAdPage.addUpdater(hideBanner);
				
				return fullScreenAdPage;
			}
		});
		
		// Loading screen with neither an animation nor a tile atlas, and no background. The
		// 200-wide image at x 300 is centred horizontally: 300 + 100 = 400, half of 800.
		functions.put("loading", new ScreenLoader() {
			
			@Override
			public ActionScreen loadScreen(final TextProvider textProvider) {
				final DefaultScreenImpl screen = new DefaultScreenImpl("loading",
						new Rectangle(0, 0, 800, 480), null, null);
				
				screen.addScreenObject(new ImageScreenObject("loading",
						new Rectangle(300, 11, 200, 49), "loading", true));
				
				return screen;
			}
		});
		
		return functions;
	}
	
	/**
	 * Each value is either a bare Action or one wrapped by analytics.create under an event name.
	 * Keys are button ids from the loaders, or "back_" followed by a screen's DefaultScreenImpl
	 * id. A new map and new action instances are built on every call.
	 */
	public final Map<String, Action> getGameActions(final ScreenChanger screenChanger, final ExternalActionProvider externalFunctionProvider) {
		final Map<String, Action> actionFunctions = new HashMap<String, Action>();
		
		// adFreeButton and fullVersion open the same page but record different event names.
		actionFunctions.put("adFreeButton", analytics.create("pres_adfree",
				new ShowScreenAction(screenChanger, "fullVersionPresentationPage")));

		actionFunctions.put("shop_error", new HideDialogAction(screenChanger));

		// The purchase action receives the screen changer together with a fixed item id string.
		actionFunctions.put("fp_buy", analytics.create("fullversion_buy",
				new BuyItemAction(screenChanger, "com.meldano.schnapsen.all")));

		actionFunctions.put("fp_restore", analytics.create("fullversion_restore",
				new RestoreItemsAction(screenChanger)));

		// The options button opens the card-set selection screen directly.
		actionFunctions.put("gp_options", analytics.create("pres_options",
				new ShowScreenAction(screenChanger, "selectCardset")));

		// The four opponent buttons differ only in the SchnapsenOpponent constant. go_again and
		// ng_new build the same action type with null in that position.
		actionFunctions.put("op_opponent1", new StartGameAfterFullScreen(screenChanger,
				analytics.provider(), interstitial, SchnapsenOpponent.PUTZI));

		actionFunctions.put("op_opponent2", new StartGameAfterFullScreen(screenChanger,
				analytics.provider(), interstitial, SchnapsenOpponent.SEPP));

		actionFunctions.put("op_opponent3", new StartGameAfterFullScreen(screenChanger,
				analytics.provider(), interstitial, SchnapsenOpponent.TRUDL));

		actionFunctions.put("op_opponent4", new StartGameAfterFullScreen(screenChanger,
				analytics.provider(), interstitial, SchnapsenOpponent.HUBERT));

		actionFunctions.put("op_back", analytics.create("opponent_back",
				new ShowScreenAction(screenChanger, "gamePresentation")));

		// These two pass a third argument of false to ShowScreenAction, unlike the other
		// ShowScreenAction entries.
		actionFunctions.put("settings_cards", analytics.create("settings_cards",
				new ShowScreenAction(screenChanger, "selectCardset", false)));

		actionFunctions.put("settings_skins", analytics.create("settings_skin",
				new ShowScreenAction(screenChanger, "selectSkin", false)));

		actionFunctions.put("cs_back", analytics.create("cardset_back",
				new ShowScreenAction(screenChanger, "gamePresentation")));

		actionFunctions.put("gp_quickplay", analytics.create("pres_quickplay",
				new ShowScreenAction(screenChanger, "selectOpponent")));

		actionFunctions.put("soundButton", new SoundMusicButtonAction(SoundMusicButtonAction.ActionButton.SOUND));

		actionFunctions.put("cl_no", new HideDialogAction(screenChanger));

		actionFunctions.put("fp_mainmenu", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("fullVersion", analytics.create("pres_fullversion",
				new ShowScreenAction(screenChanger, "fullVersionPresentationPage")));

		// This is the key that fullScreenAd's show() clicks. back_fullScreenAd maps to the same
		// action type, so both routes start the game.
		actionFunctions.put("fs_next", new StartSchnapsenAction(screenChanger, analytics.provider()));

		actionFunctions.put("go_again", new StartGameAfterFullScreen(screenChanger, analytics.provider(), interstitial, null));

		actionFunctions.put("go_exit", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("pa_resume", new ResumeSchnapsenAction(screenChanger));

		actionFunctions.put("pa_exit", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("nr_ok", new NextRoundSchnapsenAction(screenChanger));

		// Opened with ShowDialogAction, so the new-game screen appears as a dialog.
		actionFunctions.put("gf_ok", new ShowDialogAction(screenChanger, "newGameScreen"));

		actionFunctions.put("ng_new", new StartGameAfterFullScreen(screenChanger, analytics.provider(), interstitial, null));

		actionFunctions.put("ng_exit", new ShowScreenAction(screenChanger, "gamePresentation"));

		// gp_statistic and st_all both pass -1 but differ in the boolean (true vs false). st_1 to
		// st_4 pass 0 to 3 with false.
		actionFunctions.put("gp_statistic", new ShowStatisticAction(screenChanger, -1, true));

		actionFunctions.put("st_all", new ShowStatisticAction(screenChanger, -1, false));

		actionFunctions.put("st_1", new ShowStatisticAction(screenChanger, 0, false));

		actionFunctions.put("st_2", new ShowStatisticAction(screenChanger, 1, false));

		actionFunctions.put("st_3", new ShowStatisticAction(screenChanger, 2, false));

		actionFunctions.put("st_4", new ShowStatisticAction(screenChanger, 3, false));

		actionFunctions.put("st_back", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("st_reset", new ShowDialogAction(screenChanger, "statisticResetDialog"));

		// The reset action takes the hide action as a constructor argument. The whole chain is
		// wrapped under the "statistic_reset" event.
		actionFunctions.put("sr_yes", analytics.create("statistic_reset",
				new ResetStatisticAction(new HideDialogAction(screenChanger))));

		actionFunctions.put("sr_no", new HideDialogAction(screenChanger));

		// Back-key entries begin here. On the main menu, back opens the closing dialog instead of
		// leaving directly.
		actionFunctions.put("back_gamePresentation", new ShowDialogAction(screenChanger, "closingScreen"));

		actionFunctions.put("back_closingDialog", new HideDialogAction(screenChanger));

		actionFunctions.put("back_newGameScreen", new ShowScreenAction(screenChanger, "gamePresentation"));

		// Back on the new-round dialog continues to the next round, the same as nr_ok.
		actionFunctions.put("back_newRoundScreen", new NextRoundSchnapsenAction(screenChanger));

		actionFunctions.put("back_pauseScreen", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("back_gameFinishedScreen", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("back_shopError", new HideDialogAction(screenChanger));

		// These back keys reuse the event names of their on-screen back buttons, for example
		// "opponent_back" for both op_back and back_selectOpponent.
		actionFunctions.put("back_selectOpponent", analytics.create("opponent_back",
				new ShowScreenAction(screenChanger, "gamePresentation")));

		actionFunctions.put("back_selectCardset", analytics.create("cardset_back",
				new ShowScreenAction(screenChanger, "gamePresentation")));

		actionFunctions.put("back_selectSkin", analytics.create("skin_back",
				new ShowScreenAction(screenChanger, "gamePresentation")));

		actionFunctions.put("back_fullVersionPresentationPage", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("back_statisticPage", new ShowScreenAction(screenChanger, "gamePresentation"));

		actionFunctions.put("back_statisticResetDialog", new HideDialogAction(screenChanger));

		actionFunctions.put("back_fullScreenAd", new StartSchnapsenAction(screenChanger, analytics.provider()));

		// cl_yes stores the external action without analytics wrapping. The remaining three
		// external actions are wrapped.
		actionFunctions.put("cl_yes", externalFunctionProvider.closeApplication());

		actionFunctions.put("facebookButton", analytics.create("pres_facebook", externalFunctionProvider.facebookButton()));

		actionFunctions.put("rateGameButton", analytics.create("rateGame", externalFunctionProvider.rateGameButton()));

		actionFunctions.put("helpButton", analytics.create("pres_help", externalFunctionProvider.help()));

		return actionFunctions;
	}
	
	/**
	 * Builds the game with the screens and actions of this loader, as every start does.
	 */
	public final Application createApplication(final AdPurchaseState purchaseState, final ExternalActionProvider externalActionProvider) {
		// Screens are built first because the Application takes the screen map in its constructor.
		// It is then passed to getGameActions as the ScreenChanger that every navigation action
		// uses.
		final Application application = new Application(getScreens(purchaseState));
		// The text provider factory is set before the actions, and the screen loaders get their
		// TextProvider when they are invoked.
		application.setTextProviderInitializer(new DefaultTextProvider.Factory());
		application.setActions(getGameActions(application, externalActionProvider));
		return application;
	}
	
	/**
	 * Platform-specific actions supplied by the caller. getGameActions calls each method once per
	 * call and stores the result under cl_yes, facebookButton, rateGameButton and helpButton
	 * respectively.
	 */
	public static interface ExternalActionProvider {
		public Action closeApplication();
		
		public Action facebookButton();
		
		public Action rateGameButton();
		
		public Action help();
	}
}
