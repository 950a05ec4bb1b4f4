/*
 * Tracks whether ads should be shown by asking the billing singleton again on construction and on
 * every purchase or error callback. showAds turns false once the ad-free item is owned, or once
 * any purchase counts as unlocking everything.
 */
package com.lorridex.gui.billing;

public class AdPurchaseState implements PurchaseChangedListener {
    private boolean showAds;

    public AdPurchaseState() {
        updateState();
    }

    @Override
    public void onPurchased(String itemId) {
        updateState();
    }

    @Override
    public void onError(String error) {
        updateState();
    }

    private void updateState() {
        showAds = !BillingFactory.getInstance().isItemPurchased(SchnapsenBilling.BILLING_ADFREE);
    }

    public boolean showAds() {
        return showAds;
    }
}
