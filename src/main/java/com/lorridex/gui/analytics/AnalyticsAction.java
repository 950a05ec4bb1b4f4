/*
 * Action that logs a fixed event id to its provider and then runs the wrapped action.
 */
package com.lorridex.gui.analytics;

import com.lorridex.gui.action.Action;

public class AnalyticsAction implements Action {
	
	private final AnalyticsProvider provider;
	private final String eventId;
	private final Action action;

	public AnalyticsAction(AnalyticsProvider provider, String eventId, Action action) {
		this.provider = provider;
		this.eventId = eventId;
		this.action = action;
	}

	@Override
	public void doAction() {
		// Logged first, so the event is recorded even if the wrapped action throws.
		this.provider.logEvent(this.eventId);
		this.action.doAction();
	}

}
