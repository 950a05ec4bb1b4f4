/*
 * Callback for billing outcomes: onPurchased receives the item ID, and onError receives an error
 * string.
 */
package com.lorridex.gui.billing;

public interface PurchaseChangedListener {
    void onPurchased(String item);
    void onError(String error);
}
