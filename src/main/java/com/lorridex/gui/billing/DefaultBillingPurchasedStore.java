/*
 * Stores purchased IDs in a libGDX Preferences store under the given name, with each ID kept as a
 * key whose value is true.
 */
package com.lorridex.gui.billing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Set;

public class DefaultBillingPurchasedStore implements BillingPurchasedStore {
    private final Preferences preferences;

    public DefaultBillingPurchasedStore(String storeName) {
        this.preferences = Gdx.app.getPreferences(storeName);
    }

    @Override
    public Set<String> readPurchased() {
        // The purchased set is the store's key set; the stored boolean values are not inspected.
        return preferences.get().keySet();
    }

    @Override
    public void addPurchased(String id) {
        this.preferences.putBoolean(id, true);
        this.preferences.flush();
    }
}
