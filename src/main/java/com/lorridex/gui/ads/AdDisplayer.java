/*
 * Contract for an ad that can be shown, hidden and queried.
 */
package com.lorridex.gui.ads;

public interface AdDisplayer {
	
	boolean hasAd();
	
	void showAd();
	
	void hideAd();

	boolean visible();
}
