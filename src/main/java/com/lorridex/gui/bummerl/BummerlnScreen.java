/*
 * Lays out the main tally page on a 480 by 800 area, attaches a BummerlnUpdater to refresh it, and
 * saves the shared model whenever the screen pauses. Each object gets a string id and is found
 * later by that id through getScreenObject, as BummerlFinishUpdater shows, so an id changed here
 * must also change wherever it is looked up.
 */
package com.lorridex.gui.bummerl;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.HorizontalAlignment;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.common.screenobject.VerticalAlignment;
import com.lorridex.gui.common.screenobject.ViewTextProperties;

public class BummerlnScreen extends DefaultScreenImpl {

	public BummerlnScreen() {
		// The rectangle matches the background image, so the page spans the full 480 by 800 area.
		super("bummerlnPage", new Rectangle(0, 0, 480, 800), null, "bummerl");
		buildScreen();
		addUpdater(new BummerlnUpdater());
	}
	
	private void buildScreen() {
		// The background is passed to setBackground instead of being added as a screen object, and
		// it covers the whole page.
		setBackground(new ImageScreenObject("background_image", new Rectangle(0, 0, 480, 800), "bgPage"));
		
		// Four calling buttons are stacked 90 px apart at y 540, 450, 360 and 270, with x varying
		// slightly; each has a suit image with the same index on the same rectangle.
		addScreenObject(new ButtonScreenObject("bummerl_calling_0_button", new Rectangle(15, 540, 90, 90), "btnColorUs", "btnColorS", ""));
		addScreenObject(new ImageScreenObject("bummerl_calling_0", new Rectangle(15, 540, 90, 90), "DdClubsUs", false));
		addScreenObject(new ButtonScreenObject("bummerl_calling_1_button", new Rectangle(25, 450, 90, 90), "btnColorUs", "btnColorS", ""));
		addScreenObject(new ImageScreenObject("bummerl_calling_1", new Rectangle(25, 450, 90, 90), "DdDiamondsUs", false));
		addScreenObject(new ButtonScreenObject("bummerl_calling_2_button", new Rectangle(15, 360, 90, 90), "btnColorUs", "btnColorS", ""));
		addScreenObject(new ImageScreenObject("bummerl_calling_2", new Rectangle(15, 360, 90, 90), "DdHeartsUs", false));
		addScreenObject(new ButtonScreenObject("bummerl_calling_3_button", new Rectangle(20, 270, 90, 90), "btnColorUs", "btnColorS", ""));
		addScreenObject(new ImageScreenObject("bummerl_calling_3", new Rectangle(20, 270, 90, 90), "DdSpadesUs", false));
		
		// Tally numbers for each side: du_ objects sit at x 140 and 160, er_ objects at x 260 and
		// 280, each side with two right-aligned values 32 px apart and a centered sum below them.
		addScreenObject(new TextScreenObject("du_bummerln", new Rectangle(140, 500, 55, 60), new ViewTextProperties(null, null, null, VerticalAlignment.MIDDLE, HorizontalAlignment.RIGHT), ""));
		addScreenObject(new TextScreenObject("du_schneider", new Rectangle(140, 468, 55, 60), new ViewTextProperties(null, null, null, VerticalAlignment.MIDDLE, HorizontalAlignment.RIGHT), ""));
		addScreenObject(new TextScreenObject("du_bummerln_sum", new Rectangle(160, 433, 55, 60), new ViewTextProperties(null, null, null, VerticalAlignment.MIDDLE, HorizontalAlignment.CENTER), ""));
		addScreenObject(new TextScreenObject("er_bummerln", new Rectangle(260, 500, 55, 60), new ViewTextProperties(null, null, null, VerticalAlignment.MIDDLE, HorizontalAlignment.RIGHT), ""));
		addScreenObject(new TextScreenObject("er_schneider", new Rectangle(260, 468, 55, 60), new ViewTextProperties(null, null, null, VerticalAlignment.MIDDLE, HorizontalAlignment.RIGHT), ""));
		addScreenObject(new TextScreenObject("er_bummerln_sum", new Rectangle(280, 433, 55, 60), new ViewTextProperties(null, null, null, VerticalAlignment.MIDDLE, HorizontalAlignment.CENTER), ""));
		// The two dealer markers use the same image for both states; geber_1 sits 120 px to the
		// right of geber_0 and 6 px higher.
		addScreenObject(new ButtonScreenObject("bummerl_geber_0", new Rectangle(160, 592, 40, 25), "geberIch", "geberIch", ""));
		addScreenObject(new ButtonScreenObject("bummerl_geber_1", new Rectangle(280, 598, 40, 25), "geberDu", "geberDu", ""));
		
		// Each side has two small calling slots, each made of a background image and a suit image
		// on the same 60 by 60 rectangle; all four start with the same graphics.
		addScreenObject(new ImageScreenObject("bummerl_calling_du_0_image", new Rectangle(120, 360, 60, 60), "btnColorUs", false));
		addScreenObject(new ImageScreenObject("bummerl_calling_du_0", new Rectangle(120, 360, 60, 60), "DdClubsUs", false));
		
		addScreenObject(new ImageScreenObject("bummerl_calling_du_1_image", new Rectangle(120, 300, 60, 60), "btnColorUs", false));
		addScreenObject(new ImageScreenObject("bummerl_calling_du_1", new Rectangle(120, 300, 60, 60), "DdClubsUs", false));

		addScreenObject(new ImageScreenObject("bummerl_calling_er_0_image", new Rectangle(310, 370, 60, 60), "btnColorUs", false));
		addScreenObject(new ImageScreenObject("bummerl_calling_er_0", new Rectangle(310, 370, 60, 60), "DdClubsUs", false));
		
		addScreenObject(new ImageScreenObject("bummerl_calling_er_1_image", new Rectangle(315, 310, 60, 60), "btnColorUs", false));
		addScreenObject(new ImageScreenObject("bummerl_calling_er_1", new Rectangle(315, 310, 60, 60), "DdClubsUs", false));
		
		// One properties object, black, top-aligned and centered, is shared by all twelve row
		// texts.
		ViewTextProperties textProperties = new ViewTextProperties("black", null, null, VerticalAlignment.TOP, HorizontalAlignment.CENTER);
		// Six rows for each side, 30 px apart from y 435 down to 285; the du_ column moves right
		// by 1 px per row, while the er_ column stays at x 240.
		addScreenObject(new TextScreenObject("text_du_0", new Rectangle(140, 435, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_du_1", new Rectangle(141, 405, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_du_2", new Rectangle(142, 375, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_du_3", new Rectangle(143, 345, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_du_4", new Rectangle(144, 315, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_du_5", new Rectangle(145, 285, 110, 30), textProperties, ""));

		addScreenObject(new TextScreenObject("text_er_0", new Rectangle(240, 435, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_er_1", new Rectangle(240, 405, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_er_2", new Rectangle(240, 375, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_er_3", new Rectangle(240, 345, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_er_4", new Rectangle(240, 315, 110, 30), textProperties, ""));
		addScreenObject(new TextScreenObject("text_er_5", new Rectangle(240, 285, 110, 30), textProperties, ""));
		
		// The point buttons labelled 1 to 3 sit side by side in 80 px steps starting at x 130.
		addScreenObject(new ButtonScreenObject("bummerl_points_1", new Rectangle(130, 175, 80, 75), "btnSquareUs", "btnSquareS", "1"));
		addScreenObject(new ButtonScreenObject("bummerl_points_2", new Rectangle(210, 175, 80, 75), "btnSquareUs", "btnSquareS", "2"));
		addScreenObject(new ButtonScreenObject("bummerl_points_3", new Rectangle(290, 175, 80, 75), "btnSquareUs", "btnSquareS", "3"));
		
		// Undo and clear-all are buttons with empty labels, and each has an icon image on the same
		// rectangle.
		addScreenObject(new ButtonScreenObject("bummerl_undo", new Rectangle(315, 249, 60, 56), "btnSquareUs", "btnSquareS", ""));
		addScreenObject(new ImageScreenObject("undo_image", new Rectangle(315, 249, 60, 56), "btnBack", false));
		
		addScreenObject(new ButtonScreenObject("bummerl_clearAll", new Rectangle(305, 544, 60, 56), "btnSquareUs", "btnSquareS", ""));
		addScreenObject(new ImageScreenObject("clearAll_image", new Rectangle(305, 544, 60, 56), "btnClear", false));
		
		// The schnapsen button sits at the origin at 380 by 100, next to the 80 by 80 facebook
		// button.
		addScreenObject(new ButtonScreenObject("schnapsen", new Rectangle(0, 0, 380, 100), "btnWerbungSchnapsenUs", "btnWerbungSchnapsenS", ""));
		addScreenObject(new ButtonScreenObject("facebook", new Rectangle(390, 10, 80, 80), "btnFbUs", "btnFbS", ""));
		
		addScreenObject(new ButtonScreenObject("bummerl_ddfr", new Rectangle(0, 105, 125, 150), "btnChangeColorDdUs", "btnChangeColorDdS", ""));
	}

	@Override
	public void pause() {
		// Saves before delegating, so the model is written to preferences every time this screen's
		// pause runs.
		BummerlModelPersister.getInstance().save();
		super.pause();
	}
}
