/*
 * Command that switches to the screen named at construction, passing false as the first flag and
 * the stored animation choice as the second.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.screen.ScreenChanger;

public class ShowScreenAction implements Action {
	
	private final ScreenChanger changer;
	private final String screenName;
	private boolean animation;

	public ShowScreenAction(ScreenChanger changer, String screenName) {
		// Animation defaults to on.
		this(changer, screenName, true);
	}
	
	public ShowScreenAction(ScreenChanger changer, String screenName, boolean showAnimation) {
		this.changer = changer;
		this.screenName = screenName;
		this.animation = showAnimation;
	}
	
	@Override
	public void doAction() {
		changer.changeScreen(screenName, false, animation);
	}

}
