/*
 * Listener that switches screens on model events: a finished bummerl opens the finish dialog, and
 * a new list opens dealer selection.
 */
package com.lorridex.gui.bummerl.actions;

import com.lorridex.data.bummerl.BummerlModelListener;
import com.lorridex.gui.common.screen.ScreenChanger;

public class BummerlFinishAction implements BummerlModelListener {

	private final ScreenChanger changer;
	private static BummerlFinishAction instance;

	/**
	 * Replaces the shared instance on every call; getInstance throws IllegalArgumentException
	 * until this has run.
	 */
	public static synchronized void initialize(ScreenChanger changer) {
		instance = new BummerlFinishAction(changer);
	}

	public static synchronized BummerlFinishAction getInstance() {
		if (instance == null) {
			throw new IllegalArgumentException("Need to call initial first!");
		}
		return instance;
	}

	public BummerlFinishAction(ScreenChanger changer) {
		this.changer = changer;
	}

	@Override
	public void onBummerlFinished() {
		changer.changeScreen("bummerl_bummerlFinishDialog", true, true);
	}

	@Override
	public void onNewBummerlList() {
		changer.changeScreen("bummerl_selectDealer", true, true);
	}

}
