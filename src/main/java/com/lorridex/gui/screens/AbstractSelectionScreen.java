/*
 * Builds an 800x480 carousel screen with a background, five equally sized image buttons laid side
 * by side, a header image, four page indicator dots and a back button.
 * AbstractSelectionScreenUpdater looks these objects up by id, so the ids here must match the
 * names it uses.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.FadeInScreenAnimation;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.i18n.TextProvider;

public class AbstractSelectionScreen extends DefaultScreenImpl {

	public AbstractSelectionScreen(String name, TextProvider textProvider) {
		super(name, new Rectangle(0, 0, 800, 480), new FadeInScreenAnimation(), "settings");
		setBackground(new ImageScreenObject("background_image", new Rectangle(0, 0, 800, 480), "bg"));
		// The slots are 452 apart (428 wide plus a 24 gap). Only "image" at x=186 is centred on
		// screen (186+214=400). The two neighbours on each side start off screen so that a swipe
		// can slide them in.
		addScreenObject(new ButtonScreenObject("image_prev_prev", new Rectangle(-718, 92, 428, 233), null, null, ""));
		addScreenObject(new ButtonScreenObject("image_prev", new Rectangle(-266, 92, 428, 233), null, null, ""));
		addScreenObject(new ButtonScreenObject("image", new Rectangle(186, 92, 428, 233), null, null, ""));
		addScreenObject(new ButtonScreenObject("image_next", new Rectangle(638, 92, 428, 233), null, null, ""));
		addScreenObject(new ButtonScreenObject("image_next_next", new Rectangle(1090, 92, 428, 233), null, null, ""));
		addScreenObject(new ImageScreenObject("header", new Rectangle(290, 405, 223, 40), "optionen", false));
		// The dots sit 30 apart starting at x=345. The updater looks up indicator1 through
		// indicatorN for N images, so there must be one dot per image.
		addScreenObject(new ImageScreenObject("indicator1", new Rectangle(345, 40, 20, 20), "unselected", false));
		addScreenObject(new ImageScreenObject("indicator2", new Rectangle(375, 40, 20, 20), "unselected", false));
		addScreenObject(new ImageScreenObject("indicator3", new Rectangle(405, 40, 20, 20), "unselected", false));
		addScreenObject(new ImageScreenObject("indicator4", new Rectangle(435, 40, 20, 20), "unselected", false));
		addScreenObject(new ButtonScreenObject("cs_back", new Rectangle(13, 13, 87, 80), "btnBackUs", "btnBackS","")); 
	}

}
