package com.lorridex.gui.common.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.lorridex.gui.common.screenobject.ImageScreenObject;

/**
 * Drives a camera zoom from 8 down to 1 when a screen is shown and from 1 up to 8 when it is
 * hidden.
 */
public class ZoomOutScreenAnimation implements ChangeScreenAnimation {

    // used for interpolations
    private static float stateTime;
    private static final float SHOW_DURATION = 0.7f;
    private static final float HIDE_DURATION = 0.4f;

    // either true if currently showing the screen or false if currently hiding it
    private boolean show = true;

    @Override
    public boolean preRender(float deltaTime, SpriteBatch batch, OrthographicCamera camera) {
        boolean isPreRenderFinished = true;
        stateTime += deltaTime;
        if (show) {

            // show
            if (stateTime >= SHOW_DURATION) {
                camera.zoom = 1;
            } else {
                // Eases the zoom from 8 to 1 over 0.7s. For example, at 0.35s sineOut gives about
                // 0.707, so the zoom is 8 - 7 * 0.707, or about 3.05.
                camera.zoom = Interpolation.sineOut.apply(8f, 1f, stateTime / SHOW_DURATION);
                isPreRenderFinished = false;
            }

        } else {

            // hide
            if (stateTime >= HIDE_DURATION) {
                camera.zoom = 1;
                return true;
            } else {
                // Zooms from 1 to 8 over 0.4s, accelerating towards the end.
                camera.zoom = Interpolation.sineIn.apply(1f, 8f, stateTime / HIDE_DURATION);
                isPreRenderFinished = false;
            }

        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        return isPreRenderFinished;
    }

    @Override
    public void startShowAnimation(SpriteBatch batch, OrthographicCamera camera) {
        // The zoom starts at 8 so that the first frame matches where the show interpolation
        // begins.
        camera.zoom = 8;
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stateTime = 0;
        show = true;
    }

    @Override
    public void startHideAnimation(SpriteBatch batch, OrthographicCamera camera) {
        camera.zoom = 1;
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Resetting the shared clock also hides the background again through ZoomScreenUpdater,
        // since 0 is below SHOW_DURATION.
        stateTime = 0;
        show = false;
    }

    @Override
    public boolean postRender(float deltaTime, SpriteBatch batch, OrthographicCamera camera) {
        return false;
    }

    /**
     * Classes of this type hide the background image and thus achieve a zoom in effect. Is is recommended, that any
     * screen, using the {@link com.lorridex.gui.common.screen.ZoomOutScreenAnimation} transition, has a
     * {@link ZoomScreenUpdater} registered.
     * 
     * 
     */
    public static class ZoomScreenUpdater implements ScreenUpdater {

        // the background image
        private ImageScreenObject screenObject;

        @Override
        public void updateScreen(DefaultScreenImpl screen, float deltaTime) {
            // Does nothing if the lookup yielded no background.
            if (screenObject != null) {
                // hide the background image, when zoomed in and when not zoomed out at all
                screenObject.setVisible(stateTime >= SHOW_DURATION);
            }
        }

        @Override
        public void initialize(DefaultScreenImpl screen) {
            // The cast fails if "background" is registered as anything other than an
            // ImageScreenObject.
            screenObject = (ImageScreenObject) screen.getScreenObject("background");
        }

    }

}
