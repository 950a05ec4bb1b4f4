/*
 * Lets code switch the main screen by id, or show and remove an overlay screen.
 */
package com.lorridex.gui.common.screen;

public interface ScreenChanger {

  void changeScreen(String id, boolean addOnTop, boolean animate);

  void removeOnTopScreen();
}
