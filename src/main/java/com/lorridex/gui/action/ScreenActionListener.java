/*
 * Routes screen input to Actions in a map keyed by id: an object click runs the action under the
 * object's id, and the back button runs the one under the screen's back id; other events are
 * ignored.
 */
package com.lorridex.gui.action;

import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenListener;

import java.util.Map;

public class ScreenActionListener implements ScreenListener {
	
	private final Map<String, Action> actions;
	
	public ScreenActionListener(Map<String, Action> actions) {
		this.actions = actions;
	}

	@Override
	public void onScreenPressed(float x, float y, int pointer) {
	}

	@Override
	public void onScreenReleased(float x, float y, int pointer) {
	}

	@Override
	public void onScreenDragged(float x, float y, int pointer) {
	}

	@Override
	public void onScreenClicked(float x, float y) {
		
	}

	@Override
	public void onScreenObjectClicked(String id) {
		if (actions.containsKey(id)) {
			actions.get(id).doAction();
		}	
	}

	@Override
	public boolean onBackButtonClicked(DefaultScreenImpl screen) {
		if (actions.containsKey(screen.getBackId())) {
			actions.get(screen.getBackId()).doAction();
			// True only when a mapped action ran; an unmapped back id yields false.
			return true;
		}
		return false;
	}

	@Override
	public void onScreenObjectPressed(String objectId) {
	}

	@Override
	public void onScreenObjectReleased(String objectId) {
	}
}
