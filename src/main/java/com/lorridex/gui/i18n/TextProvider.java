/*
 * Contract for turning text keys into display strings, optionally formatted with arguments.
 */
package com.lorridex.gui.i18n;

public interface TextProvider {

   public String getPathToHelp();

   String getText(String text);

   String getText(String text, Object... args);

}
