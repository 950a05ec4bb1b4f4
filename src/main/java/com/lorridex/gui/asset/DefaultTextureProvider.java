/*
 * Provides exactly one texture atlas element, given directly or built from a folder name and an
 * optional quality.
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Arrays;
import java.util.List;

public class DefaultTextureProvider implements AssetsProvider {
	
	private final AssetElement<TextureAtlas> element;

	public DefaultTextureProvider(AssetElement<TextureAtlas> element) {
		this.element = element;
	}

	public DefaultTextureProvider(String name) {
		this(name, null);
	}

	public DefaultTextureProvider(String name, String quality) {
		// "cards" with quality "hd" gives "cards/hd.pack"; with a null quality it gives
		// "cards/pack". The path doubles as the lookup name.
		String filename = name + "/" + (quality != null ? quality + "." : "") + "pack";
		this.element = new AssetElement<TextureAtlas>(filename,
				new AssetDescriptor<TextureAtlas>(filename, TextureAtlas.class));
	}

	@Override
	public List<AssetElement<?>> getAssetElements() {
		return Arrays.<AssetElement<?>>asList(this.element);
	}
}
