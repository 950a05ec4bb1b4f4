/*
 * Draws one image or looping animation inside its bounds, with the static image rotated about its
 * center. The image name is always stored, but the asset is fetched from the asset provider only
 * while the object is active. It is created unclickable, so it does not catch touches unless
 * setClickable(true) is called.
 */
package com.lorridex.gui.common.screenobject;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.asset.AssetsProviderFactory;

public class ImageScreenObject extends AbstractScreenObject {

    // The image data
    private TextureRegion imageRegion;
    private Animation<TextureRegion> animation;

    // The name of the texture to load
    private String image;

    // The rotation angle in degrees
    public float rotation = 0;

    private final boolean isAnimation;

    /**
     * With no image, draw renders nothing until setImage gives it a name.
     */
    public ImageScreenObject(String id, Rectangle bounds) {
        this(id, bounds, null);
    }

    public ImageScreenObject(String id, Rectangle bounds, String image) {
        this(id, bounds, image, false);
    }

    public ImageScreenObject(String id, Rectangle bounds, String image, boolean isAnimation) {
        super(id, bounds);
        this.isAnimation = isAnimation;
        this.setImage(image);
        // While unclickable, pointInObject returns false whatever the bounds are.
        this.setClickable(false);
    }

    @Override
    public void draw(SpriteBatch guiRenderer, float deltaTime) {
        if (this.visible && this.active && this.image != null) {
            if (this.isAnimation) {
                guiRenderer.draw(this.animation.getKeyFrame(deltaTime, true), this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            } else {
                // Setting the origin to half the width and height rotates the image about its
                // center at scale 1; rotation is in degrees.
                guiRenderer.draw(this.imageRegion, this.bounds.x, this.bounds.y, this.bounds.width / 2f, this.bounds.height / 2f, this.bounds.width, this.bounds.height, 1, 1, this.rotation);
            }
        }
    }

    public final synchronized void setImage(String image) {
        // Acts only on a real change, including between null and a name, and reloads at once only
        // while the object is active.
        if ((this.image != null && !this.image.equals(image)) || (this.image == null && image != null)) {
            this.image = image;
            if (this.active) {
                this.readImage();
            }
        }
    }

    private void readImage() {
        if (this.image != null) {
            if (this.isAnimation) {
                this.animation = AssetsProviderFactory.getInstance().get(this.image, Animation.class);
            } else {
                this.imageRegion = AssetsProviderFactory.getInstance().get(this.image, TextureRegion.class);

            }
        }
    }

    @Override
    public void activate() {
        this.active = true;
        this.readImage();
    }

    @Override
    public void passivate() {
        this.active = false;
        this.imageRegion = null;

    }
}
