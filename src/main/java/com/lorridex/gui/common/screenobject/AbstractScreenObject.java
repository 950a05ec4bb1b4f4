package com.lorridex.gui.common.screenobject;

import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.utils.OverlapTester;

/**
 * AbstractScreenObject instances share common data like, an id and a bounding box and a visibility state.
 * 
 * 
 * 
 */
public abstract class AbstractScreenObject implements ScreenObject {

    // whether the object is visible at all
    public boolean visible = true;

    // whether the object is active and thus has resources bound to it, e. g.
    // AtlasRegions obtained from the AssetsProvider
    protected boolean active = false;

    /**
     * Every object is clickable by default. Image and text objects switch this off in their
     * constructors.
     */
    private boolean clickable = true;

    // Bounding box in world coordinates (proportional to base screen coords)
    public Rectangle bounds;

    public String id;

    protected AbstractScreenObject(String id, Rectangle bounds) {
        this.bounds = bounds;
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Hidden or non-clickable objects never report a hit, whatever their bounds.
     */
    @Override
    public boolean pointInObject(float x, float y) {
        return this.visible && this.clickable && OverlapTester.pointInRectangle(this.bounds, x, y);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

}
