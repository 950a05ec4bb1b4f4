/*
 * Drives a horizontal swipe carousel over the screen that AbstractSelectionScreen builds.
 * initialize collects the five slot buttons and the indicator dots. While the finger drags, the
 * touch callbacks move the slots with it. On release they decide whether the selection in data
 * moves by one, and if it does they log it, notify the subclass and save the options. Each frame,
 * updateScreen first advances the snap animation, then, if not animating, refills the slots with
 * the images around the selected index and marks the matching dot. The subclass must set data
 * before the first frame or release.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorridex.gui.analytics.AnalyticsProvider;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenListener;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.options.SchnapsenOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSelectionScreenUpdater implements ScreenUpdater, ScreenListener {

	private final AnalyticsProvider analytics;

	/**
	 * Snap duration in seconds.
	 */
	private static final float TIME_OF_ANIMATION = 0.2f;

	/**
	 * Horizontal speed in pixels per second, chosen so the slots cover the remaining distance
	 * within TIME_OF_ANIMATION.
	 */
	private float changePerSecond;

	private final String actionName;

	protected SelectionScreenData data;

	private boolean pressedImage;

	private float startTime;

	private final List<ButtonScreenObject> images = new ArrayList<>();
	/**
	 * Copies of the slot bounds taken at initialize. Drags and animations measure from these rest
	 * positions.
	 */
	private final List<Rectangle> originalBounds = new ArrayList<>();
	private final List<ImageScreenObject> levelIndiactions = new ArrayList<>();
	private final List<String> imageNames;
	private final int numberOfImages;

	private boolean animated = false;

	private final Vector2 currentPressed = new Vector2();

	protected AbstractSelectionScreenUpdater(List<String> imageNames, String actionName,
					AnalyticsProvider analyticsProvider) {
		this.actionName = actionName;
		this.analytics = analyticsProvider;
		this.imageNames = new ArrayList<>(imageNames);
		this.numberOfImages = this.imageNames.size();
	}

	@Override
	public void updateScreen(DefaultScreenImpl screen, float delta) {
		updateAnimation(delta);
		int selected = this.data.currentSelected;
		// Slot contents stay unchanged while sliding, so the images do not jump mid-animation.
		// Slot i shows index selected+i-2, so with selected 0, slots 0 and 1 map to -2 and -1 and
		// are hidden.
		if (!this.animated) {
			for (int i = 0; i < this.images.size(); ++i) {
				int tmp = selected + (i - 2);
				if (tmp >= 0 && tmp < this.numberOfImages) {
					this.images.get(i).setImage(this.imageNames.get(tmp));
					this.images.get(i).setVisible(true);
				} else {
					this.images.get(i).setVisible(false);
				}
			}
		}
		for (int i = 0; i < this.levelIndiactions.size(); ++i) {
			// Dot i is marked selected when i equals the selected index, so the dot order follows
			// the image order.
			this.levelIndiactions.get(i).setImage(i == selected ? "selected" : "unselected");
		}
	}

	private void updateAnimation(float delta) {
		if (!this.animated) {
			return;
		}
		// When time runs out, the slots snap exactly to their rest positions, which absorbs any
		// overshoot from the last step. The next updateScreen then refills them for the new
		// selection.
		if (this.startTime >= TIME_OF_ANIMATION) {
			this.animated = false;
			this.startTime = 0;
			for (int i = 0; i < this.images.size(); ++i) {
				this.images.get(i).bounds.x = this.originalBounds.get(i).x;
			}
			return;
		}
		this.startTime += delta;
		// Each step moves by speed times frame time. Because startTime is checked before it is
		// increased, the last step can go slightly past the target before the snap.
		final float change = this.changePerSecond * delta;
		for (int i = 0; i < this.images.size(); ++i) {
			this.images.get(i).bounds.x += change;
		}
	}

	private void startAnimation(int current, int newSelection) {
		this.animated = true;
		this.startTime = 0;
		// Moving forward: slot 3 is wherever the finger left it and must travel to the centre rest
		// x. For example, dragged to 500 gives -(500-186)/0.2 = -1570 px/s, which slides
		// everything left. Moving backward uses slot 1 and slides right. With no change, the
		// centre slot returns to its rest position.
		if (current < newSelection) {
			this.changePerSecond = -((this.images.get(3).bounds.x - this.originalBounds.get(2).x) / TIME_OF_ANIMATION);
		} else if (current > newSelection) {
			this.changePerSecond = (this.originalBounds.get(2).x - this.images.get(1).bounds.x) / TIME_OF_ANIMATION;
		} else {
			this.changePerSecond = -((this.images.get(2).bounds.x - this.originalBounds.get(2).x) / TIME_OF_ANIMATION);
		}
	}

	@Override
	public void onScreenPressed(float x, float y, int pointer) {
		// A new touch cancels any running snap, so the slots follow the finger from where they
		// are.
		this.animated = false;
		this.currentPressed.x = x;
		this.currentPressed.y = y;
		this.pressedImage = true;
	}

	@Override
	public void onScreenReleased(float x, float y, int pointer) {
		if (this.pressedImage) {
			int currentSelected = this.data.currentSelected;
			// A release more than 30 pixels left of the press point selects the next image, and
			// more than 30 to the right selects the previous one. Smaller moves keep the current
			// selection. The index stays within 0 to size-1.
			if (x < this.currentPressed.x - 30) {
				if (this.data.currentSelected < (this.imageNames.size() - 1)) {
					this.data.currentSelected++;
				}
			} else if (x > this.currentPressed.x + 30) {
				if (this.data.currentSelected > 0) {
					this.data.currentSelected--;
				}
			}
			// The event name is actionName followed by the new index. The subclass updates its
			// options field in onSelectionChanged before save writes it.
			if (currentSelected != this.data.currentSelected) {
				this.analytics.logEvent(this.actionName + this.data.currentSelected);
				onSelectionChanged(this.data.currentSelected);
				SchnapsenOptions.getInstance().save();
			}
			// Also runs when the selection is unchanged, so a short or clamped swipe slides back
			// to the centre.
			startAnimation(currentSelected, this.data.currentSelected);
			this.pressedImage = false;
		}
	}

	@Override
	public void onScreenDragged(float x, float y, int pointer) {
		if (this.pressedImage) {
			final float change = x - this.currentPressed.x;
			for (int i = 0; i < this.images.size(); ++i) {
				// Each drag event offsets from the rest positions rather than the current ones, so
				// repeated events do not compound.
				this.images.get(i).bounds.x = this.originalBounds.get(i).x + change;
			}
		}
	}

	@Override
	public void onScreenClicked(float x, float y) {
		// unused
	}

	@Override
	public void initialize(DefaultScreenImpl screen) {
		screen.addScreenListener(this);
		this.images.add((ButtonScreenObject) screen.getScreenObject("image_prev_prev"));
		this.images.add((ButtonScreenObject) screen.getScreenObject("image_prev"));
		// The centre slot takes the action name as its id, so presses on it report that id.
		ButtonScreenObject middle = (ButtonScreenObject) screen.getScreenObject("image");
		middle.id = this.actionName;
		this.images.add(middle);
		this.images.add((ButtonScreenObject) screen.getScreenObject("image_next"));
		this.images.add((ButtonScreenObject) screen.getScreenObject("image_next_next"));
		for (int i = 0; i < this.images.size(); ++i) {
			this.originalBounds.add(new Rectangle(this.images.get(i).bounds));
		}
		// Indicator ids start at 1, one per image.
		for (int i = 1; i <= this.imageNames.size(); ++i) {
			this.levelIndiactions.add((ImageScreenObject) screen.getScreenObject("indicator" + i));
		}
	}

	@Override
	public void onScreenObjectPressed(String id) {
		// unused
	}

	@Override
	public void onScreenObjectClicked(String id) {
		// unused
	}

	protected abstract void onSelectionChanged(int newSelection);

	@Override
	public boolean onBackButtonClicked(DefaultScreenImpl screen) {
		return false;
	}

	@Override
	public void onScreenObjectReleased(String id) {
		// nop
	}
}
