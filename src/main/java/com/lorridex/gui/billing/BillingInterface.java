/*
 * Platform billing contract: purchases are requested by item ID, results and errors arrive through
 * registered listeners, and getPurchasedItems lists the IDs that are owned.
 */
package com.lorridex.gui.billing;

import java.util.List;

public interface BillingInterface {

    boolean isBillingSupported();

    boolean canPurchase(String id);

    void requestPurchase(String id);

    List<String> getPurchasedItems();

    void addPurchaseChangeListener(PurchaseChangedListener listener);

    void restoreItems();
}
