/*
 * Lazily created singleton that plays, stops and hands out sound and music assets from the asset
 * provider, and triggers device vibration. Play and vibrate calls read the shared sound settings
 * first and do nothing when the matching option is off; stop and get calls skip that check.
 */
package com.lorridex.gui.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorridex.gui.asset.AssetsProviderFactory;

public class SoundPlayer {
	private static SoundPlayer instance;
	private SoundSettings soundSettings;
	
	public static final SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	public void playSound(String id) {
		initializeSoundSettings();
		if (soundSettings.isSoundEnabled()) {
			AssetsProviderFactory.getInstance().get(id, Sound.class).play();
		}
	}

	public void stopSound(String id) {
		AssetsProviderFactory.getInstance().get(id, Sound.class).stop();
	}

	public void playMusic(String id) {
		initializeSoundSettings();
		if (soundSettings.isMusicEnabled()) {
			// A NullPointerException raised by the lookup or playback is swallowed, so the music
			// is just skipped.
			try {
				AssetsProviderFactory.getInstance().get(id, Music.class).play();
			} catch (NullPointerException ignore) {
			}
		}
	}
	
	public void vibrate(int milliseconds) {
		initializeSoundSettings();
		if (soundSettings.isVibrateEnabled()) {
			Gdx.input.vibrate(milliseconds);
		}
	}

	/**
	 * Settings are fetched on first use rather than at construction, then kept for later calls.
	 */
	private void initializeSoundSettings() {
		if (soundSettings == null) {
			soundSettings = SoundSettings.getInstance();
		}
	}

	public void stopMusic(String id) {
		AssetsProviderFactory.getInstance().get(id, Music.class).stop();
	}

	public Music getMusic(String id) {
		return AssetsProviderFactory.getInstance().get(id, Music.class);
	}

	public Sound getSound(String id) {
		return AssetsProviderFactory.getInstance().get(id, Sound.class);
	}
}
