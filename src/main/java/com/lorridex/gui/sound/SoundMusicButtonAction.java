/*
 * Maps one button press to a toggle of the shared sound, music or vibrate flag. Each case passes
 * all three flags to updateSettings, because that call stores every flag at once. SoundSettings
 * must already be initialized, or getInstance throws.
 */
package com.lorridex.gui.sound;

import com.lorridex.gui.action.Action;

public class SoundMusicButtonAction implements Action {
	private final ActionButton action; 
	
	public SoundMusicButtonAction(ActionButton action) {
		this.action = action;
	}
	
	@Override
	public void doAction() {
		SoundSettings settings = SoundSettings.getInstance();
		switch (action) {
		case SOUND:
			settings.updateSettings(!settings.isSoundEnabled(), settings.isMusicEnabled(), settings.isVibrateEnabled());
			break;
		case MUSIC:
			settings.updateSettings(settings.isSoundEnabled(), !settings.isMusicEnabled(), settings.isVibrateEnabled());
			break;
		case VIBRATE:
			settings.updateSettings(settings.isSoundEnabled(), settings.isMusicEnabled(), !settings.isVibrateEnabled());
			break;
		case ALL:
			// ALL takes its target from the sound flag alone. For example, sound on, music off and
			// vibrate on all become off.
			boolean on = !settings.isSoundEnabled();
			settings.updateSettings(on, on, on);
			break;

		default:
			break;
		}
	}
	
	public static enum ActionButton {
		SOUND, MUSIC, VIBRATE, ALL;
	}
}
