/*
 * Moves every object of the calling dialog so it lines up with the calling row held in
 * model.pendingCalling; currentPosition records the row the objects currently sit at and starts at
 * 0 on initialize.
 */
package com.lorridex.gui.bummerl;

import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.AbstractScreenObject;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ScreenObject;

import java.util.List;

public class WriteCallingUpdater implements ScreenUpdater {
	
	/**
	 * Horizontal offset per calling row 0 to 3; pendingCalling must stay in that range.
	 */
	private static final int[] X_POSITION = new int[]{0, -10, 0, -5};
	private List<ScreenObject> screenObjects;
	private int currentPosition;
	
	@Override
	public void initialize(DefaultScreenImpl screenObjectContainer) {
		screenObjects = screenObjectContainer.getScreenObjects();
		currentPosition = 0;
	}
	
	@Override
	public void updateScreen(DefaultScreenImpl screenObjectContainer, float interval) {
		BummerlModel model = BummerlModel.getInstance();
		int docket = model.pendingCalling;
		if (currentPosition != docket) {
			int oldXPosition = X_POSITION[docket];
			int currentXPosition = X_POSITION[currentPosition];
			// Moving from row 0 to row 1 adds -90 to y and 0 - (-10) = 10 to x.
			int relativePosition =  currentPosition - docket;
			int relativeXPosition = currentXPosition - oldXPosition;
			for (int i = 0; i < screenObjects.size(); i++) {
				// Every object on this screen must be an AbstractScreenObject for this cast to
				// succeed.
				AbstractScreenObject aso = (AbstractScreenObject) screenObjects.get(i);
				aso.bounds.x += relativeXPosition;
				aso.bounds.y += relativePosition*90;
				// Buttons refresh their text after their bounds change.
				if (aso instanceof ButtonScreenObject) {
					((ButtonScreenObject) aso).updateText();
				}
			}
			currentPosition = docket;
		}
	}
	
}
