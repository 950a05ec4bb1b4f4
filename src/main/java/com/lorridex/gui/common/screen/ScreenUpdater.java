package com.lorridex.gui.common.screen;

/**
 * Classes implementing this interface can update the state of a screen before the screen is redrawn.
 * 
 */
public interface ScreenUpdater {

    /**
     * Update method of {@link com.lorridex.gui.common.screen.DefaultScreenImpl} classes. This method gets called,
     * every time the {@link com.lorridex.gui.common.screen.DefaultScreenImpl} does a full rendering animation.
     * 
     * @param screen
     *            The screen the initialization belongs to
     * @param deltaTime
     *            The time passed since the last render cycle. Use this for animating
     *            {@link com.lorridex.gui.common.screenobject.ScreenObject}s with speed.
     */
    public void updateScreen(DefaultScreenImpl screen, float deltaTime);

    /**
     * This method is called, right after the screen this updater belongs to was created.
     * 
     * @param screen
     *            The screen the initialization belongs to
     */
    public void initialize(DefaultScreenImpl screen);
}
