/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves.
 * It answers as a store where nothing has been bought; see BillingClient.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

	public static final class PurchaseState {
		public static final int UNSPECIFIED_STATE = 0;
		public static final int PURCHASED = 1;
		public static final int PENDING = 2;
	}

	private final String product;
	private boolean acknowledged;

	Purchase(String product) {
		this.product = product;
	}

	public List<String> getProducts() {
		return Collections.singletonList(product);
	}

	public int getPurchaseState() {
		return PurchaseState.PURCHASED;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	public String getPurchaseToken() {
		return "token-" + product;
	}

	void acknowledge() {
		acknowledged = true;
	}
}
