/*
 * Persistent record of purchased item IDs, read back as a set and extended one ID at a time.
 */
package com.lorridex.gui.billing;

import java.util.Set;

public interface BillingPurchasedStore {
    Set<String> readPurchased();
    void addPurchased(String id);
}
