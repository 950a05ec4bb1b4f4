/*
 * Builds AnalyticsActions that all log to the one provider given at construction.
 */
package com.lorridex.gui.analytics;

import com.lorridex.gui.action.Action;

public class AnalyticsActionFactory {
	
	/**
	 * Shared factory whose actions log nothing and only run the wrapped action.
	 */
	public static final AnalyticsActionFactory NOOP = new AnalyticsActionFactory(AnalyticsProvider.NOOP);
	
	private final AnalyticsProvider provider;
	
	public AnalyticsActionFactory(AnalyticsProvider provider) {
		this.provider = provider;
	}

	public AnalyticsAction create(String event, Action action) {
		return new AnalyticsAction(this.provider, event, action);
	}
	
	public AnalyticsProvider provider() {
		return this.provider;
	}
}
