/*
 * Shows text or an integer laid out in a BitmapFontCache, with the font picked by a key of the
 * form "color-size". setText copies the text into a private buffer so that a later call with
 * identical characters can skip the layout. After a real change, the text is measured with a
 * GlyphLayout to work out the y for the chosen vertical alignment. setText(int) builds the digits
 * in reusable builders without making a String, and setColor swaps the font and cache and then
 * forces a new layout.
 */
package com.lorridex.gui.common.screenobject;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.gui.asset.AssetsProviderFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * TextScreenObject s display a text message.
 * 
 * 
 */
public class TextScreenObject extends AbstractScreenObject {

    private static final String DEFAULT_COLOR = "white";
    private static final int DEFAULT_FONT_SIZE = 32;
    private static final VerticalAlignment DEFAULT_VERTICAL = VerticalAlignment.TOP;
    private static final HorizontalAlignment DEFAULT_HORIZONTAL = HorizontalAlignment.LEFT;
    private final HorizontalAlignment horizontal;
    private final VerticalAlignment vertical;

    private CharSequence translatedText;
    /**
     * A private copy of the characters, so change checks still work when the caller reuses a
     * mutable sequence such as bufferNumber.
     */
    private final StringBuffer text;

    private BitmapFont font;
    private BitmapFontCache cache;
    /**
     * Caches are keyed by "color-size", so returning to an earlier color reuses its cache;
     * fontName is not part of the key.
     */
    private final Map<String, BitmapFontCache> caches = new HashMap<String, BitmapFontCache>();

    private final StringBuilder bufferNumber = new StringBuilder(10), bufferNumberReverse = new StringBuilder(10);
    /**
     * Sentinel value, so the first setText(int) call does not match a previous number.
     */
    private int prevNumber = Integer.MIN_VALUE;
    private final ViewTextProperties viewTextProperties;
    private final GlyphLayout layout;

    public TextScreenObject(String id, Rectangle bounds) {
        this(id, bounds, null, null);
    }

    public TextScreenObject(String id, Rectangle bounds, String translatedText) {
        this(id, bounds, null, translatedText);
    }

    public TextScreenObject(String id, Rectangle bounds, ViewTextProperties viewTextProperties, String translatedText) {

        super(id, bounds);
        this.viewTextProperties = viewTextProperties;
        // With no properties this key is "white-32".
        String key = this.getColor() + "-" + this.getFontSize();
        this.font = AssetsProviderFactory.getInstance().get(key, BitmapFont.class);
        this.layout = new GlyphLayout(this.font, "");
        this.caches.put(key, this.cache = new BitmapFontCache(this.font));
        this.horizontal = viewTextProperties != null && viewTextProperties.horizontalAlignment != null ? viewTextProperties.horizontalAlignment : DEFAULT_HORIZONTAL;
        this.vertical = viewTextProperties != null && viewTextProperties.verticalAlignment != null ? viewTextProperties.verticalAlignment : DEFAULT_VERTICAL;
        this.setClickable(false);
        this.text = new StringBuffer(256);
        this.setText(translatedText);
    }

    @Override
    public void draw(SpriteBatch guiRenderer, float deltaTime) {
        if (!this.visible) {
            return;
        }
        if (this.translatedText != null) {
            this.cache.draw(guiRenderer);
        }
    }

    public void setText(int number) {
        // Example: for -305 the loop appends "503" to the reverse buffer, then "-" is written,
        // then the digits are copied backwards, giving "-305".
        if (number != this.prevNumber) {
            this.prevNumber = number;
            this.bufferNumber.delete(0, this.bufferNumber.length());
            this.bufferNumberReverse.delete(0, this.bufferNumberReverse.length());
            if (number != 0) {
                // collect the digits in reverse order without allocating a new String
                for (int abs = Math.abs(number); abs > 0; abs /= 10) {
                    this.bufferNumberReverse.append((char) ('0' + abs % 10));
                }
                if (number < 0) {
                    this.bufferNumber.append('-');
                }
                for (int i = this.bufferNumberReverse.length(); i > 0; i--) {
                    this.bufferNumber.append(this.bufferNumberReverse.charAt(i - 1));
                }
            } else {
                this.bufferNumber.append('0');
            }
            // The builder itself is passed on, so translatedText refers to bufferNumber and
            // changes along with it.
            this.setText(this.bufferNumber);
        }
    }

    public void setText(CharSequence text) {
        if (this.isEqual(text)) {
            return;
        }
        this.translatedText = text;
        if (text != null) {
            this.text.delete(0, this.text.length());
            for (int i = 0; i < text.length(); i++) {
                this.text.append(text.charAt(i));
            }
        } else {
            this.text.delete(0, this.text.length());
        }
        if (this.translatedText != null) {
            this.layout.setText(this.font, this.translatedText, this.font.getColor(), this.bounds.width, this.horizontal.getInternal(), true);
            float y = this.layout.height;
            // MIDDLE gives bounds.y + height/2 + layoutHeight/2; BOTTOM gives bounds.y - (height -
            // layoutHeight); TOP gives bounds.y. With y=100, height=60 and a layout height of 20,
            // that is 140, 60 and 100.
            y = this.bounds.y + (this.vertical == VerticalAlignment.MIDDLE ? this.bounds.height * 0.5f + y / 2f : this.vertical == VerticalAlignment.BOTTOM ? -(this.bounds.height - y) : 0);
            this.cache.setText(this.translatedText, this.bounds.x, y, this.bounds.width, this.horizontal.getInternal(), true);
        }
    }

    private boolean isEqual(CharSequence cs) {
        // text is never null, so a null argument always counts as a change; this is how refresh
        // forces a new layout.
        if ((cs == null && this.text != null) || (cs != null && this.text == null)) {
            return false;
        }
        if (cs != null && this.text != null && cs.length() != this.text.length()) {
            return false;
        }
        // Reached only with equal lengths, so the two sequences are compared character by
        // character.
        for (int i = 0; i < cs.length(); i++) {
            if (this.text.charAt(i) != cs.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public CharSequence getText() {
        return this.translatedText;
    }

    public int getPrevNumber() {
        return this.prevNumber;
    }

    /**
     * Only the color changes; the size still comes from the properties or the default.
     */
    public void setColor(String color) {
        String id = color + "-" + this.getFontSize();
        this.font = AssetsProviderFactory.getInstance().get(id, BitmapFont.class);
        if (this.caches.containsKey(id)) {
            this.cache = this.caches.get(id);
        } else {
            this.caches.put(id, this.cache = new BitmapFontCache(this.font));
        }
        this.refresh();
    }

    public int getFontSize() {
        return this.viewTextProperties != null && this.viewTextProperties.fontSize != null ? this.viewTextProperties.fontSize : DEFAULT_FONT_SIZE;
    }

    public String getColor() {
        return this.viewTextProperties != null && this.viewTextProperties.color != null ? this.viewTextProperties.color : DEFAULT_COLOR;
    }

    /**
     * Clearing and then restoring the text gets past the equality check, so the same text is laid
     * out again with the new font and cache.
     */
    private void refresh() {
        CharSequence seq = this.getText();
        this.setText((CharSequence) null);
        this.setText(seq);
    }

    /**
     * There is nothing to bind or release; the font is taken from the asset provider in the
     * constructor.
     */
    @Override
    public void activate() {}

    @Override
    public void passivate() {}
}
