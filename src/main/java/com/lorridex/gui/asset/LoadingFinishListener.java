/*
 * Callback a context runs on its providers after their assets have finished loading.
 */
package com.lorridex.gui.asset;

public interface LoadingFinishListener {

	void onLoadingFinished(AnimationRegister animationRegister);
}
