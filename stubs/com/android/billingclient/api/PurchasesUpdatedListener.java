/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves.
 * It answers as a store where nothing has been bought; see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

	void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
