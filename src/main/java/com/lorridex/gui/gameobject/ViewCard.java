package com.lorridex.gui.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.card.Card;
import com.lorridex.gui.asset.AssetsProviderFactory;

/**
 * A card on the table: it rests at the position it is given, moves there in an animation or follows the finger while
 * it is dragged. Covered cards show the back of the current skin, rotated cards lie across, disabled cards are dimmed.
 */
public class ViewCard {

	public static final float WIDTH = 112;
	public static final float HEIGHT = 140;
	private static final Color DISABLED_COLOR = new Color(0.6f, 0.6f, 0.6f, 1);

	public final Card card;
	public boolean isClickable = true;

	private final Rectangle bounds = new Rectangle(0, 0, WIDTH, HEIGHT);
	private TextureRegion face;
	private TextureRegion cover;
	private boolean rotated;
	private boolean covered = true;
	private boolean disabled;

	private boolean animated;
	private float animationTime;
	private float animationDuration;
	private float startX, startY, targetX, targetY;

	private boolean dragging;
	private float dragOffsetX, dragOffsetY;

	public ViewCard(Card card) {
		this.card = card;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	/** Runs the move animation. */
	public void update(float delta) {
		if (!animated) {
			return;
		}
		animationTime += delta;
		float alpha = Math.min(1f, animationTime / animationDuration);
		bounds.x = Interpolation.pow2Out.apply(startX, targetX, alpha);
		bounds.y = Interpolation.pow2Out.apply(startY, targetY, alpha);
		if (alpha >= 1f) {
			animated = false;
		}
	}

	/**
	 * @param position the resting place, null keeps the current one; a moving or dragged card keeps moving
	 */
	public void update(Rectangle position, boolean rotated, boolean covered, boolean disabled) {
		this.rotated = rotated;
		this.covered = covered;
		this.disabled = disabled;
		this.isClickable = !disabled;
		bounds.width = rotated ? HEIGHT : WIDTH;
		bounds.height = rotated ? WIDTH : HEIGHT;
		if (position != null && !animated && !dragging) {
			bounds.x = position.x;
			bounds.y = position.y;
		}
	}

	public void startAnimation(float x, float y, int milliseconds) {
		startX = bounds.x;
		startY = bounds.y;
		targetX = x;
		targetY = y;
		animationTime = 0;
		animationDuration = milliseconds / 1000f;
		animated = true;
	}

	public void stopAimation() {
		animated = false;
	}

	public void startDragging(float x, float y) {
		animated = false;
		dragging = true;
		dragOffsetX = x - bounds.x;
		dragOffsetY = y - bounds.y;
	}

	public void updateDragging(float x, float y) {
		bounds.x = x - dragOffsetX;
		bounds.y = y - dragOffsetY;
	}

	public void stopDragging() {
		dragging = false;
	}

	/** Draws the card while it rests. */
	public void draw(SpriteBatch batch) {
		if (!animated && !dragging) {
			drawCard(batch);
		}
	}

	/** Draws the card while it moves or is dragged, after all resting cards. */
	public void drawAnimated(SpriteBatch batch) {
		if (animated || dragging) {
			drawCard(batch);
		}
	}

	private void drawCard(SpriteBatch batch) {
		TextureRegion region = covered ? cover : face;
		if (region == null) {
			return;
		}
		if (disabled) {
			batch.setColor(DISABLED_COLOR);
		}
		if (rotated) {
			// lie across the bounds: turn the upright card around the centre of the bounds
			batch.draw(region, bounds.x + (HEIGHT - WIDTH) / 2f, bounds.y - (HEIGHT - WIDTH) / 2f, WIDTH / 2f, HEIGHT / 2f, WIDTH, HEIGHT, 1, 1, 90);
		} else {
			batch.draw(region, bounds.x, bounds.y, WIDTH, HEIGHT);
		}
		if (disabled) {
			batch.setColor(Color.WHITE);
		}
	}

	/** Fetches the face of the card; the loaded "game" assets hold the faces of the chosen card set only. */
	public void reloadCard(int cardSet) {
		face = AssetsProviderFactory.getInstance().get(card.toString(), TextureRegion.class);
	}

	public void reloadCover(int skin) {
		cover = AssetsProviderFactory.getInstance().get("cover" + (skin + 1), TextureRegion.class);
	}
}
