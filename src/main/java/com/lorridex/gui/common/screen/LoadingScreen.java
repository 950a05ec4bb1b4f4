/*
 * Shows a splash frame cleared to black: a background stretched over the last size passed to
 * resize and a 560x160 logo centered on it, with both textures loaded on show and released on
 * hide.
 */
package com.lorridex.gui.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen implements Screen {

  private final SpriteBatch batcher;
  private Texture background;
  private Texture logo;
  private int width;
  private int height;

  public LoadingScreen() {
    this.batcher = new SpriteBatch();
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    this.batcher.begin();

    this.batcher.draw(background, 0, 0, width, height);
    // Integer centering: at 800x480 the logo sits at (120, 160).
    this.batcher.draw(logo, (width - 560) / 2, (height - 160) / 2, 560, 160);

    this.batcher.end();
  }

  @Override
  public void resize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public void show() {
    // Textures load only when absent, which is why hide nulls them so the next show reloads.
    if (background == null) {
      background = new Texture(Gdx.files.internal("common/bg.png"));
      logo = new Texture(Gdx.files.internal("common/logo.png"));
    }
  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void dispose() {
    this.batcher.dispose();
  }

  @Override
  public void hide() {
    background.dispose();
    logo.dispose();
    background = null;
    logo = null;
  }

}
