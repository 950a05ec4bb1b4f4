/*
 * BummerlModel calls these from newBummerl, before the players are cleared, and from clearAll.
 */
package com.lorridex.data.bummerl;

public interface BummerlModelListener {

	public void onBummerlFinished();

	public void onNewBummerlList();
}
