/*
 * AdDisplayer that does nothing: it reports no ad and is never visible, and the single shared
 * INSTANCE is the only way to get one.
 */
package com.lorridex.gui.ads;

public class NopAdDisplayer implements AdDisplayer {
	
	public static final AdDisplayer INSTANCE = new NopAdDisplayer();

	private NopAdDisplayer() {
	}

	@Override
	public boolean hasAd() {
		return false;
	}

	@Override
	public void showAd() {
	}

	@Override
	public void hideAd() {
	}

	@Override
	public boolean visible() {
		return false;
	}

}
