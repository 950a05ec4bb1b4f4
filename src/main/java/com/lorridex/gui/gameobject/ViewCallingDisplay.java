/*
 * Holds how one suit's marriage sign is drawn: the caller sets its bounds and whether it shows,
 * and the image comes from the shared asset provider once reloadCallingDisplay has run, so until
 * then draw does nothing.
 */
package com.lorridex.gui.gameobject;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.card.CardColor;
import com.lorridex.gui.asset.AssetsProviderFactory;

/** The small suit sign of a called marriage. */
public class ViewCallingDisplay {

	private final CardColor color;
	private final Rectangle bounds = new Rectangle();
	private TextureRegion image;
	private boolean visible;

	public ViewCallingDisplay(CardColor color) {
		this.color = color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void update(Rectangle position) {
		bounds.set(position);
	}

	public void draw(SpriteBatch batch) {
		if (visible && image != null) {
			batch.draw(image, bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}

	public void reloadCallingDisplay(int cardSet) {
		// The asset key is "calling-" plus the suit's string form, so each suit has its own image.
		image = AssetsProviderFactory.getInstance().get("calling-" + color, TextureRegion.class);
	}
}
