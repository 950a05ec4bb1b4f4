/*
 * Optional text settings in which any field may be null; for each null field TextScreenObject uses
 * its own default: white, size 32, TOP or LEFT. TextScreenObject does not read fontName.
 */
package com.lorridex.gui.common.screenobject;

public class ViewTextProperties {
    public String color;
    public String fontName;
    public Integer fontSize;
    public VerticalAlignment verticalAlignment;
    public HorizontalAlignment horizontalAlignment;

    public ViewTextProperties(String color, String fontName, Integer fontSize,
                              VerticalAlignment verticalAlignment, HorizontalAlignment horizontalAlignment) {
        this.color = color;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.verticalAlignment = verticalAlignment;
        this.horizontalAlignment = horizontalAlignment;
    }
}
