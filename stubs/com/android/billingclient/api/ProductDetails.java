/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves.
 * It answers as a store where nothing has been bought; see BillingClient.
 */
package com.android.billingclient.api;

public class ProductDetails {

	private final String productId;

	ProductDetails(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}
}
