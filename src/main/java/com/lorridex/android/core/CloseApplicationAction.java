/*
 * Ends the wrapped activity through Activity.finish when the action is triggered, closing that
 * screen.
 */
package com.lorridex.android.core;

import android.app.Activity;

import com.lorridex.gui.action.Action;

public class CloseApplicationAction implements Action {

	private final Activity activity;

	public CloseApplicationAction(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doAction() {
		activity.finish();
	}
}
