/*
 * Three vertical placements, each turned by TextScreenObject.setText into the y passed to the font
 * cache.
 */
package com.lorridex.gui.common.screenobject;

public enum VerticalAlignment {
    TOP,
    MIDDLE,
    BOTTOM;
}
