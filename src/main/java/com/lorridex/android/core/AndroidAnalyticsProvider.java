/*
 * Forwards analytics events by name to Firebase Analytics, using an instance obtained once from
 * the activity given at construction.
 */
package com.lorridex.android.core;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorridex.gui.analytics.AnalyticsProvider;

public class AndroidAnalyticsProvider implements AnalyticsProvider {

	private FirebaseAnalytics firebaseAnalytics;

	public AndroidAnalyticsProvider(Activity context) {
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	@Override
	public void logEvent(String name) {
		// Only the event name is sent, with no parameters.
		firebaseAnalytics.logEvent(name, null);
	}

}
