/*
 * Hooks for a screen-transition effect: the start calls prepare showing or hiding, and preRender
 * and postRender wrap each frame, each returning a boolean.
 */
package com.lorridex.gui.common.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ChangeScreenAnimation {

  void startShowAnimation(SpriteBatch batch, OrthographicCamera guiCam);

  boolean preRender(float deltaTime, SpriteBatch batch, OrthographicCamera guiCam);

  boolean postRender(float deltaTime, SpriteBatch batch, OrthographicCamera guiCam);

  void startHideAnimation(SpriteBatch batch, OrthographicCamera guiCam);

}
