/*
 * In-memory billing that accepts every purchase. requestPurchase records the ID and at once calls
 * onPurchased on each registered listener, in registration order and on the caller's thread.
 */
package com.lorridex.gui.billing;

import java.util.ArrayList;
import java.util.List;

public class TestBillingInterface implements BillingInterface {
    private final List<String> purchased;
    private final List<PurchaseChangedListener> listeners;

    public TestBillingInterface() {
        this.purchased = new ArrayList<String>();
        this.listeners = new ArrayList<PurchaseChangedListener>();
    }

    @Override
    public boolean isBillingSupported() {
        return true;
    }

    @Override
    public boolean canPurchase(String id) {
        return true;
    }

    @Override
    public void requestPurchase(String id) {
        // Duplicates are kept, and getPurchasedItems returns this same list, so callers see later
        // purchases without having to ask again.
        this.purchased.add(id);
        for (PurchaseChangedListener l : this.listeners)
            l.onPurchased(id);
    }

    @Override
    public List<String> getPurchasedItems() {
        return this.purchased;
    }

    @Override
    public void addPurchaseChangeListener(PurchaseChangedListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void restoreItems() {

    }
}
