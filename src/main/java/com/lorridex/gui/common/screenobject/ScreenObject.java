package com.lorridex.gui.common.screenobject;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Use a views ScreenObjects to describe what is displayed. Each ScreenObject represents a 'tag' with a certain class
 * that has certain attributes and methods defined. Not all ScreenObjects do necessarily make sense for each screen!
 * ScreenObjects should be stored in a collection in a view.
 */
public interface ScreenObject {

    /**
     * Renders the screen object.
     * 
     * @param guiRenderer
     *            The SpriteBatch to which draw calls should be added.
     */
    public void draw(SpriteBatch guiRenderer, float deltaTime);

    /**
     * Set whether the screen object is supposed to be drawn.
     */
    public void setVisible(boolean visible);

    /**
     * @return Whether a point is inside an screen object (e.g. for virtual mouse clicks).
     */
    public boolean pointInObject(float touchX, float touchY);

    /**
     * @return The id of the ScreenObject.
     */
    public String getId();

    /**
     * Sets whether a {@link ScreenObject} is clickable or not.
     * 
     * @param clickable
     *            Whether the {@link ScreenObject} can be clicked.
     */
    public void setClickable(boolean clickable);

    /**
     * Called if the ScreenObject is added to the Screen and is therefore no longer passive.
     */
    void activate();

    /** Called if the ScreenObject is removed from the Screen and thus passive. */
    void passivate();

}
