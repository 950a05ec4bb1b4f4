/*
 * Button action that asks the billing backend to restore earlier purchases. It registers itself as
 * a listener on construction, so billing errors switch to the "shopError" screen, while
 * onPurchased does nothing.
 */
package com.lorridex.gui.billing;

import com.lorridex.gui.action.Action;
import com.lorridex.gui.common.screen.ScreenChanger;

public class RestoreItemsAction implements Action, PurchaseChangedListener {
    private final ScreenChanger changer;

    public RestoreItemsAction(ScreenChanger changer) {
        this.changer = changer;
        BillingFactory.getInstance().addPurchaseChangeListener(this);
    }

    @Override
    public void doAction() {
        // Without billing support, the error screen is shown instead of calling restoreItems.
        if (!BillingFactory.getInstance().isBillingSupported())
            changer.changeScreen("shopError", true, true);
        else
            BillingFactory.getInstance().restoreItems();
    }

    @Override
    public void onPurchased(String item) {

    }

    @Override
    public void onError(String error) {
        changer.changeScreen("shopError", true, true);
    }
}
