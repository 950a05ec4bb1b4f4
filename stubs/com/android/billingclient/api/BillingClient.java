/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves.
 * It answers as a store where nothing has been bought: setup succeeds, product details come back for
 * exactly the ids asked for, no purchases are owned, and a billing flow ends as if the user cancelled.
 * Only grantPurchase, which tests call themselves, gives a connected client a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

	public static final class ProductType {
		public static final String INAPP = "inapp";
		public static final String SUBS = "subs";
	}

	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_ALREADY_OWNED = 7;
	}

	private static final List<BillingClient> CONNECTED = new ArrayList<>();

	private final PurchasesUpdatedListener listener;
	private final List<Purchase> owned = new ArrayList<>();

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/** Grants a purchase to every connected client, as a test's own call on the store. */
	public static void grantPurchase(String productId) {
		for (BillingClient client : new ArrayList<>(CONNECTED)) {
			Purchase purchase = new Purchase(productId);
			client.owned.add(purchase);
			List<Purchase> purchases = new ArrayList<>();
			purchases.add(purchase);
			client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
		}
	}

	public void startConnection(BillingClientStateListener stateListener) {
		if (!CONNECTED.contains(this)) {
			CONNECTED.add(this);
		}
		stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void endConnection() {
		CONNECTED.remove(this);
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
		List<ProductDetails> details = new ArrayList<>();
		for (QueryProductDetailsParams.Product product : params.productList) {
			details.add(new ProductDetails(product.productId));
		}
		responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
	}

	public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
		responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		return new BillingResult(BillingResponseCode.OK);
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
		for (Purchase purchase : owned) {
			if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
				purchase.acknowledge();
			}
		}
		responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}
}
