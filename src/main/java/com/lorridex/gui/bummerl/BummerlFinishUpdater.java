/*
 * Fills the result dialog's message from the shared model: initialize looks up the "text" object
 * once, and each update rebuilds its string from the last winning player and the result kind.
 */
package com.lorridex.gui.bummerl;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.TextScreenObject;

public class BummerlFinishUpdater implements ScreenUpdater {

	private final static String TEXT1 = "Bei ";
	private final static String TEXT2 = " geht \n ein ";
	private final static String TEXT3 = "!";
	
	private final static String[] DIR_MIR = new String[] {"dir", "mir"};
	private final static String[] BUMMERL = new String[] {"Bummerl", "Schneider"};
	
	private TextScreenObject text;
	
	@Override
	public void initialize(DefaultScreenImpl screen) {
		text = (TextScreenObject) screen.getScreenObject("text");
	}

	@Override
	public void updateScreen(DefaultScreenImpl screen, float elapsedTime) {
		BummerlModel model = BummerlModel.getInstance();

		// Both model fields index two-entry arrays, so only 0 and 1 are valid; player 1 with
		// points 0 gives "Bei mir geht \n ein Bummerl!".
		text.setText(TEXT1 + DIR_MIR[model.lastWiningPlayer] + TEXT2 + BUMMERL[model.lastWiningPoints] + TEXT3);
	}

}
