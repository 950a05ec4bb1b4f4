/*
 * Builds one screen from a text provider; Application calls it once for each entry in its loader
 * map.
 */
package com.lorridex.gui.common.screen;

import com.lorridex.gui.i18n.TextProvider;

public interface ScreenLoader {

  ActionScreen loadScreen(TextProvider textProvider);
}
