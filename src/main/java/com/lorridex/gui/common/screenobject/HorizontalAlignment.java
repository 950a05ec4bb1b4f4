/*
 * Maps the three horizontal alignments to libGDX Align constants; getInternal returns the int that
 * is passed to the layout and font cache calls.
 */
package com.lorridex.gui.common.screenobject;

public enum HorizontalAlignment {
    LEFT(com.badlogic.gdx.utils.Align.left),
    CENTER(com.badlogic.gdx.utils.Align.center),
    RIGHT(com.badlogic.gdx.utils.Align.right);
    
    private final int internal;
    HorizontalAlignment(int internal) {
        this.internal = internal;
    }

    public int getInternal() {
        return internal;
    }
}
