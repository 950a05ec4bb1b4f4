/*
 * Card set page of the settings selection. It adds two tab buttons, marks the cards tab active and
 * the skin tab inactive, and passes the choice to SelectCardsetScreenUpdater.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.i18n.TextProvider;

public class SelectCardsetScreen extends AbstractSelectionScreen {

	public SelectCardsetScreen(AnalyticsProvider analyticsProvider, TextProvider textProvider) {
		super("selectCardset", textProvider);

		// The left button uses the active image and the right one the inactive image.
		// SelectSkinScreen uses the reverse, and this is what marks which page is showing.
		addScreenObject(new ButtonScreenObject("settings_cards", new Rectangle(191, 335, 210, 60), "btnRadioLeftActive", "btnRadioLeftS", textProvider
				.getText("schnapsen.settings.cards")));
		addScreenObject(new ButtonScreenObject("settings_skins", new Rectangle(400, 335, 210, 60), "btnRadioRightInactive", "btnRadioRightS", textProvider
				.getText("schnapsen.settings.skin")));

		addUpdater(new SelectCardsetScreenUpdater(analyticsProvider));
	}

}
