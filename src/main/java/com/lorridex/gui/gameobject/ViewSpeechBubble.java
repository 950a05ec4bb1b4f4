/*
 * Shows the bubble with "40" or "20" for two seconds, counted down by update with each frame's
 * time; hide ends it at once and also runs in the constructor, so it starts hidden.
 */
package com.lorridex.gui.gameobject;

import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;

/** The computer's speech bubble that calls "20" or "40" for a while. */
public class ViewSpeechBubble {

	private static final float SHOW_TIME = 2f;

	private final ImageScreenObject bubble;
	private final TextScreenObject text;
	private float timeLeft;

	public ViewSpeechBubble(ImageScreenObject bubble, TextScreenObject text) {
		this.bubble = bubble;
		this.text = text;
		bubble.setImage("speechBubble");
		hide();
	}

	public void show(boolean is40) {
		text.setText(is40 ? "40" : "20");
		bubble.setVisible(true);
		text.setVisible(true);
		timeLeft = SHOW_TIME;
	}

	public void update(float delta) {
		if (timeLeft > 0) {
			timeLeft -= delta;
			// With 0.5 s frames the bubble hides on the fourth update after show; a new show
			// restarts the full time.
			if (timeLeft <= 0) {
				hide();
			}
		}
	}

	public void hide() {
		timeLeft = 0;
		bubble.setVisible(false);
		text.setVisible(false);
	}
}
