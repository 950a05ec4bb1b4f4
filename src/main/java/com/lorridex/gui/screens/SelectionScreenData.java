/*
 * Holds the index of the currently selected entry on a selection screen.
 */
package com.lorridex.gui.screens;

public class SelectionScreenData {
    public int currentSelected;

	public SelectionScreenData(int currentSelected) {
		this.currentSelected = currentSelected;
	}
}
