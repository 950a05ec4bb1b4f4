/*
 * Wraps a libGDX Preferences store as a lazily created singleton. initialize must run before
 * getInstance, and only the file name from the first initialize call is used. Each write flushes
 * immediately so the value persists right away, while each read returns the caller's default when
 * the key is absent.
 */
package com.lorridex.gui.options;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Map;

public class GameOptions {

	private final Preferences prefs;

	@SuppressWarnings("synthetic-access")
	private static GameOptions instance;

	private GameOptions(String optionsfile) {
		this.prefs = Gdx.app.getPreferences(optionsfile);
	}

	public void updateSettings(Map<String, ?> values) {
		// Puts all entries as one batch and flushes once, instead of flushing per key as the
		// single put methods do.
		this.prefs.put(values);
		this.prefs.flush();
	}

	public synchronized static final GameOptions getInstance() {
		if (instance == null) {
			// Throws instead of creating the instance on demand, because the store's file name is
			// only known from initialize.
			throw new IllegalStateException("Need to initialize GameOptions first!");
		}
		return instance;
	}

	public synchronized static final void initialize(String optionsFile) {
		// Later calls are ignored, even when they pass a different file name.
		if (instance == null) {
			instance = new GameOptions(optionsFile);
		}
	}

	public void putString(String key, String value) {
		this.prefs.putString(key, value);
		this.prefs.flush();
	}

	public void putInteger(String key, int value) {
		this.prefs.putInteger(key, value);
		this.prefs.flush();
	}

	public void putBoolean(String key, boolean value) {
		this.prefs.putBoolean(key, value);
		this.prefs.flush();
	}

	public String getString(String key, String defaultValue) {
		return this.prefs.getString(key, defaultValue);
	}

	public int getInteger(String key, int defaultValue) {
		return this.prefs.getInteger(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return this.prefs.getBoolean(key, defaultValue);
	}
}
