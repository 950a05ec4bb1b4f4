/*
 * Runs a libGDX game. It shows a loading screen until every registered asset provider has loaded,
 * then builds all screens from the supplied loaders and switches to the "gamePresentation" screen.
 * Each frame it draws the current screen and an optional overlay screen. When a screen's transient
 * assets finish loading, it swaps that screen in, and it draws the "loading" screen while they
 * load. Input goes to the overlay when one is set, otherwise to the current ActionScreen. The text
 * provider, actions and finish listener affect screens only if they are set before the initial
 * loading completes, because screens are built just once.
 */
package com.lorridex.gui.common;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.lorridex.gui.action.Action;
import com.lorridex.gui.action.ScreenActionListener;
import com.lorridex.gui.asset.AssetsProvider;
import com.lorridex.gui.asset.AssetsProviderFactory;
import com.lorridex.gui.asset.SchnapsenAssets;
import com.lorridex.gui.asset.TransientLoader;
import com.lorridex.gui.common.screen.ActionScreen;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.LoadingScreen;
import com.lorridex.gui.common.screen.ScreenChanger;
import com.lorridex.gui.common.screen.ScreenLoader;
import com.lorridex.gui.i18n.TextProviderInitializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Application extends Game implements ApplicationListener, ScreenChanger,
    InputProcessor {

  /**
   * Filled only once the initial loading finishes, keyed by the loader map's keys, so lookups
   * return null before then.
   */
  private final Map<String, ActionScreen> screens = new HashMap<>();
  private LoadingScreen loadingScreen;
  private boolean loadingFinished = false;
  /**
   * Overlay drawn after the main screen and given input first; null when there is none.
   */
  private ActionScreen onTopScreen = null;
  private TextProviderInitializer textProvider = TextProviderInitializer.NOP;
  private final List<AssetsProvider> providers = SchnapsenAssets.getAssets();
  private ScreenActionListener actionListener;
  /**
   * Keys become screen ids and must include "gamePresentation", because the start screen is looked
   * up by that key.
   */
  private final Map<String, ScreenLoader> screenLoaders;
  private final String startScreen;
  private LoadingFinishListener loadingFinishListener;
  private final TransientLoader transientLoader;

  public Application(Map<String, ScreenLoader> screenLoaders) {
    this.screenLoaders = screenLoaders;
    this.startScreen = "gamePresentation";

    // Providers go to the shared factory here so that the loading phase in render can load them.
    for (AssetsProvider provider : providers) {
      AssetsProviderFactory.getInstance().register(provider);
    }
    transientLoader = new TransientLoader(SchnapsenAssets.getTransientAssets());
  }

  @Override
  public void create() {
    Gdx.input.setInputProcessor(this);
    // Catching BACK routes the Android back key to keyDown instead of the default system handling.
    Gdx.input.setCatchKey(Keys.BACK, true);
    loadingFinished = false;
    // The loading screen is created only once, so a repeated create keeps the existing one.
    if (loadingScreen == null) {
      loadingScreen = new LoadingScreen();
      setScreen(loadingScreen);
    }
  }

  public void setTextProviderInitializer(TextProviderInitializer textProvider) {
    this.textProvider = textProvider;
  }

  @Override
  public void render() {
    // Drawn directly here because super.render only runs after loadingFinished is set.
    if (getScreen() == loadingScreen) {
      loadingScreen.render(Gdx.graphics.getDeltaTime());
    }

    if (loadingFinished) {
      Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 0);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      super.render();

      // The cast requires every overlay to be a DefaultScreenImpl. An overlay that is neither
      // visible nor animating is disposed and cleared; otherwise it is drawn over the main screen.
      if (onTopScreen != null) {
        if (!((DefaultScreenImpl) onTopScreen).visible()
            && !((DefaultScreenImpl) onTopScreen).animated()) {
          onTopScreen.dispose();
          onTopScreen = null;
        } else {
          onTopScreen.render(Gdx.graphics.getDeltaTime());
        }
      }
    }

    // load() is polled each frame until it returns true; short-circuiting stops the polling once
    // loadingFinished is set.
    if (!loadingFinished && AssetsProviderFactory.getInstance().load()) {
      loadingFinished = true;

      if (getScreen() == loadingScreen) {
        Iterator<Entry<String, ScreenLoader>> it = screenLoaders.entrySet().iterator();
        while (it.hasNext()) {
          Entry<String, ScreenLoader> next = it.next();

          // Each loader gets its own text provider from the initializer, and the action listener,
          // if set, is attached to every built screen.
          ActionScreen loadScreen = next.getValue().loadScreen(textProvider.create());
          if (actionListener != null) {
            loadScreen.addScreenListener(actionListener);
          }
          screens.put(next.getKey(), loadScreen);
        }
        setScreen(screens.get(startScreen), true);
        if (loadingFinishListener != null) {
          loadingFinishListener.onLoadingFinished();
        }
      }
    }

    // When transient loading is done, the waiting screen is installed through super.setScreen,
    // because this class's setScreen returns early while isLoading is still true.
    if (transientLoader.isLoading()) {
      if (transientLoader.isLoadingFinished()) {
        final Screen prevScreen = getScreen();
        if (prevScreen instanceof ActionScreen) {
          ((ActionScreen) prevScreen).passivate();
        }

        final ActionScreen screen = transientLoader.getScreen();
        screen.activate();
        super.setScreen(screen);
      }
    }

    // While transient assets are still loading, the "loading" screen, if it was built, is
    // activated and drawn on top each frame.
    if (transientLoader.isLoading()) {
      final ActionScreen loadingScreen = screens.get("loading");
      if (loadingScreen != null) {
        loadingScreen.activate();
        loadingScreen.render(Gdx.graphics.getDeltaTime());
      }
    }
  }

  public void setScreen(ActionScreen screen, boolean animate) {
    // Requests made during a transient load are dropped, not queued.
    if (transientLoader.isLoading()) {
      return;
    }

    String requiredAssets = screen.getRequiredAssets();
    // The animation flag is set before any deferral, so a screen switched in later by render keeps
    // it.
    screen.activateAnimation(animate);
    if (requiredAssets != null) {
      // Example: a screen needing assets that are not yet loaded starts the loader and returns;
      // render switches to it a later frame. A screen whose assets are already loaded is activated
      // and shown at once.
      if (!transientLoader.isCurrentlyLoaded(requiredAssets)) {
        transientLoader.load(requiredAssets, screen);
        return;
      }
    }

    screen.activate();
    super.setScreen(screen);
  }

  @Override
  public void dispose() {
    // The overlay is hidden here because Game.dispose only handles the main screen; assets are
    // unloaded after the screens are released.
    if (onTopScreen != null) {
      onTopScreen.hide();
      onTopScreen = null;
    }
    super.dispose();
    transientLoader.unload();
    AssetsProviderFactory.getInstance().unloadAll();
  }

  @Override
  public void pause() {
    if (onTopScreen != null) {
      onTopScreen.pause();
    }
    super.pause();
  }

  @Override
  public void resume() {
    // Input processor and back-key catching are reapplied on resume.
    Gdx.input.setInputProcessor(this);
    Gdx.input.setCatchKey(Keys.BACK, true);
    if (onTopScreen != null) {
      onTopScreen.resume();
    }
    super.resume();
  }

  @Override
  public void changeScreen(String id, boolean addOnTop, boolean animate) {
    // A plain switch drops the overlay reference without hiding or disposing it; an unknown id
    // throws.
    if (!addOnTop) {
      onTopScreen = null;
      ActionScreen screen = screens.get(id);
      if (screen != null) {
        setScreen(screen, animate);
      } else {
        throw new IllegalArgumentException("Unable to resolve screen: " + id);
      }
    } else {
      // The id must name a built screen; any previous overlay is replaced without being hidden.
      onTopScreen = screens.get(id);
      onTopScreen.activate();
      onTopScreen.show();
    }
  }

  @Override
  public void removeOnTopScreen() {
    if (onTopScreen != null) {
      // The overlay is only hidden here; render disposes it once it is no longer visible or
      // animating. Passing getScreen() selects Game.setScreen(Screen), which re-shows the main
      // screen without activation or asset checks.
      onTopScreen.hide();
      setScreen(getScreen());
    }
  }

  public void setActions(Map<String, Action> actions) {
    actionListener = new ScreenActionListener(actions);
  }

  public Screen getScreen(String id) {
    return screens.get(id);
  }

  public void setLoadingFinishListener(LoadingFinishListener loadingFinishListener) {
    this.loadingFinishListener = loadingFinishListener;
  }

  /**
   * BACK and DEL both count as back; the overlay handles them exclusively when present, and the
   * handler's result is returned.
   */
  @Override
  public boolean keyDown(int keycode) {
    if (Keys.BACK == keycode || Keys.DEL == keycode) {
      if (onTopScreen != null) {
        return onTopScreen.onBackButtonPressed();
      } else {
        if (getScreen() instanceof ActionScreen) {
          return ((ActionScreen) getScreen()).onBackButtonPressed();
        }
      }
    }
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    return false;
  }

  @Override
  public boolean keyTyped(char character) {
    return false;
  }

  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    if (onTopScreen != null) {
      onTopScreen.onTouchDown(screenX, screenY, pointer);
    } else if (getScreen() instanceof ActionScreen) {
      ((ActionScreen) getScreen()).onTouchDown(screenX, screenY, pointer);
    }
    // Touch events are always reported as handled, even when no ActionScreen received them.
    return true;
  }

  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    if (onTopScreen != null) {
      onTopScreen.onTouchUp(screenX, screenY, pointer);
    } else if (getScreen() instanceof ActionScreen) {
      ((ActionScreen) getScreen()).onTouchUp(screenX, screenY, pointer);
    }
    return true;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer) {
    if (onTopScreen != null) {
      onTopScreen.onDrag(screenX, screenY, pointer);
    } else if (getScreen() instanceof ActionScreen) {
      ((ActionScreen) getScreen()).onDrag(screenX, screenY, pointer);
    }
    return true;
    
  }

  @Override
  public boolean mouseMoved(int screenX, int screenY) {
    return false;
  }

  @Override
  public boolean scrolled(float amountX, float amountY) {
    return false;
  }

  @Override
  public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
    return false;
  }
}
