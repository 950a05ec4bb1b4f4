/*
 * Supplies the current selection index, used to index billing item arrays.
 */
package com.lorridex.gui.action;

public interface SelectionValueGetter {
	int getCurrentSelection();
}
