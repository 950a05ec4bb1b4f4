/*
 * Lets callers subscribe to a card's state replacements and unsubscribe from them again.
 */
package com.lorridex.data.state;

public interface SchnapsenCardStateChangeRegister {
	
	public void addChangeListener(final SchnapsenCardStateChangeListener listener);
	
	public void removeChangeListener(final SchnapsenCardStateChangeListener listener);

}
