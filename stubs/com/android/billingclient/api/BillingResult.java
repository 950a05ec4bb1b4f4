/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves.
 * It answers as a store where nothing has been bought; see BillingClient.
 */
package com.android.billingclient.api;

public class BillingResult {

	private final int responseCode;

	BillingResult(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
