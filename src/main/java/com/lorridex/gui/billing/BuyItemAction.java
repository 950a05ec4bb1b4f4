/*
 * Button action that starts the purchase of one item ID. On construction it registers itself with
 * the billing singleton, so any billing error sends the user to the "shopError" screen.
 */
package com.lorridex.gui.billing;

import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class BuyItemAction implements Action, PurchaseChangedListener {
    private final ScreenChanger changer;
    private final String itemId;

    public BuyItemAction(ScreenChanger changer, String itemId) {
        this.changer = changer;
        this.itemId = itemId;
        BillingFactory.getInstance().addPurchaseChangeListener(this);
    }

    @Override
    public void doAction() {
        // The error screen is shown up front when billing is unsupported or the item cannot be
        // bought, so requestPurchase is reached only when both checks pass.
        if (!BillingFactory.getInstance().isBillingSupported() || !BillingFactory.getInstance().canPurchase(itemId))
            changer.changeScreen("shopError", true, true);
        else
            BillingFactory.getInstance().requestPurchase(itemId);
    }

    @Override
    public void onPurchased(String item) {
    }

    @Override
    public void onError(String error) {
        changer.changeScreen("shopError", true, true);
    }
}
