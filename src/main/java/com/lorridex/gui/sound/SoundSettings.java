/*
 * Holds the sound, music and vibrate flags as a singleton backed by libGDX Preferences, under the
 * name given to initialize. getInstance throws until initialize has run, and later calls to
 * initialize with other names change nothing.
 */
package com.lorridex.gui.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SoundSettings {
	private static SoundSettings instance;
	
	public static final synchronized SoundSettings getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Need to initialize SoundSettings first!");
		}
		return instance;
	}

	public static final synchronized void initialize(String name) {
		if (instance == null) {
			instance = new SoundSettings(name);
		}
	}

	private final Preferences prefs;
	private boolean sound, music, vibrate;
	
	public void updateSettings(boolean sound, boolean music, boolean vibrate) {
		this.sound = sound;
		this.music = music;
		this.vibrate = vibrate;
		// Writes all three keys and flushes them, so the stored values match the fields after
		// every change.
		prefs.putBoolean("sound", sound);
		prefs.putBoolean("music", music);
		prefs.putBoolean("vibrate", vibrate);
		prefs.flush();
	}
	
	private SoundSettings(String name) {
		prefs = Gdx.app.getPreferences(name);
		// A missing key defaults to true, so every flag starts enabled on a fresh install.
		sound = prefs.getBoolean("sound", true);
		music = prefs.getBoolean("music", true);
		vibrate = prefs.getBoolean("vibrate", true);
	}

	public boolean isSoundEnabled() {
		return sound;
	}

	public boolean isMusicEnabled() {
		return music;
	}
	
	public boolean isVibrateEnabled() {
		return vibrate;
	}
}
