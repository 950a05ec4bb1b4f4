/*
 * Starts a new game: it saves the options, logs a start event, hands the "schnapsenScreen" screen
 * a callback object and switches to it. The callbacks, built once in the constructor, open the
 * pause screen, or fill the round-finished and game-finished screens through their updaters and
 * then show them with both changeScreen flags true. Screens are looked up by name by casting the
 * changer to Application, so the changer must be one.
 */
package com.lorridex.gui.action;

import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.common.Application;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.game.SchnapsenGameInterface;
import com.lorridex.gui.options.SchnapsenOptions;
import com.lorridex.gui.screens.GameFinishedUpdater;
import com.lorridex.gui.screens.RoundFinishedUpdater;
import com.lorridex.gui.screens.SchnapsenScreen;

public class StartSchnapsenAction implements Action {
	
	private final ScreenChanger changer;
	private final SchnapsenGameInterface gameInterface;
	private final AnalyticsProvider analytics;

	public StartSchnapsenAction(final ScreenChanger changer, AnalyticsProvider analytics) {
		this.changer = changer;
		this.analytics = analytics;
		this.gameInterface = new SchnapsenGameInterface() {
			
			@Override
			public void onPauseGame() {
				changer.changeScreen("pauseScreen", true, true);	
			}
			
			@Override
			public void onRoundFinished(SchnapsenPlayer player1,
					SchnapsenPlayer player2, int points) {
			
				RoundFinishedUpdater updater = getUpdater((DefaultScreenImpl)((Application)changer).getScreen("newRoundScreen"), RoundFinishedUpdater.class);
				updater.updateText(player1, points);
				changer.changeScreen("newRoundScreen", true, true);	
			}

			// Linear scan for the first updater whose class is exactly clss; subclasses do not
			// match, and null comes back when none does, so each finished screen must carry its
			// updater.
			private <T> T getUpdater(DefaultScreenImpl screen, Class<T> clss) {
				for (int i = 0; i < screen.getUpdaters().size(); i++) {
					if (screen.getUpdaters().get(i).getClass().equals(clss)) {
						return (T)screen.getUpdaters().get(i);
					}
				}
				return null;
			}
			
			@Override
			public void onGameOver(SchnapsenPlayer player1,
					SchnapsenPlayer player2, int points2) {
				// Logs the end event before the finished screen is filled in.
				analytics.logEvent("gameEnd");
				GameFinishedUpdater gfUpdater = getUpdater((DefaultScreenImpl)((Application)changer).getScreen("gameFinishedScreen"), GameFinishedUpdater.class);
				gfUpdater.updateText(player1, player2, points2);
				changer.changeScreen("gameFinishedScreen", true, true);	
			}
					
		};
	}
	
	@Override
	public void doAction() {
		SchnapsenOptions.getInstance().save();
		analytics.logEvent("gameStart");
		SchnapsenScreen roundScreen = (SchnapsenScreen)((Application)changer).getScreen("schnapsenScreen");
		// Attached before startNew so callbacks raised by the new game reach this action's
		// interface.
		roundScreen.setGameInterface(gameInterface);
		roundScreen.startNew();	
		changer.changeScreen("schnapsenScreen",  false, true);
	}
	

}
