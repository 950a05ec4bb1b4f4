/*
 * Pass-through provider that returns every key as given and ignores format arguments, so it works
 * without any translation files.
 */
package com.lorridex.gui.i18n;

public class NopTextProvider implements TextProvider {
	
	public static final TextProvider INSTANCE = new NopTextProvider(); 
	
	@Override
	public String getPathToHelp() {
		return "";
	}

	@Override
	public String getText(String text) {
		return text;
	}

	@Override
	public String getText(String text, Object... args) {
		return text;
	}

}
