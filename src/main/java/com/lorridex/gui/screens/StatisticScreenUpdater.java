/*
 * Fills the statistics screen with counts read from the shared statistic model. initialize must
 * run first: it looks up the screen objects by id (a text per category for players 0 and 1, four
 * category sums, five opponent buttons and four name labels) and fetches the model singleton. Each
 * updateScreen call then highlights the button for the selected opponent and picks that opponent's
 * page or the combined page. It writes the four category sums and, for both players, a multi-line
 * block of per-kind counts, their total and their share of the sum.
 */
package com.lorridex.gui.screens;

import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.i18n.TextProvider;
import com.lorridex.gui.statistics.StatisticModel;
import com.lorridex.gui.statistics.StatisticPageModel;
import com.lorridex.gui.statistics.StatisticPlayer;

import java.util.ArrayList;
import java.util.List;

public class StatisticScreenUpdater implements ScreenUpdater {
	private TextScreenObject bummerlGes;
	private TextScreenObject callingGes;
	private TextScreenObject closingGes;
	private StatisticModel model;
	private TextScreenObject roundGes;
	
	private final List<TextScreenObject> bummerlTexts = new ArrayList<>(2); 
	private final List<TextScreenObject> roundTexts = new ArrayList<>(2); 
	private final List<TextScreenObject> callingTexts = new ArrayList<>(2); 
	private final List<TextScreenObject> closingTexts = new ArrayList<>(2); 
	private final List<TextScreenObject> computerNames = new ArrayList<>(4);
	/**
	 * Index 0 holds the all-opponents button and indices 1 to 4 the single-opponent buttons, in
	 * the order initialize adds them.
	 */
	private final List<ButtonScreenObject> opponentOverlays = new ArrayList<>(4 + 1); 
	private final TextProvider textProvider;
	
	public StatisticScreenUpdater(TextProvider textProvider) {
		this.textProvider = textProvider;
	}

