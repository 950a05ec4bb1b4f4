/*
 * Pairs a lookup name with a libGDX AssetDescriptor; the name need not match the file, as the
 * "Texture" suffix added by DefaultFontProvider shows.
 */
package com.lorridex.gui.asset;

import com.badlogic.gdx.assets.AssetDescriptor;

public class AssetElement<T> {
	
	private final AssetDescriptor<T> descriptor;
	private final String name;

	public AssetElement(String name, AssetDescriptor<T> descriptor) {
		this.name = name;
		this.descriptor = descriptor;
	}

	public String name() {
		return this.name;
	}

	public AssetDescriptor<T> descriptor() {
		return this.descriptor;
	}

}
