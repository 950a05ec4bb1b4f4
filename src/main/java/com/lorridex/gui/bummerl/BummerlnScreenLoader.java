/*
 * Maps screen names to the loaders that create the bummerl page and its five dialogs. The page is
 * built by DefaultScreenLoader from the BummerlnScreen class, while each dialog is assembled in an
 * anonymous ScreenLoader that makes a new DefaultScreenImpl on every loadScreen call. Each dialog
 * spans the full 480 by 800 area but draws only a smaller background image; the finish and
 * write-calling dialogs also attach an updater to fill in their content.
 */
package com.lorridex.gui.bummerl;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.common.screen.ActionScreen;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.DefaultScreenLoader;
import com.lorridex.gui.common.screen.ScreenLoader;
import com.lorridex.gui.common.screen.ZoomOutScreenAnimation;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.HorizontalAlignment;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.common.screenobject.VerticalAlignment;
import com.lorridex.gui.common.screenobject.ViewTextProperties;
import com.lorridex.gui.i18n.TextProvider;

import java.util.HashMap;
import java.util.Map;

public class BummerlnScreenLoader
{

	
	/**
	 * Builds a new HashMap on each call; the keys are the lookup names, and each dialog's id
	 * matches its key except for the finish dialog.
	 */
	public final static Map<String, ScreenLoader> getScreens() {
		Map<String, ScreenLoader> result = new HashMap<String, ScreenLoader>();
		
		result.put("bummerlnPage", new DefaultScreenLoader(BummerlnScreen.class));
		
		// write points dialog
		result.put("bummerl_writePointsDialog", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				// Null is passed where the reset, dealer and finish dialogs pass a
				// ZoomOutScreenAnimation.
				DefaultScreenImpl dialog = new DefaultScreenImpl("bummerl_writePointsDialog", new Rectangle(0, 0, 480, 800), null, null);
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(110, 90, 280, 110), "bgDialog2", false));
				// Three 80 by 75 buttons sit in a row at x 130, 210 and 290, inside the 280-wide
				// background that starts at x 110.
				dialog.addScreenObject(new ButtonScreenObject("bummerl_wp_er", new Rectangle(130, 105, 80, 75), "btnSquareUs", "btnSquareS", "Ich"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_wp_du", new Rectangle(210, 105, 80, 75), "btnSquareUs", "btnSquareS", "Du"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_wp_back", new Rectangle(290, 105, 80, 75), "btnSquareUs", "btnSquareS", ""));
				// The icon is inset inside the back button: 290+10=300 and 105+9=114, placing a 60
				// by 56 image on an 80 by 75 button.
				dialog.addScreenObject(new ImageScreenObject("backImage", new Rectangle(300, 114, 60, 56), "btnClear", false));
				return dialog;
			}
		});

		// write callings dialog
		result.put("bummerl_writeCallingDialog", new ScreenLoader() {
			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				DefaultScreenImpl dialog = new DefaultScreenImpl("bummerl_writeCallingDialog", new Rectangle(0, 0, 480, 800), null, null);
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(125, 440, 280, 110), "bgDialog2", false));
				// This dialog sits higher than the points dialog and adds an arrow image to the
				// left of its background.
				dialog.addScreenObject(new ImageScreenObject("pfeil", new Rectangle(70, 525, 75, 60), "pfeil", false));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_wc_er", new Rectangle(145, 455, 80, 75), "btnSquareUs", "btnSquareS", "Ich"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_wc_du", new Rectangle(225, 455, 80, 75), "btnSquareUs", "btnSquareS", "Du"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_wc_back", new Rectangle(305, 455, 80, 75), "btnSquareUs", "btnSquareS", ""));
				// Same inset as in the points dialog: 305+10=315 and 455+9=464.
				dialog.addScreenObject(new ImageScreenObject("backImage", new Rectangle(315, 464, 60, 56), "btnClear", false));
				// Only this write dialog gets an updater; the points dialog keeps its fixed
				// content.
				dialog.addUpdater(new WriteCallingUpdater());
				return dialog;
			}
		});		
		
		// ask for reset dialog
		result.put("bummerl_resetDialog", new ScreenLoader() {

			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				DefaultScreenImpl dialog = new DefaultScreenImpl("bummerl_resetDialog", new Rectangle(0, 0, 480, 800), new ZoomOutScreenAnimation(), null);
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(60, 315, 360, 285), "bgDialog", false));
				// The line breaks in the message are embedded \n characters; the reset and dealer
				// dialogs share this layout and differ only in text and button ids.
				dialog.addScreenObject(new TextScreenObject("text", new Rectangle(40, 540, 400, 25), new ViewTextProperties(null, null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER), "Willst du den \n Bummerlzähler \n zurücksetzen?"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_re_yes", new Rectangle(120, 340, 122, 75), "btnLongUs", "btnLongS", "Ja"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_re_no", new Rectangle(238, 340, 122, 75), "btnLongUs", "btnLongS", "Nein"));

				return dialog;
			}
			
		});

		// select dealer
		result.put("bummerl_selectDealer", new ScreenLoader() {

			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				DefaultScreenImpl dialog = new DefaultScreenImpl("bummerl_selectDealer", new Rectangle(0, 0, 480, 800), new ZoomOutScreenAnimation(), null);
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(60, 315, 360, 285), "bgDialog", false));
				dialog.addScreenObject(new TextScreenObject("text", new Rectangle(40, 540, 400, 25), new ViewTextProperties(null, null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER), "Wer gibt das\n erste Bummerl?"));
				// The two 122-wide buttons start at x 120 and 238, so the first ends at 242 and
				// they overlap by 4 px; the reset dialog uses the same positions.
				dialog.addScreenObject(new ButtonScreenObject("bummerl_sd_0", new Rectangle(120, 340, 122, 75), "btnLongUs", "btnLongS", "Ich"));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_sd_1", new Rectangle(238, 340, 122, 75), "btnLongUs", "btnLongS", "Du"));

				return dialog;
			}
			
		});

		// bummerl finish dialog
		result.put("bummerl_bummerlFinishDialog", new ScreenLoader() {

			@Override
			public ActionScreen loadScreen(TextProvider textProvider) {
				// The id given here, bummerl_closingDialog, differs from
				// bummerl_bummerlFinishDialog, the map key this loader is registered under.
				DefaultScreenImpl dialog = new DefaultScreenImpl("bummerl_closingDialog", new Rectangle(0, 0, 480, 800), new ZoomOutScreenAnimation(), null);
				dialog.addScreenObject(new ImageScreenObject("background", new Rectangle(60, 315, 360, 285), "bgDialog", false));
				// The text starts empty and is filled by BummerlFinishUpdater, which finds it by
				// the id "text".
				dialog.addScreenObject(new TextScreenObject("text", new Rectangle(40, 510, 400, 25), new ViewTextProperties(null, null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER), ""));
				dialog.addScreenObject(new ButtonScreenObject("bummerl_bf_ok", new Rectangle(132, 340, 216, 75), "btnUltraLongUs", "btnUltraLongS", "weiter"));
				dialog.addUpdater(new BummerlFinishUpdater());

				return dialog;
			}
			
		});
		
		
		return result;
	}	
}
