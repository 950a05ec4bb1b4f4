/*
 * Callback run after each state replacement, given both the previous and the new state.
 */
package com.lorridex.data.state;

public interface SchnapsenCardStateChangeListener {
	
	public void onStateChanged(final SchnapsenCardState oldState, final SchnapsenCardState newState);

}
