/*
 * Shows the result of a round on a zoom-out dialog. updateText prepares a winner sentence and a
 * points line. Each frame, updateScreen advances the zoom animation and then writes both strings
 * into the "text" and "point" objects. Call updateText before the dialog shows new results,
 * because updateScreen only copies the stored strings.
 */
package com.lorridex.gui.screens;

import com.lorridex.data.player.ComputerPlayer;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screen.ZoomOutScreenAnimation;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.i18n.TextProvider;

public class RoundFinishedUpdater extends ZoomOutScreenAnimation.ZoomScreenUpdater implements ScreenUpdater {

	private final TextProvider textProvider;
	private TextScreenObject text;
	private String textString;
	private TextScreenObject point;
	private String pointString;

	public RoundFinishedUpdater(TextProvider textProvider) {
		this.textProvider = textProvider;
	}

	@Override
	public void initialize(DefaultScreenImpl screen) {
		super.initialize(screen);
		this.text = (TextScreenObject) screen.getScreenObject("text");
		this.point = (TextScreenObject) screen.getScreenObject("point");
	}

	@Override
	public void updateScreen(DefaultScreenImpl screen, float delta) {
		super.updateScreen(screen, delta);
		this.text.setText(this.textString);
		this.point.setText(this.pointString);
	}

	public void updateText(SchnapsenPlayer winner, int points) {
		// A computer winner selects a key with its gender appended. Any other winner uses the
		// single player-win key.
		this.textString = (winner instanceof ComputerPlayer) ? this.textProvider.getText(
				"schnapsen.newRound.computerWin." + ((ComputerPlayer) winner).gender()) : this.textProvider
				.getText("schnapsen.newRound.playerWin");
		// The points number comes first, followed by the translated suffix, e.g. 3 with the suffix
		// " points" gives "3 points".
		this.pointString = points + this.textProvider.getText("schnapsen.newRound.er");
	}
}
