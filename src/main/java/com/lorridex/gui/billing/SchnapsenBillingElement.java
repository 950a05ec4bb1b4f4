/*
 * Pairs an array of purchasable item ids with a source of the current selection, where a null id
 * counts as already purchased.
 */
package com.lorridex.gui.billing;

import com.lorridex.gui.action.SelectionValueGetter;

public class SchnapsenBillingElement {
	
	public final String[] items;
	public final SelectionValueGetter currentValueGetter;
	
	public SchnapsenBillingElement(final String[] items, SelectionValueGetter currentValueGetter) {
		this.items = items;
		this.currentValueGetter = currentValueGetter;
	}
	
	public boolean isItemPurchased(){
		String item = this.items[currentValueGetter.getCurrentSelection()];
		// A null slot returns true without querying billing, so free options need no id.
		return item==null || BillingFactory.getInstance().isItemPurchased(item);
	}
	
	public boolean isItemPurchased(int i){
		String item = this.items[i];
		return item==null || BillingFactory.getInstance().isItemPurchased(item);
	}
}
