/*
 * Sets buttons to selected while they are pressed and back to unselected when they are released,
 * looking each object up by id on the screen given to the constructor. Every other event and every
 * object that is not a button is ignored.
 */
package com.lorridex.gui.common.screenobject;

import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenListener;

/**
 * The ButtonScreenObjectListener marks {@link ButtonScreenObject} objects as selected while they are pressed and
 * deselects them when they are released.
 */
public class ButtonScreenObjectListener implements ScreenListener {

    private final DefaultScreenImpl screen;

    public ButtonScreenObjectListener(DefaultScreenImpl screen) {
        this.screen = screen;
    }

    @Override
    public void onScreenClicked(float touchX, float touchY) {
        // do nothing
    }

    @Override
    public void onScreenDragged(float touchX, float touchY, int pointer) {
        // do nothing
    }

    @Override
    public void onScreenObjectClicked(String id) {
        // do nothing
    }

    @Override
    public void onScreenObjectPressed(String id) {
        ScreenObject screenObject = this.screen.getScreenObject(id);
        // instanceof is false for null, so an unknown id is ignored just like an object that is
        // not a button.
        if (screenObject instanceof ButtonScreenObject) {
            ButtonScreenObject button = (ButtonScreenObject) screenObject;
            button.setSelected(true);
        }
    }

    @Override
    public void onScreenObjectReleased(String id) {
        ScreenObject screenObject = this.screen.getScreenObject(id);
        if (screenObject instanceof ButtonScreenObject) {
            ButtonScreenObject button = (ButtonScreenObject) screenObject;
            button.setSelected(false);
        }
    }

    @Override
    public void onScreenPressed(float touchX, float touchY, int pointer) {
        // do nothing
    }

    @Override
    public void onScreenReleased(float touchX, float touchY, int pointer) {
        // do nothing
    }

    @Override
    public boolean onBackButtonClicked(DefaultScreenImpl screen) {
        return false;
    }
}
