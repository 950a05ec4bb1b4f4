/*
 * Queues assets from registered providers on one libGDX AssetManager and keeps a name-to-file map,
 * the texture atlases and the first font, so that it can serve typed lookups by name. Callers poll
 * update until it returns true; then every provider that is also a LoadingFinishListener is called
 * back with this context so it can build animations from loaded regions. unload disposes the
 * manager and forgets all registrations.
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsLoadingContext implements AnimationRegister {
	
	private final Map<String, Animation<TextureRegion>> animations = new HashMap<String, Animation<TextureRegion>>();
	private final AssetManager assetManager;
	private final Map<String, String> assets;
	private final List<String> atlases;
	private String defaultFont = null;
	private final List<AssetsProvider> providers;
	
	public AssetsLoadingContext() {
		this.assetManager = new AssetManager();
		this.assets = new HashMap<String, String>();
		this.atlases = new ArrayList<String>();
		this.providers = new ArrayList<AssetsProvider>();
	}
	
	public void register(AssetsProvider assetsProvider) {
		this.providers.add(assetsProvider);
		// Elements are read once, at registration; later changes to what the provider returns are
		// not seen.
		List<AssetElement<?>> assetElements = assetsProvider.getAssetElements();
		for (int i = 0; i < assetElements.size(); i++) {
			AssetElement<?> element = assetElements.get(i);
			this.assetManager.load(element.descriptor());
			this.assets.put(element.name(), element.descriptor().fileName);
			if (element.descriptor().type.equals(TextureAtlas.class)) {
				this.atlases.add(element.descriptor().fileName);
			}
			// Only the first BitmapFont registered becomes the fallback font; with no font
			// registered it stays null.
			if (this.defaultFont == null && element.descriptor().type.equals(BitmapFont.class)) {
				this.defaultFont = element.descriptor().fileName;
			}
		}
	}
	
	@Override
	public <T> T get(String name, Class<T> clss) {
		if (clss.equals(Animation.class)) {
			return (T)this.animations.get(name);
		}
		if (clss.equals(TextureRegion.class)) {
			// Atlases are searched in registration order and the first region with that name wins;
			// if none has it, lookup falls through to the name map.
			for (int i = 0; i < this.atlases.size(); i++) {
				TextureAtlas atlas = assetManager.get(this.atlases.get(i), TextureAtlas.class);
				TextureAtlas.AtlasRegion tex = atlas.findRegion(name);
				if (tex != null) {
					return (T)tex;
				}
			}
		}
		String filename = this.assets.get(name);
		if (clss.equals(BitmapFont.class)) {
			// An unknown font name falls back to the default font instead of returning null.
			if (filename == null || assetManager.get(filename, clss) == null) {
				return (T)assetManager.get(defaultFont, BitmapFont.class);
			}
		}
		if (filename == null) {
			return null;
		}
		return assetManager.get(filename, clss);
	}

	public void unload() {
		this.assetManager.dispose();
		this.assets.clear();
		this.animations.clear();
		this.providers.clear();
		this.atlases.clear();
	}

	public boolean update() {
		boolean loaded = this.assetManager.update();
		// Every call that finds loading complete notifies the listeners, so polling after
		// completion runs them again.
		if (loaded) {
			for (int i = 0; i < providers.size(); i++) {
				if (this.providers.get(i) instanceof LoadingFinishListener) {
					((LoadingFinishListener)this.providers.get(i)).onLoadingFinished(this);
				}
			}
		}
		return loaded;
	}

	@Override
	public void registerAnimation(String name, Animation<TextureRegion> animation) {
		this.animations.put(name, animation);
	}
}
