/*
 * Builds the table that maps string action keys to Action objects, covering screen changes,
 * dialogs, purchases, statistics and actions supplied from outside. Every action that needs to
 * change screens gets the same ScreenChanger. Many entries are wrapped by analytics.create with an
 * event name around the inner action, so tracking is added without changing what that action does.
 * Several back_ keys repeat the target of a screen's own button; for example, back_selectSkin and
 * sk_back both go to selectCardset under the event "skin_back".
 */
package com.lorridex.gui.action;

import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.analytics.AnalyticsActionFactory;
import com.lorridex.gui.billing.BuyItemAction;
import com.lorridex.gui.billing.RestoreItemsAction;
import com.lorridex.gui.billing.SchnapsenBilling;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.sound.SoundMusicButtonAction;
import com.lorridex.gui.statistics.ResetStatisticAction;

import java.util.HashMap;
import java.util.Map;

public class SchnapsenGameActions{

	/**
	 * Supplies actions that this class does not build itself; getGameActions calls each method
	 * exactly once and stores the result, wrapping all but closeApplication with analytics.
	 */
	public interface ExternalActionProvider {
		public Action closeApplication();
		public Action facebookButton();
		public Action rateGameButton();
		public Action help();
	}

	/**
	 * A new HashMap and new action instances are created on every call, so two returned maps share
	 * no action objects; putting the same key twice would silently replace the earlier entry.
	 */
	public static final Map<String,Action> getGameActions(ScreenChanger changer, AnalyticsActionFactory analytics, ExternalActionProvider externalActionsProvider, AdDisplayer fullscreenAd) {
		Map<String, Action> ret = new HashMap<String, Action>();
		//fullversion
		ret.put("adFreeButton", analytics.create("pres_adfree", new ShowScreenAction(changer,"fullVersionPresentationPage")));
		ret.put("shop_error", new HideDialogAction(changer));
		ret.put("fp_buy", analytics.create("fullversion_buy",new BuyItemAction(changer,"com.meldano.schnapsen.all")));
		ret.put("fp_restore", analytics.create("fullversion_restore",new RestoreItemsAction(changer)));
		ret.put("fp_mainmenu", new ShowScreenAction(changer,"gamePresentation"));
		
		
		//gamePresentation
		ret.put("gp_play", analytics.create("pres_play", new ShowScreenAction(changer,"selectOpponent")));
		// Quick play skips opponent, cardset and skin selection and goes straight to the
		// full-screen ad action; each ShowFullScreenAd in this map is a separate instance.
		ret.put("gp_quickplay", analytics.create("pres_quickplay", new ShowFullScreenAd(changer,analytics.provider(), fullscreenAd)));
		// Passes -2, which differs from the -1 used by st_all and the 0 to 3 used by st_1 to st_4.
		ret.put("gp_statistic", new ShowStatisticAction(changer, -2));
		ret.put("cl_no", new HideDialogAction(changer));
		ret.put("fullVersion", analytics.create("pres_fullversion", new ShowScreenAction(changer,"fullVersionPresentationPage")));
		ret.put("soundButton", new SoundMusicButtonAction(SoundMusicButtonAction.ActionButton.SOUND));

	

		//selectOpponent
		ret.put("selectOpponent", new SelectionAction(changer,"selectCardset",SchnapsenBilling.ELEMENT_OPPONENT,selectionAnalytics(analytics,"opponent")));
		ret.put("op_back", analytics.create("opponent_back", new ShowScreenAction(changer,"gamePresentation")));
		
		//selectCardset
		ret.put("selectCardset", new SelectionAction(changer,"selectSkin",SchnapsenBilling.ELEMENT_CARDSET,selectionAnalytics(analytics,"cardset")));
		ret.put("cs_back", analytics.create("cardset_back", new ShowScreenAction(changer,"selectOpponent")));
		
		//selectSkin
		ret.put("selectSkin", new SelectionAction(changer,new ShowFullScreenAd(changer,analytics.provider(), fullscreenAd),SchnapsenBilling.ELEMENT_SKIN,selectionAnalytics(analytics,"skin")));
		ret.put("sk_back", analytics.create("skin_back", new ShowScreenAction(changer,"selectCardset")));
	

		// Starts the game, the same action that back_fullScreenAd uses, so leaving the ad either
		// way begins play.
		ret.put("fs_next", new StartSchnapsenAction(changer, analytics.provider()));

		//newGameScreen
		ret.put("ng_new", new ShowFullScreenAd(changer,analytics.provider(), fullscreenAd));
		ret.put("ng_exit", new ShowScreenAction(changer,"gamePresentation"));
		
		//closingDialog
		ret.put("cl_yes", externalActionsProvider.closeApplication());
		ret.put("facebookButton", analytics.create("pres_facebook",externalActionsProvider.facebookButton()));
		ret.put("rateGameButton", analytics.create("rateGame",externalActionsProvider.rateGameButton()));
		ret.put("helpButton", analytics.create("pres_help",externalActionsProvider.help()));

		ret.put("go_again", new ShowFullScreenAd(changer,analytics.provider(), fullscreenAd));

		ret.put("go_exit", new ShowScreenAction(changer,"gamePresentation"));
		
		//pauseScreen
		ret.put("pa_resume", new ResumeSchnapsenAction(changer));

		ret.put("pa_exit", new ShowScreenAction(changer,"gamePresentation"));
		
		//newRoundScreen
		ret.put("nr_ok", new NextRoundSchnapsenAction(changer));
		
		//gameFinishedScreen
		ret.put("gf_ok", new ShowDialogAction(changer, "newGameScreen"));

		//statisticPage
		ret.put("st_all", new ShowStatisticAction(changer, -1));
		// Each st_N key passes N minus 1, so st_1 is 0 and st_4 is 3.
		ret.put("st_1", new ShowStatisticAction(changer, 0));
		ret.put("st_2", new ShowStatisticAction(changer, 1));
		ret.put("st_3", new ShowStatisticAction(changer, 2));
		ret.put("st_4", new ShowStatisticAction(changer, 3));
		ret.put("st_back", new ShowScreenAction(changer,"gamePresentation"));
		ret.put("st_reset", new ShowDialogAction(changer,"statisticResetDialog"));
		
		//statisticResetDialog
		ret.put("sr_yes", analytics.create("statistic_reset",new ResetStatisticAction(new HideDialogAction(changer))));
		ret.put("sr_no", new HideDialogAction(changer));
		
		//back actions
		ret.put("back_gamePresentation", new ShowDialogAction(changer,"closingScreen"));
		ret.put("back_closingDialog",new HideDialogAction(changer));
		ret.put("back_newGameScreen", new ShowScreenAction(changer,"gamePresentation"));
		// Back on the new-round screen moves on to the next round, the same as nr_ok.
		ret.put("back_newRoundScreen",new NextRoundSchnapsenAction(changer));
		ret.put("back_pauseScreen",  new ShowScreenAction(changer,"gamePresentation"));
		ret.put("back_gameFinishedScreen", new ShowScreenAction(changer,"gamePresentation"));
		ret.put("back_shopError", new HideDialogAction(changer));
		ret.put("back_selectOpponent", analytics.create("opponent_back",new ShowScreenAction(changer,"gamePresentation")));
		ret.put("back_selectCardset", analytics.create("cardset_back",new ShowScreenAction(changer, "selectOpponent")));
		ret.put("back_selectSkin", analytics.create("skin_back",new ShowScreenAction(changer, "selectCardset")));
		ret.put("back_fullVersionPresentationPage",new ShowScreenAction(changer,"gamePresentation"));
		ret.put("back_statisticPage",new ShowScreenAction(changer,"gamePresentation"));
		ret.put("back_statisticResetDialog",new HideDialogAction(changer));
		ret.put("back_fullScreenAd",new StartSchnapsenAction(changer,analytics.provider()));
		
		return ret;
	}

	/**
	 * Builds a separate analytics object for each selection step from the factory's provider and
	 * the step name.
	 */
	private static SelectionAction.SelectionActionAnalytics selectionAnalytics(AnalyticsActionFactory analytics, String name) {
		return new SelectionAction.SelectionActionAnalytics(analytics.provider(), name);
	}

}