	@Override
	public void updateScreen(DefaultScreenImpl screen, float delta) {
		for (int i = 0; i < opponentOverlays.size(); i++) {
			if (i == 0) {
				// Button i is shown selected when currentSelected equals i - 1, so index 0 lights
				// up when currentSelected is -1 and index 3 when it is 2.
				opponentOverlays.get(i).setImage(model.currentSelected + 1  == i ? "btnStatAllOpponentS" : "btnStatAllOpponentUs");
			} else {
				opponentOverlays.get(i).setImage(model.currentSelected + 1  == i ? "btnStatOpponent" + i + "S" : "btnStatOpponent" + i + "Us");
			}
		}
		// A value of -1 means no single opponent is chosen, so the combined page is shown.
		StatisticPageModel page = model.currentSelected != -1 ? model.pages[model.currentSelected] : model.all;
		// Each category sum adds the page sums of its kinds and also serves as the divisor for
		// every player's percentage below.
		int bummerlGesValue = page.getValueSum(StatisticPlayer.BUMMERL) + page.getValueSum(StatisticPlayer.SCHNEIDER);
		bummerlGes.setText(bummerlGesValue);
		int roundGesValue = page.getValueSum(StatisticPlayer.ROUND_1ER) + page.getValueSum(StatisticPlayer.ROUND_2ER) + page.getValueSum(StatisticPlayer.ROUND_3ER);
		roundGes.setText(roundGesValue);
		int callingGesValue = page.getValueSum(StatisticPlayer.CALLINGS_20) + page.getValueSum(StatisticPlayer.CALLINGS_40);
		callingGes.setText(callingGesValue);
		int closingGesValue = page.getValueSum(StatisticPlayer.CLOSE_WON) + page.getValueSum(StatisticPlayer.CLOSE_LOOSE);
		closingGes.setText(closingGesValue);
		for (TextScreenObject textObject : computerNames) {
			// A page without a gender uses the ALL text id, and the same resolved text goes to all
			// four name labels.
			String textId = "schnapsen.statistic.computername." + (page.gender() == null ? "ALL" : page.gender());
			textObject.setText(textProvider.getText(textId));
		}
		// Index i selects both the player on the page and the text objects at position i of each
		// list.
		for (int i = 0; i < 2; i++) {
			StatisticPlayer player = page.getPlayer(i);
			StringBuffer b = new StringBuffer();
			int bummerl = player.getValue(StatisticPlayer.BUMMERL);
			int schneider = player.getValue(StatisticPlayer.SCHNEIDER);
			int bTotal = bummerl + schneider;
			// The lines are the two counts, their total, and that total as a rounded percent of
			// the category sum; with bTotal 3 and bummerlGesValue 4 the last line is 75%, and a
			// zero sum prints 0% instead of dividing by zero.
			b.append(bummerl).append("\n")
			 .append(schneider).append("\n")
			 .append(bTotal).append("\n")
			 .append(bummerlGesValue == 0 ? 0 : Math.round(bTotal * 100.0 / bummerlGesValue)).append("%");
			bummerlTexts.get(i).setText(b);
			// A fresh buffer per category, since each text object receives its own block.
			b = new StringBuffer();
			int round1er = player.getValue(StatisticPlayer.ROUND_1ER);
			int round2er = player.getValue(StatisticPlayer.ROUND_2ER);
			int round3er = player.getValue(StatisticPlayer.ROUND_3ER);
			int rTotal = round1er + round2er + round3er;
			b.append(round1er).append("\n")
			 .append(round2er).append("\n")
			 .append(round3er).append("\n")
			 .append(rTotal).append("\n")
			 .append(roundGesValue == 0 ? 0 : Math.round(rTotal * 100.0 / roundGesValue)).append("%");
			roundTexts.get(i).setText(b);
			b = new StringBuffer();
			int callings20 = player.getValue(StatisticPlayer.CALLINGS_20);
			int callings40 = player.getValue(StatisticPlayer.CALLINGS_40);
			int cTotal = callings20 + callings40;
			b.append(callings20).append("\n")
			 .append(callings40).append("\n")
			 .append(cTotal).append("\n")
			 .append(callingGesValue == 0 ? 0 : Math.round(cTotal * 100.0 / callingGesValue)).append("%");
			callingTexts.get(i).setText(b);
			b = new StringBuffer();
			int clVictory = player.getValue(StatisticPlayer.CLOSE_WON);
			int clLose = player.getValue(StatisticPlayer.CLOSE_LOOSE);
			int clTotal = clVictory + clLose;
			b.append(clVictory).append("\n")
			 .append(clLose).append("\n")
			 .append(clTotal).append("\n")
			 .append(closingGesValue == 0 ? 0 : Math.round(clTotal * 100.0 / closingGesValue)).append("%");
			closingTexts.get(i).setText(b);
		}
	}

	/**
	 * Must run before updateScreen, which reads the lists and model filled here; each cast assumes
	 * the id maps to an object of that type.
	 */
	@Override
	public void initialize(DefaultScreenImpl screen) {
		for (int i = 0; i < 2; i++) {
			bummerlTexts.add((TextScreenObject) screen.getScreenObject("b_text" + i));
			roundTexts.add((TextScreenObject) screen.getScreenObject("r_text" + i));
			callingTexts.add((TextScreenObject) screen.getScreenObject("c_text" + i));
			closingTexts.add((TextScreenObject) screen.getScreenObject("cl_text" + i));
		}
		bummerlGes = (TextScreenObject) screen.getScreenObject("b_sum");
		roundGes = (TextScreenObject) screen.getScreenObject("r_sum");
		callingGes = (TextScreenObject) screen.getScreenObject("c_sum");
		closingGes = (TextScreenObject) screen.getScreenObject("cl_sum");
		// The all button is added first so that it sits at list index 0.
		opponentOverlays.add((ButtonScreenObject) screen.getScreenObject("st_all"));
		for (int i = 1; i <= 4; i++) {
			opponentOverlays.add((ButtonScreenObject) screen.getScreenObject("st_" + i));
		}
		computerNames.add((TextScreenObject) screen.getScreenObject("b_computername"));
		computerNames.add((TextScreenObject) screen.getScreenObject("r_computername"));
		computerNames.add((TextScreenObject) screen.getScreenObject("c_computername"));
		computerNames.add((TextScreenObject) screen.getScreenObject("cl_computername"));
		model = StatisticModel.getInstance();
	}
}
