/*
 * Draws a pressable button: an image or looping animation, swapped for a second image while
 * selected, with wrapped, horizontally centered text on top. The image names are always kept, but
 * the texture regions and the animation are fetched from the asset provider only while the object
 * is active. activate loads them, passivate drops them, and setImage or setImageSelected reload at
 * once only when the object is already active. The text is laid out into a font cache once, in
 * setText or updateText, and draw only replays that cache each frame.
 */
package com.lorridex.gui.common.screenobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.asset.AssetsProviderFactory;

/**
 * ButtonScreenObject is like an ImageScreenObject but its image changes if it is selected (pressed).
 * 
 * 
 */
public class ButtonScreenObject extends AbstractScreenObject {

    // whether the button is selected (pressed)
    private boolean selected = false;

    // the images this is made of
    private TextureRegion imageTextRegion, imageSelectedTextRegion;
    /**
     * Filled only when isAnimation is true, and then used in place of imageTextRegion for the
     * unselected state.
     */
    private Animation<TextureRegion> animation;

    // The image names
    private String image, imageSelected;
    private String text;
    /**
     * setText sets this to the same value as text; it is the string that gets laid out and drawn.
     */
    private String translatedText;

    private final BitmapFont font;
    private final BitmapFontCache cache;
    /**
     * Fixed at construction; it decides whether readImage asks the asset provider for an Animation
     * or for a TextureRegion.
     */
    private final boolean isAnimation;

    public ButtonScreenObject(String id, Rectangle bounds, String image, String imageSelected, String text, String fontName, boolean isAnimation) {

        super(id, bounds);
        // The font must resolve by name when the object is built, because the cache stays bound to
        // this font for the object's whole life.
        this.font = AssetsProviderFactory.getInstance().get(fontName, BitmapFont.class);
        this.cache = new BitmapFontCache(this.font);
        this.cache.setColor(Color.WHITE);
        this.isAnimation = isAnimation;
        // The object is still inactive here, so these setters only record the names and load
        // nothing until activate.
        this.setImage(image);
        this.setImageSelected(imageSelected);
        this.setText(text);
    }

    /**
     * The shorter constructors default to the "white" font, a non-animated image, or both.
     */
    public ButtonScreenObject(String id, Rectangle bounds, String image, String imageSelected, String text) {
        this(id, bounds, image, imageSelected, text, "white", false);
    }

    public ButtonScreenObject(String id, Rectangle bounds, String image, String imageSelected, String text, boolean isAnimation) {
        this(id, bounds, image, imageSelected, text, "white", isAnimation);
    }

    public ButtonScreenObject(String id, Rectangle bounds, String image, String imageSelected, String text, String fontName) {
        this(id, bounds, image, imageSelected, text, fontName, false);
    }

    @Override
    public void draw(SpriteBatch guiRenderer, float deltaTime) {
        // Nothing is drawn, not even the text, unless the object is visible and active and has an
        // image name.
        if (this.visible && this.active && this.image != null) {
            // The selected image takes priority over the animation; if the button is selected but
            // has no selected image name, it falls through to its normal image.
            if (this.selected && this.imageSelected != null) {
                guiRenderer.draw(this.imageSelectedTextRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            } else if (this.isAnimation) {
                guiRenderer.draw(this.animation.getKeyFrame(deltaTime, true), this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            } else if (this.imageTextRegion != null) {
                guiRenderer.draw(this.imageTextRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            }
            if (this.translatedText != null && !"".equals(this.translatedText)) {
                this.cache.draw(guiRenderer);
            }
        }
    }

    /**
     * Sets the {@link ButtonScreenObject} s text. This will be drawn on top of the image.
     * 
     * @param text
     *            Text of this button.
     */
    public void setText(String text) {
        // The strings are compared by reference, so a different String with equal content still
        // causes a new layout.
        if (this.text != text) {
            this.translatedText = text;
            this.text = text;
            float height = font.getCapHeight();
            // Centers the cap height vertically, because the cache's y is the top of the text:
            // with bounds y=100, height=60 and a cap height of 20, y=100+30+10=140, so the glyphs
            // span 120 to 140 around the middle at 130. The text wraps to bounds.width, and align
            // 1 centers it.
            this.cache.setText(this.translatedText, this.bounds.x, this.bounds.y + (this.bounds.height / 2f + height / 2f), this.bounds.width, 1, true);
        }
    }

    /**
     * Sets whether this {@link ButtonScreenObject} is selected or not. If a
     * {@link ButtonScreenObject} is selected it displays its "image_selected" instead of its "image".
     * 
     * @param selected
     *            true if the {@link ButtonScreenObject} is selected (pressed) and false if it is not.
     */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
        }
    }

    /**
     * Sets the {@link ButtonScreenObject} image.
     * 
     * @param image
     *            The image name.
     */
    public void setImage(String image) {
        // Acts only on a real change, including null to a name and a name to null; a null name
        // makes draw skip the object.
        if ((this.image != null && !this.image.equals(image)) || (this.image == null && image != null)) {
            this.image = image;
            if (this.active) {
                this.readImage();
            }
        }
    }

    private void readImage() {
        // An empty name is ignored here as well as null, while readImageSelected checks only for
        // null.
        if (this.image != null && !"".equals(this.image)) {
            if (this.isAnimation) {
                this.animation = AssetsProviderFactory.getInstance().get(this.image, Animation.class);
            } else {
                this.imageTextRegion = AssetsProviderFactory.getInstance().get(this.image, TextureRegion.class);
            }

        }
    }

    /**
     * Sets the {@link ButtonScreenObject} image when selected.
     * 
     * @param imageSelected
     *            The image name.
     */
    public void setImageSelected(String imageSelected) {
        if ((this.imageSelected != null && !this.imageSelected.equals(imageSelected)) || (this.imageSelected == null && imageSelected != null)) {
            this.imageSelected = imageSelected;
            if (this.active) {
                this.readImageSelected();
            }
        }
    }

    private void readImageSelected() {
        if (this.imageSelected != null) {
            this.imageSelectedTextRegion = AssetsProviderFactory.getInstance().get(this.imageSelected, TextureRegion.class);
        }
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getImage() {
        return this.image;
    }

    public String getImageSelected() {
        return this.imageSelected;
    }

    /**
     * Lays out the current text again with no change check, so a move of bounds can take effect
     * without changing the text.
     */
    public void updateText() {
        if (this.translatedText != null) {
            float height = font.getCapHeight();
            this.cache.setText(this.translatedText, this.bounds.x, this.bounds.y + (this.bounds.height / 2f + height / 2f), this.bounds.width, 1, true);
        }
    }

    @Override
    public void activate() {
        this.active = true;
        // Loads both images on activation, because any setter calls made while the object was
        // passive only stored the names.
        this.readImage();
        this.readImageSelected();
    }

    @Override
    public void passivate() {
        // Drops the asset references but keeps the names, so the next activate can load them
        // again.
        this.active = false;
        this.animation = null;
        this.imageTextRegion = this.imageSelectedTextRegion = null;
    }
}
