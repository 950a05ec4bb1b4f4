/*
 * Holds one shared, lazily created instance carrying the shop's currently selected index.
 */
package com.lorridex.gui.billing;

public class ShopScreenData {
	private static ShopScreenData instance;
	
	public int currentSelected;
	
	public static ShopScreenData getInstance() {
		if(instance == null) {
			instance = new ShopScreenData();
		}
		
		return instance;
	}
}
