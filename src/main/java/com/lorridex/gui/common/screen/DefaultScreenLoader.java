/*
 * Creates a screen by reflection from the class given at construction, which needs a no-argument
 * constructor and must be an ActionScreen; any reflective failure becomes IllegalArgumentException
 * naming the class.
 */
package com.lorridex.gui.common.screen;

import com.lorridex.gui.i18n.TextProvider;

public class DefaultScreenLoader implements ScreenLoader {

  private final Class<?> screenClass;

  public DefaultScreenLoader(Class<?> screenClass) {
    this.screenClass = screenClass;
  }

  @Override
  public ActionScreen loadScreen(TextProvider textProvider) {
    try {
      return (ActionScreen) screenClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Unable to create screen: " + screenClass.getName(), e);
    }
  }
}
