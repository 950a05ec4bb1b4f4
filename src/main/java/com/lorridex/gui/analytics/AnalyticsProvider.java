/*
 * Sink for named analytics events; NOOP discards every event.
 */
package com.lorridex.gui.analytics;

public interface AnalyticsProvider {
	
	public static final AnalyticsProvider NOOP = new AnalyticsProvider() {
		
		@Override
		public void logEvent(String eventId) {
		}
	};

	void logEvent(String eventId);
}
