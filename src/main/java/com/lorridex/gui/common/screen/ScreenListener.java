package com.lorridex.gui.common.screen;

/**
 * Receives a screen's input, either as raw coordinates or as the ids of the objects involved, plus
 * back-button clicks that return a boolean.
 */
public interface ScreenListener {

  void onScreenPressed(float x, float y, int pointer);

  void onScreenObjectPressed(String id);

  void onScreenReleased(float x, float y, int pointer);

  void onScreenObjectReleased(String id);

  void onScreenClicked(float x, float y);

  void onScreenObjectClicked(String id);

  void onScreenDragged(float x, float y, int pointer);
  
  boolean onBackButtonClicked(DefaultScreenImpl defaultScreenImpl);

}
