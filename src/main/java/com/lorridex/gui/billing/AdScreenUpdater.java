/*
 * Per-frame screen hook that brings the ad displayer into line with a fixed target visibility.
 * hide builds an updater that hides ads, and show builds one that shows them only while the
 * purchase state allows ads.
 */
package com.lorridex.gui.billing;

import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;

public class AdScreenUpdater implements ScreenUpdater {
    private final AdDisplayer displayer;
    private final boolean visible;
    private final AdPurchaseState adPurchaseState;


    private AdScreenUpdater(AdDisplayer displayer, boolean visible, AdPurchaseState adPurchaseState) {
        this.displayer = displayer;
        this.visible = visible;
        this.adPurchaseState = adPurchaseState;
    }

    public static ScreenUpdater hide(AdDisplayer displayer) {
        return new AdScreenUpdater(displayer, false, null);
    }

    public static ScreenUpdater show(AdDisplayer displayer, AdPurchaseState adPurchaseState) {
        return new AdScreenUpdater(displayer, true, adPurchaseState);
    }

    @Override
    public void initialize(DefaultScreenImpl screen) {
        // not interested
    }

    @Override
    public void updateScreen(DefaultScreenImpl screen, float delta) {
        // It acts only when the displayer's state differs from the target, so frames where they
        // already agree make no call. With show and ads turned off, the mismatch remains and this
        // check repeats every frame without any effect.
        if (visible != displayer.visible()) {
            if (visible) {
                if (adPurchaseState != null && adPurchaseState.showAds())
                    displayer.showAd();
            } else {
                displayer.hideAd();
            }
        }
    }
}
