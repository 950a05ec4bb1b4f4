package com.lorridex.gui.common.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen implements Screen {

  private final SpriteBatch batcher;
  private Texture loading1;
  private Texture loading2;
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

    this.batcher.draw(loading1, 0, 0, width, height);
    this.batcher.draw(loading2, (width - 560) / 2, (height - 160) / 2, 560, 160);

    this.batcher.end();
  }

  @Override
  public void resize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public void show() {
    if (loading1 == null) {
      loading1 = new Texture(Gdx.files.internal("common/bg.png"));
      loading2 = new Texture(Gdx.files.internal("common/logo.png"));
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
    loading1.dispose();
    loading2.dispose();
    loading1 = null;
    loading2 = null;
  }

}
