/*
 * Catalog entry identified only by its ID string. hasId compares IDs with equals, and asIdList
 * maps a list of items to their IDs in the same order.
 */
package com.lorridex.gui.billing;

import java.util.ArrayList;
import java.util.List;

public class PurchaseableItem {
    private final String id;

    public PurchaseableItem(String id) {
        this.id = id;
    }

    public boolean hasId(String id) {
        return this.id.equals(id);
    }

    public String getId() {
        return this.id;
    }

    public static List<String> asIdList(List<PurchaseableItem> list) {
        List<String> result = new ArrayList<String>();
        for (PurchaseableItem i : list) {
            result.add(i.id);
        }
        return result;
    }
}
