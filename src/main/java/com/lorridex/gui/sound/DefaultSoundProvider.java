/*
 * Registers music and sound assets by name and sets up the shared sound settings once loading is
 * done. The constructor builds one asset element per name, with all music first and then all
 * sounds, each pointing at path + "/" + name + ".mp3". For example, path "sounds" and name
 * "roundStart" give "sounds/roundStart.mp3".
 */
package com.lorridex.gui.sound;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorridex.gui.asset.AnimationRegister;
import com.lorridex.gui.asset.AssetElement;
import com.lorridex.gui.asset.AssetsProvider;
import com.lorridex.gui.asset.LoadingFinishListener;

import java.util.ArrayList;
import java.util.List;

public class DefaultSoundProvider implements AssetsProvider, LoadingFinishListener {
	private final List<AssetElement<?>> elements = new ArrayList<>();
	private final String name;
	
	public DefaultSoundProvider(String name, String path, List<String> sounds, List<String> music) {
		this.name = name;
		for (int i = 0; i < music.size(); i++) {
			elements.add(new AssetElement<Music>(music.get(i), new AssetDescriptor<>(path + "/" + music.get(i) + ".mp3", Music.class)));
		}
		for (int i = 0; i < sounds.size(); i++) {
			elements.add(new AssetElement<Sound>(sounds.get(i), new AssetDescriptor<>(path + "/" + sounds.get(i) + ".mp3", Sound.class)));
		}
	}
	
	@Override
	public List<AssetElement<?>> getAssetElements() {
		return elements;
	}

	@Override
	public void onLoadingFinished(AnimationRegister animationRegister) {
		// Only the first call creates the settings, so a later provider's name is ignored; this
		// must run before SoundSettings.getInstance is used, or that call throws.
		SoundSettings.initialize(name);
	}
}
