/*
 * Billing implementation with no store behind it. It reports billing as unsupported, ignores
 * purchase, listener and restore calls, and owns either nothing or a single unlock-all ID.
 */
package com.lorridex.gui.billing;

import java.util.Arrays;
import java.util.List;

public class DummyBillingInterface implements BillingInterface {
    private final boolean allPurchased;

    public DummyBillingInterface() {
        this(true);
    }

    public DummyBillingInterface(boolean allPurchased) {
        this.allPurchased = allPurchased;
    }

    @Override
    public boolean isBillingSupported() {
        return false;
    }

    @Override
    public boolean canPurchase(String id) {
        return false;
    }

    @Override
    public void requestPurchase(String id) {

    }

    @Override
    public List<String> getPurchasedItems() {
        // "dummy.all" ends in "all", so with the default true flag BillingFactory treats every
        // item as purchased and AdPurchaseState hides ads.
        return allPurchased ? Arrays.asList("dummy.all") : Arrays.<String>asList();
    }

    @Override
    public void addPurchaseChangeListener(PurchaseChangedListener listener) {

    }

    @Override
    public void restoreItems() {

    }
}
