/*
 * Atlas provider whose lookup name and path are both name/name.txt; for example, "core" gives
 * "core/core.txt".
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class DefaultTextTextureProvider extends DefaultTextureProvider {
	
	public DefaultTextTextureProvider(String name) {
		super(new AssetElement<TextureAtlas>(name + "/" + name + ".txt",
				new AssetDescriptor<TextureAtlas>(name + "/" + name + ".txt", TextureAtlas.class)));
	}

}
