/*
 * Fades a screen in by drawing a full-window black rectangle after each frame, with its opacity
 * falling from 1 to 0 over half a second.
 */
package com.lorridex.gui.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class FadeInScreenAnimation implements ChangeScreenAnimation {

  private static final float DURATION = 0.5f;
  /**
   * Seconds elapsed since startShowAnimation, which resets it to zero.
   */
  private float stateTime;
  private final ShapeRenderer shapeRenderer;

  public FadeInScreenAnimation() {
    this.shapeRenderer = new ShapeRenderer();
  }
  
  @Override
  public void startShowAnimation(SpriteBatch batch, OrthographicCamera guiCam) {
    this.stateTime = 0;
  }

  @Override
  public boolean preRender(float deltaTime, SpriteBatch batch, OrthographicCamera guiCam) {
    // Draws nothing before the screen; the whole effect happens in postRender.
    return false;
  }

  @Override
  public boolean postRender(float deltaTime, SpriteBatch batch, OrthographicCamera guiCam) {
    this.stateTime += deltaTime;
    // Blending must be on for the rectangle's alpha to let the screen show through; it is switched
    // off again afterwards.
    Gdx.gl.glEnable(GL20.GL_BLEND);
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    // Example: at 0.25 s the alpha is 1 - 0.25 / 0.5 = 0.5, which is half covered.
    shapeRenderer.setColor(0, 0, 0, 1 - (this.stateTime / DURATION));
    shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    shapeRenderer.end();

    Gdx.gl.glDisable(GL20.GL_BLEND);

    // Reports true once the full duration has passed.
    return this.stateTime >= DURATION;
  }

  @Override
  public void startHideAnimation(SpriteBatch batch, OrthographicCamera guiCam) {
    // nothing to do
  }

}
