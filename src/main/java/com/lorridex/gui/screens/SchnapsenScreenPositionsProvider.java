/*
 * Gathers the rectangles of the named image objects that SchnapsenScreen.buildScreen adds, so the
 * view can place cards at those spots. It also holds fixed drop areas and drop points. Each lookup
 * casts to ImageScreenObject, so every name used must exist and must be an image object. The
 * bounds are stored by reference, so they follow any later change to those objects' rectangles.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screenobject.ImageScreenObject;

public class SchnapsenScreenPositionsProvider {

	public final Rectangle[] playersHandsCards = new Rectangle[5];
	public final Rectangle[] playedCard = new Rectangle[2];
	public final Rectangle[] playerTrickCards = new Rectangle[13];
	public final Rectangle[] computerTrickCards = new Rectangle[2];
	public final Rectangle[] playerCalling = new Rectangle[2];
	public final Rectangle[] computerCalling = new Rectangle[2];
	public final Rectangle computerHandsCards;
	public final Rectangle atoutCard;
	public final Rectangle cardsPack;
	public final Rectangle closedCard;
	public final Rectangle playerTrickCard;
	public final Rectangle computerTrickCard;
	/**
	 * Covers x 275 to 655 and y 165 to 395. The drop point below equals the origin of playedCard0,
	 * (300, 220).
	 */
	public final Rectangle playCardDropArea = new Rectangle(275, 165, 380, 230);
	public final Vector2 playCardDropPoint = new Vector2(300, 220);
	/**
	 * Matches the 112x140 size of the card pack slot. The drop point below is this area's corner.
	 */
	public final Rectangle changeAtoutDropArea = new Rectangle(20, 200, 112, 140);
	public final Vector2 changeAtoutDropPoint = new Vector2(20, 200);

	public SchnapsenScreenPositionsProvider(DefaultScreenImpl screen) {
		for (int i = 0; i < 5; i++) {
			playersHandsCards[i] = ((ImageScreenObject) screen.getScreenObject("playersHandsCards" + i)).bounds;
		}
		computerHandsCards = ((ImageScreenObject) screen.getScreenObject("computerHandsCards")).bounds;
		atoutCard = ((ImageScreenObject) screen.getScreenObject("atoutCard")).bounds;
		cardsPack = ((ImageScreenObject) screen.getScreenObject("cardsPack")).bounds;
		closedCard = ((ImageScreenObject) screen.getScreenObject("closedCard")).bounds;
		for (int i = 0; i < 2; i++) {
			playedCard[i] = ((ImageScreenObject) screen.getScreenObject("playedCard" + i)).bounds;
		}
		playerTrickCard = ((ImageScreenObject) screen.getScreenObject("playerTrickCard")).bounds;
		// Indices 0 to 12 fill the 13 slots of playerTrickCards.
		for (int i = 0; i < 13; i++) {
			playerTrickCards[i] = ((ImageScreenObject) screen.getScreenObject("playerTrickCard" + i)).bounds;
		}
		for (int i = 0; i < 2; i++) {
			computerTrickCards[i] = ((ImageScreenObject) screen.getScreenObject("computerTrickCard" + i)).bounds;
		}
		computerTrickCard = ((ImageScreenObject) screen.getScreenObject("computerTrickCard")).bounds;
		for (int i = 0; i < 2; i++) {
			playerCalling[i] = ((ImageScreenObject) screen.getScreenObject("playerCalling" + i)).bounds;
		}
		for (int i = 0; i < 2; i++) {
			computerCalling[i] = ((ImageScreenObject) screen.getScreenObject("computerCalling" + i)).bounds;
		}

	}
}
