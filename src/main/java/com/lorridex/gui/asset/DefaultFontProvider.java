/*
 * Turns each font name into a linearly filtered texture and a bitmap font to be queued, both read
 * from under data/.
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

public class DefaultFontProvider implements AssetsProvider {
	
	private final List<AssetElement<?>> fonts = new ArrayList<AssetElement<?>>();
		
	public DefaultFontProvider(List<String> fonts) {
		for (int i = 0; i < fonts.size(); i++) {
			TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
			parameter.minFilter = Texture.TextureFilter.Linear;
			parameter.magFilter = Texture.TextureFilter.Linear;
			// For "white-32" this adds "white-32Texture" for data/white-32.png, then "white-32"
			// for data/white-32.fnt, so the font is the element found by its plain name.
			this.fonts.add(new AssetElement<Texture>(fonts.get(i) + "Texture", new AssetDescriptor<Texture>("data/" + fonts.get(i) + ".png", Texture.class, parameter)));
			this.fonts.add(new AssetElement<BitmapFont>(fonts.get(i), new AssetDescriptor<BitmapFont>("data/" + fonts.get(i) + ".fnt", BitmapFont.class)));
		}
	}

	@Override
	public List<AssetElement<?>> getAssetElements() {
		return fonts;
	}
}
