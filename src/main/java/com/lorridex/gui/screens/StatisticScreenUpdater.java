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
	private final List<ButtonScreenObject> opponentOverlays = new ArrayList<>(4 + 1); 
	private final TextProvider textProvider;
	
	public StatisticScreenUpdater(TextProvider textProvider) {
		this.textProvider = textProvider;
	}

	@Override
	public void updateScreen(DefaultScreenImpl screen, float delta) {
		for (int i = 0; i < opponentOverlays.size(); i++) {
			if (i == 0) {
				opponentOverlays.get(i).setImage(model.currentSelected + 1  == i ? "btnStatAllOpponentS" : "btnStatAllOpponentUs");
			} else {
				opponentOverlays.get(i).setImage(model.currentSelected + 1  == i ? "btnStatOpponent" + i + "S" : "btnStatOpponent" + i + "Us");
			}
		}
		StatisticPageModel page = model.currentSelected != -1 ? model.pages[model.currentSelected] : model.all;
		int bummerlGesValue = page.getValueSum(0) + page.getValueSum(1);
		bummerlGes.setText(bummerlGesValue);
		int roundGesValue = page.getValueSum(4) + page.getValueSum(5) + page.getValueSum(6);
		roundGes.setText(roundGesValue);
		int callingGesValue = page.getValueSum(2) + page.getValueSum(3);
		callingGes.setText(callingGesValue);
		int closingGesValue = page.getValueSum(7) + page.getValueSum(8);
		closingGes.setText(closingGesValue);
		for (TextScreenObject textObject : computerNames) {
			String textId = "schnapsen.statistic.computername." + (page.gender() == null ? "ALL" : page.gender());
			textObject.setText(textProvider.getText(textId));
		}
		for (int i = 0; i < 2; i++) {
			StatisticPlayer player = page.getPlayer(i);
			StringBuffer b = new StringBuffer();
			int bVictory = player.getValue(0);
			int bLose = player.getValue(1);
			int bTotal = bVictory + bLose;
			b.append(bVictory).append("\n")
			 .append(bLose).append("\n")
			 .append(bTotal).append("\n")
			 .append(bummerlGesValue == 0 ? 0 : Math.round(bTotal * 100.0 / bummerlGesValue)).append("%");
			bummerlTexts.get(i).setText(b);
			b = new StringBuffer();
			int rVictory = player.getValue(4);
			int rLose = player.getValue(5);
			int rTeufel = player.getValue(6);
			int rTotal = rVictory + rLose + rTeufel;
			b.append(rVictory).append("\n")
			 .append(rLose).append("\n")
			 .append(rTeufel).append("\n")
			 .append(rTotal).append("\n")
			 .append(roundGesValue == 0 ? 0 : Math.round(rTotal * 100.0 / roundGesValue)).append("%");
			roundTexts.get(i).setText(b);
			b = new StringBuffer();
			int cVictory = player.getValue(2);
			int cLose = player.getValue(3);
			int cTotal = cVictory + cLose;
			b.append(cVictory).append("\n")
			 .append(cLose).append("\n")
			 .append(cTotal).append("\n")
			 .append(callingGesValue == 0 ? 0 : Math.round(cTotal * 100.0 / callingGesValue)).append("%");
			callingTexts.get(i).setText(b);
			b = new StringBuffer();
			int clVictory = player.getValue(7);
			int clLose = player.getValue(8);
			int clTotal = clVictory + clLose;
			b.append(clVictory).append("\n")
			 .append(clLose).append("\n")
			 .append(clTotal).append("\n")
			 .append(closingGesValue == 0 ? 0 : Math.round(clTotal * 100.0 / closingGesValue)).append("%");
			closingTexts.get(i).setText(b);
		}
	}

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
