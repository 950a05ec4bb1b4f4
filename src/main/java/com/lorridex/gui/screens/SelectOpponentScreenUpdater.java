/*
 * Binds the opponent list to the stored options: the starting position is the current opponent's
 * ordinal, each change writes the matching enum constant back, and purchase state is checked per
 * index.
 */
package com.lorridex.gui.screens;

import com.lorridex.data.ai.SchnapsenOpponent;
import com.lorridex.gui.billing.SchnapsenBilling;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.options.SchnapsenOptions;

import java.util.Arrays;

public class SelectOpponentScreenUpdater extends AbstractSelectionScreenUpdater {

    private static final String[] IMAGE_NAMES = new String[]{"opponent1","opponent2","opponent3","opponent4"};

    protected SelectOpponentScreenUpdater() {
        super(Arrays.asList(IMAGE_NAMES), "selectOpponent");
    }

    @Override
    public void initialize(DefaultScreenImpl impl) {
        this.data = new SelectionScreenData((SchnapsenOptions.getInstance().opponent.ordinal()));
        super.initialize(impl);
    }

    @Override
    protected void onSelectionChanged(int position) {
        // The position is used directly as an enum index, so image order must follow the constant
        // order.
        SchnapsenOptions.getInstance().opponent = SchnapsenOpponent.values()[position];
    }

    @Override
    protected boolean isItemPurchased(int i) {
        return SchnapsenBilling.ELEMENT_OPPONENT.isItemPurchased(i);
    }
}
