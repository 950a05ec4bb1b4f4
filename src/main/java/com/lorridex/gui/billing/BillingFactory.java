/*
 * Process-wide singleton that wraps the platform billing implementation and the catalog of
 * purchaseable items. initialize must run before getInstance, and most calls simply forward to the
 * wrapped interface. isItemPurchased adds an unlock-everything rule on top of the wrapped
 * interface's purchased list.
 */
package com.lorridex.gui.billing;

import java.util.List;

public class BillingFactory implements BillingInterface {
    private final BillingInterface billingInterface;
    private final List<PurchaseableItem> purchaseableItems;

    /**
     * Replaced on every initialize call; getInstance throws until the first call has been made.
     */
    private static BillingFactory instance;

    private BillingFactory(BillingInterface billingInterface, List<PurchaseableItem> purchaseableItems) {
        this.billingInterface = billingInterface;
        this.purchaseableItems = purchaseableItems;
    }

    public static void initialize(BillingInterface billingInterface, List<PurchaseableItem> purchaseableItems) {
        instance = new BillingFactory(billingInterface, purchaseableItems);
    }

    public static BillingFactory getInstance() {
        if (instance == null)
            throw new IllegalArgumentException("Need to initialize BillingFactory first!");
        return instance;
    }

    @Override
    public boolean isBillingSupported() {
        return this.billingInterface.isBillingSupported();
    }

    @Override
    public void requestPurchase(String itemId) {
        this.billingInterface.requestPurchase(itemId);
    }

    @Override
    public List<String> getPurchasedItems() {
        return this.billingInterface.getPurchasedItems();
    }

    @Override
    public void addPurchaseChangeListener(PurchaseChangedListener listener) {
        this.billingInterface.addPurchaseChangeListener(listener);
    }

    public boolean isItemPurchased(String item) {
        // A purchase counted by allItemsPurchased unlocks every ID; otherwise the ID must appear
        // literally in the purchased list.
        return allItemsPurchased() || this.billingInterface.getPurchasedItems().contains(item);
    }

    public List<PurchaseableItem> getPurchaseableItems() {
        return purchaseableItems;
    }

    public PurchaseableItem getPurchaseableItem(String id) {
        // Linear search that compares IDs with equals and falls through to null when no item
        // matches.
        for (int i = 0; i < purchaseableItems.size(); i++) {
            if (purchaseableItems.get(i).hasId(id))
                return purchaseableItems.get(i);
        }
        return null;
    }

    public boolean allItemsPurchased() {
        // Any purchased ID whose text ends in "all" counts, so both all-items constants and
        // "dummy.all" match while the ad-free ID does not. An empty list gives false.
        for (int i = 0; i < this.billingInterface.getPurchasedItems().size(); i++) {
            if (this.billingInterface.getPurchasedItems().get(i).endsWith("all"))
                return true;
        }
        return false;
    }

    @Override
    public boolean canPurchase(String id) {
        return this.billingInterface.canPurchase(id);
    }

    @Override
    public void restoreItems() {
        this.billingInterface.restoreItems();
    }
}
