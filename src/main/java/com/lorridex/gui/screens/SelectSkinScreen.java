/*
 * Skin page of the settings selection. It uses the same two tab buttons as SelectCardsetScreen,
 * but with the skin tab active, and its updater is SelectSkinScreenUpdater.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.i18n.TextProvider;

public class SelectSkinScreen extends AbstractSelectionScreen {

	public SelectSkinScreen(AnalyticsProvider analyticsProvider, TextProvider textProvider) {
		super("selectSkin", textProvider);

		// The left cards button is inactive and the right skin button is active, the reverse of
		// SelectCardsetScreen.
		addScreenObject(new ButtonScreenObject("settings_cards", new Rectangle(191, 335, 210, 60), "btnRadioLeftInactive", "btnRadioLeftS", textProvider
				.getText("schnapsen.settings.cards")));
		addScreenObject(new ButtonScreenObject("settings_skins", new Rectangle(400, 335, 210, 60), "btnRadioRightActive", "btnRadioRightS", textProvider
				.getText("schnapsen.settings.skin")));

		addUpdater(new SelectSkinScreenUpdater(analyticsProvider));
	}

}
