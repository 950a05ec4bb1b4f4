/*
 * End-of-game dialog screen over a grey 800x480 backdrop, with four stacked 330x60 buttons for
 * full version, rate game, main menu and new game, each labelled through the text provider. A zoom
 * updater is attached, and the screen checks every frame whether the full-version button should
 * show.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.billing.BillingFactory;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ZoomOutScreenAnimation;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.i18n.TextProvider;

public class NewGameScreen extends DefaultScreenImpl {

	private final ButtonScreenObject fullVersion;
	private final ButtonScreenObject rateGame;

	public NewGameScreen(TextProvider textProvider) {
		super("newGameScreen", new Rectangle(0, 0, 800, 480), new ZoomOutScreenAnimation(), null);
		addScreenObject(new ImageScreenObject("background", new Rectangle(0, 0, 800, 480), "grey", false));
		addScreenObject(new ImageScreenObject("dialog", new Rectangle(200, 40, 400, 350), "bgDialog", false));
		// The buttons sit at y 240, 160, 80 and 20 and are centred horizontally (235 + 330/2 =
		// 400). Labels are looked up once here, so a later change of provider does not relabel
		// them.
		this.fullVersion = new ButtonScreenObject("fullVersion", new Rectangle(235, 240, 330, 60), "btnLong60Us",
				"btnLong60S", textProvider.getText("schnapsen.newGame.fullVersion"));
		addScreenObject(this.fullVersion);
		this.rateGame = new ButtonScreenObject("rateGameButton", new Rectangle(235, 160, 330, 60), "btnLong60Us",
				"btnLong60S", textProvider.getText("schnapsen.newGame.rateGame"));
		addScreenObject(this.rateGame);
		addScreenObject(new ButtonScreenObject("ng_exit", new Rectangle(235, 80, 330, 60), "btnLong60Us", "btnLong60S",
				textProvider.getText("schnapsen.newGame.mainMenu")));
		addScreenObject(new ButtonScreenObject("ng_new", new Rectangle(235, 20, 330, 60), "btnLong60Us", "btnLong60S",
				textProvider.getText("schnapsen.newGame.newGame")));
		addUpdater(new ZoomOutScreenAnimation.ZoomScreenUpdater());
	}

	@Override
	protected void update(float elapsedTime) {
		super.update(elapsedTime);
		// Hides the full-version button once the billing provider reports every item purchased,
		// and shows it again otherwise.
		this.fullVersion.setVisible(!BillingFactory.getInstance().allItemsPurchased());
	}

}
