/*
 * Connects the app's billing interface to Google Play Billing for one-time in-app products. The
 * constructor builds the client, starts connecting and passes itself and the item list to
 * BillingFactory.initialize. When setup answers OK, details for every configured item are queried
 * and existing purchases are then restored; later purchases arrive through onPurchasesUpdated.
 * Owned product ids are kept in purchasedItems, and each change is reported to registered
 * listeners. A purchase flow can start only after the details query has answered, and dispose ends
 * the connection and drops the client.
 */
package com.lorridex.android.free.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.billing.BillingInterface;
import com.lorridex.gui.billing.PurchaseChangedListener;
import com.lorridex.gui.billing.PurchaseableItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndroidBilling implements BillingInterface, BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Owned product ids. A successful restore replaces the whole list, while onPurchasesUpdated
     * appends to it without checking for ids already present.
     */
    private final List<String> purchasedItems = new ArrayList<>();
    private final List<PurchaseChangedListener> listeners = new ArrayList<>();
    /**
     * False until onBillingSetupFinished reports OK; a later disconnect does not reset it.
     */
    private boolean billingAvailable = false;
    private BillingClient client;
    private final List<PurchaseableItem> purchasableItems;
    /**
     * Null until the product details response arrives, which is why requestPurchase cannot start a
     * flow before then.
     */
    private List<ProductDetails> purchasableItemDetails;
    private final Activity activity;

    public AndroidBilling(final List<PurchaseableItem> purchasableItems,
                          final Activity activity) {
        // Pending purchases are enabled, but their products are never counted as owned, because
        // every path below records only the PURCHASED state.
        this.client = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        this.purchasableItems = purchasableItems;
        this.activity = activity;
        // The connection result arrives later in onBillingSetupFinished, so billing still reports
        // unavailable when the constructor returns.
        startBillingClient();
        BillingFactory.initialize(this, purchasableItems);
    }

    private void startBillingClient() {
        // After dispose the client is null, so reconnect attempts from requestPurchase or
        // onBillingServiceDisconnected do nothing.
        if (client == null) {
            return;
        }
        client.startConnection(this);
    }

    @Override
    public boolean isBillingSupported() {
        return billingAvailable;
    }

    public void dispose() {
        if (client != null) {
            client.endConnection();
            client = null;
        }
    }

    @Override
    public void requestPurchase(final String productId) {
        // This only starts a new connection attempt and carries on; the flow below still depends
        // on details from an earlier successful setup.
        if (!isBillingSupported()) {
            startBillingClient();
        }
        // product details are only known once the billing setup has finished
        if (purchasableItemDetails == null) {
            return;
        }
        ProductDetails itemToPurchase = null;
        // Linear match on the product id. An id missing from the queried details leaves
        // itemToPurchase null, so no flow starts and no listener is called.
        for (ProductDetails pd : purchasableItemDetails) {
            if (pd.getProductId().equals(productId)) {
                itemToPurchase = pd;
                break;
            }
        }
        if (itemToPurchase != null) {
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            Arrays.asList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(itemToPurchase)
                                    .build()))
                    .build());
        }
    }

    @Override
    public List<String> getPurchasedItems() {
        return purchasedItems;
    }

    @Override
    public void addPurchaseChangeListener(final PurchaseChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean canPurchase(final String productId) {
        // The product id is ignored, so every product gets the same answer.
        return isBillingSupported();
    }

    @Override
    public void restoreItems() {
        // The query is issued from the UI thread and its answer is posted back there, so
        // updatePurchased and every listener call run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                client.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updatePurchased(billingResult, list);
                                    }
                                });
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        startBillingClient();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any code other than OK marks billing unavailable and skips the details query.
        billingAvailable = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        if (!isBillingSupported()) {
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (PurchaseableItem item : purchasableItems) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(item.getId())
                            .setProductType(BillingClient.ProductType.INAPP).build()
            );
        }
        client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        // Stored whatever the result code is; a restore of existing purchases then
                        // follows each details answer.
                        purchasableItemDetails = list;
                        restoreItems();
                    }
                }
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // No purchases means no listener call at all, even when the result code reports an error.
        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        // Only OK records ownership and acknowledges; ITEM_ALREADY_OWNED still notifies listeners
        // below but leaves purchasedItems unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase p : purchases) {
                acknowledgeIfNeeded(p);
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) purchasedItems.addAll(p.getProducts());
            }
        }
        // Each listener hears about each product of each purchase. Under OK or ITEM_ALREADY_OWNED,
        // a PURCHASED purchase gives onPurchased and a pending one gives nothing; any other code
        // gives onError. Example: two listeners and one two-product purchase with an error code
        // make four onError calls.
        for (PurchaseChangedListener listener : listeners) {
            for (Purchase p : purchases) {
                for (String itemId : p.getProducts()) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ||
                            billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            listener.onPurchased(itemId);
                        }
                    } else {
                        listener.onError(itemId);
                    }
                }
            }
        }
    }

    private void updatePurchased(BillingResult billingResult, List<Purchase> list) {
        // A failed query keeps the purchases already known instead of clearing them.
        if (client == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Clearing first makes the list mirror this query exactly, and products of pending
        // purchases are dropped.
        purchasedItems.clear();
        for (Purchase p : list) {
            if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            acknowledgeIfNeeded(p);
            purchasedItems.addAll(p.getProducts());
        }
        // notify listeners
        for (String itemId : purchasedItems) {
            for (PurchaseChangedListener listener : listeners) {
                listener.onPurchased(itemId);
            }
        }
    }

    /**
     * Acknowledges only purchased, not yet acknowledged purchases, and both the restore and update
     * paths call it. Play refunds purchases left unacknowledged. The response is not inspected.
     */
    private void acknowledgeIfNeeded(final Purchase purchase) {
        if (client == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || purchase.isAcknowledged()) {
            return;
        }
        client.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build(),
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    }
                });
    }
}
