/*
 * Wraps another action so that it runs on the activity's UI thread, letting callers on background
 * threads trigger UI work.
 */
package com.lorridex.android.core;

import android.app.Activity;

import com.lorridex.gui.action.Action;

public class RunOnUiThreadAction implements Action {

    private final Activity context;
    private final Action action;
    
    public RunOnUiThreadAction(Activity context, Action action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void doAction() {
        context.runOnUiThread(() -> action.doAction());
    }

}
