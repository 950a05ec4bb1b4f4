/*
 * Source of the asset descriptors an AssetsLoadingContext should queue.
 */
package com.lorridex.gui.asset;

import java.util.List;

public interface AssetsProvider {
	
	List<AssetElement<?>> getAssetElements();

}
