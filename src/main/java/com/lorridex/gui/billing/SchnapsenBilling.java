/*
 * Defines the item IDs this app sells and the catalog list of purchaseable items built from them.
 * Two of the IDs end in "all", which BillingFactory treats as unlocking every item.
 */
package com.lorridex.gui.billing;

import java.util.Arrays;
import java.util.List;

public class SchnapsenBilling {
    public static final String BILLING_ALL = "com.meldano.schnapsen.all";
    public static final String BILLING_ALL_T_MOBILE = "com.meldano.schnapsen.tmobile.all";
    public static final String BILLING_ADFREE = "com.meldano.schnapsen.adfree";
    public static final List<PurchaseableItem> PURCHASEABLE_ITEMS = Arrays.asList(
            new PurchaseableItem(BILLING_ADFREE),
            new PurchaseableItem(BILLING_ALL),
            new PurchaseableItem(BILLING_ALL_T_MOBILE)
    );

}
