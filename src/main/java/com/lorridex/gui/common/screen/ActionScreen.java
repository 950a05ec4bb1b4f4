/*
 * A libGDX Screen that also takes touch and back-button input, names the assets it needs before
 * showing, and can be activated, passivated and told whether to animate.
 */
package com.lorridex.gui.common.screen;

import com.badlogic.gdx.Screen;

public interface ActionScreen extends Screen {

  void addScreenListener(ScreenListener screenListener);

  void onTouchDown(int screenX, int screenY, int pointer);

  void onTouchUp(int screenX, int screenY, int pointer);

  void onDrag(int screenX, int screenY, int pointer);

  String getRequiredAssets();

  void activate();

  void passivate();

  void activateAnimation(boolean animate);

  boolean onBackButtonPressed();
}
