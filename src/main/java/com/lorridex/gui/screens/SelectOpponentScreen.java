/*
 * Builds the opponent selection screen from the base's two keys, adds a back button, and attaches
 * the updater that handles opponent selection.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;

/**
 * A screen that allows selecting an AI opponent
 */
public class SelectOpponentScreen extends AbstractSelectionScreen {

    public SelectOpponentScreen(){
        super("selectOpponent","fontOpponent");
        addScreenObject(new ButtonScreenObject("op_back", new Rectangle(15, 7, 87, 80), "btnBackUs", "btnBackS", ""));
        addUpdater(new SelectOpponentScreenUpdater());
    }
}
