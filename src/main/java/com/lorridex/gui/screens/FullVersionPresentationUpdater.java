/*
 * Shows the buy and restore buttons only while the billing provider reports that not every item is
 * purchased. It checks every frame, so the buttons disappear right after a purchase.
 */
package com.lorridex.gui.screens;

import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;

public class FullVersionPresentationUpdater implements ScreenUpdater {

   private ButtonScreenObject buyButton;
   private ButtonScreenObject restoreButton;

   @Override
   public void updateScreen(DefaultScreenImpl screen, float delta) {
      this.buyButton.setVisible(!BillingFactory.getInstance().allItemsPurchased());
      // The null check allows screens that have no restore button. The buy button has no such
      // check, so the screen must have one.
      if (this.restoreButton != null) {
         this.restoreButton.setVisible(!BillingFactory.getInstance().allItemsPurchased());
      }
   }

   @Override
   public void initialize(DefaultScreenImpl screen) {
      this.buyButton = (ButtonScreenObject) screen.getScreenObject("fp_buy");
      this.restoreButton = (ButtonScreenObject) screen.getScreenObject("fp_restore");
   }
}
