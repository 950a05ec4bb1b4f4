/*
 * Callback contract through which a new card state is pushed to an implementer.
 */
package com.lorridex.data.state;

public interface SchnapsenCardStateUpdater {
	
	public void updateState(final SchnapsenCardState newState);

}
