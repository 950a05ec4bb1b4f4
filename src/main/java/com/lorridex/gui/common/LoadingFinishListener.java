/*
 * Callback that runs once, after initial asset loading finishes and the start screen has been set.
 */
package com.lorridex.gui.common;

public interface LoadingFinishListener {

  void onLoadingFinished();

}
