/*
 * Presents a fixed-size GUI screen: a camera centered on the given rectangle feeds one SpriteBatch
 * that draws an optional background and then every added ScreenObject each frame. Touch events are
 * unprojected into camera coordinates, hit-tested against the objects, and passed on to every
 * registered ScreenListener as press, release, click and drag callbacks. Each render wraps the
 * frame in the optional change-screen animation and also runs the subclass update hook and the
 * registered updaters.
 */
package com.lorridex.gui.common.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.ButtonScreenObjectListener;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.ScreenObject;
import com.lorridex.gui.utils.OverlapTester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultScreenImpl implements ActionScreen {

  private final String id;
  private final String backId;
  private final Rectangle size;
  private final OrthographicCamera guiCam;
  private final SpriteBatch batcher;
  private final Vector3 touchPoint;
  private final List<ScreenObject> screenObjects = new ArrayList<>();
  private final Map<String, ScreenObject> screenObjectMap = new HashMap<>();
  private ImageScreenObject background;
  private final List<ScreenListener> screenListeners = new ArrayList<>();
  /**
   * Holds the press point between touch down and touch up; x is set to -1 after each release, so x
   * > 0 is the pending-press test in onTouchUp, and a press unprojected to x of 0 or less counts
   * as no press.
   */
  private final Rectangle currentPressed = new Rectangle();
  private ScreenObject currentClickedScreenObject;
  private ScreenListener buttonListener = null;
  private final List<ScreenUpdater> updaters = new ArrayList<>();
  private float stateTime = 0;
  private boolean updaterInitialized = false;
  private final ChangeScreenAnimation screenAnimation;
  private final String requiredAssets;
  private boolean animated = false;
  private boolean visible = false;
  /**
   * Starts true whenever an animation exists and gates only the show animation; hide animates
   * whenever an animation is present.
   */
  private boolean showAnimation;

  public DefaultScreenImpl(String id, Rectangle size,
      ChangeScreenAnimation screenAnimation, String requiredAssets) {
    this.id = id;
    this.screenAnimation = screenAnimation;
    this.showAnimation = screenAnimation != null;
    this.requiredAssets = requiredAssets;
    this.backId = "back_" + id;
    this.size = size;
    // The viewport equals the screen size and is centered on it, so world coordinates run from 0
    // to size.width and from 0 to size.height; the projection is set only here, and resize leaves
    // it unchanged.
    this.guiCam = new OrthographicCamera(size.width, size.height);
    guiCam.position.set(size.width / 2, size.height / 2, 0);
    this.batcher = new SpriteBatch();
    guiCam.update();
    batcher.setProjectionMatrix(guiCam.combined);
    this.touchPoint = new Vector3();
  }

  public void addScreenObject(ScreenObject object) {

    // Only the first button added creates the shared ButtonScreenObjectListener, so later buttons
    // reuse it instead of registering duplicates.
    if (buttonListener == null && object instanceof ButtonScreenObject) {
      buttonListener = new ButtonScreenObjectListener(this);
      screenListeners.add(buttonListener);
    }

    screenObjects.add(object);
    // An object whose id is already in use replaces the earlier one in the lookup map, but both
    // stay in the drawn list.
    screenObjectMap.put(object.getId(), object);
  }

  public void setBackground(ImageScreenObject background) {
    this.background = background;
  }

  public void addScreenListener(final ScreenListener screenListener) {
    screenListeners.add(screenListener);
  }

  @Override
  public void pause() {
    passivate();
  }

  @Override
  public void resume() {
    activate();
  }

  @Override
  public final void render(final float deltaTime) {

    // preRender and postRender return true once the animation has finished, which clears animated
    // and stops further calls until show or hide sets it again.
    if (animated && screenAnimation != null) {
      this.animated = !screenAnimation.preRender(deltaTime, batcher, guiCam);
    }

    update(deltaTime);

    if (!updaters.isEmpty()) {
      // initialize runs once, on the first frame the updater list is non-empty; updaters added
      // later only receive updateScreen.
      if (!updaterInitialized) {
        for (int i = 0; i < updaters.size(); i++) {
          updaters.get(i).initialize(this);
        }
        updaterInitialized = true;
      }

      for (int i = 0; i < updaters.size(); i++) {
        updaters.get(i).updateScreen(this, deltaTime);
      }
    }

    stateTime += deltaTime;
    drawObjects(deltaTime);

    if (animated && screenAnimation != null) {
      this.animated = !screenAnimation.postRender(deltaTime, batcher, guiCam);
    }
  }

  private void drawObjects(float deltaTime) {

    // The background gets its own batch pass with blending off, forming a layer beneath everything
    // else.
    if (background != null) {
      batcher.begin();
      batcher.disableBlending();
      background.draw(batcher, stateTime);
      batcher.end();
    }

    batcher.enableBlending();
    // Both hooks run between batch passes rather than inside one, so whatever they draw lands
    // between the background and the objects, or above the objects.
    drawBeforeObjects(deltaTime);

    batcher.begin();

    for (int i = 0; i < screenObjects.size(); i++) {
      screenObjects.get(i).draw(batcher, stateTime);
    }

    batcher.end();

    drawAfterObjects(deltaTime);
  }

  // A release counts as a click if it lies in a 30x30 box around the press point.
  private boolean isClick() {
    // Moves the stored press point to the box corner, tests the release, then moves it back so x
    // keeps its pending-press meaning; for example, a press at (100, 200) gives a box from (85,
    // 185) spanning 30, so a release at (110, 190) is a click and one at (120, 200) is not.
    currentPressed.x -= 15;
    currentPressed.y -= 15;
    currentPressed.width = 30;
    currentPressed.height = 30;
    boolean click = OverlapTester.pointInRectangle(currentPressed, touchPoint.x, touchPoint.y);
    currentPressed.x += 15;
    currentPressed.y += 15;
    return click;
  }

  @Override
  public void activateAnimation(boolean animate) {
    this.showAnimation = animate;
  }

  @Override
  public void show() {
    if (screenAnimation != null && showAnimation) {
      this.screenAnimation.startShowAnimation(batcher, guiCam);
      this.animated = true;
    }
    this.visible = true;
  }

  @Override
  public void hide() {
    if (screenAnimation != null) {
      this.animated = true;
      screenAnimation.startHideAnimation(batcher, guiCam);
    } else {
      this.animated = false;
    }
    this.visible = false;
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void dispose() {
  }

  protected void drawBeforeObjects(float deltaTime) {
    // to be overridden
  }

  protected void drawAfterObjects(float deltaTime) {
    // to be overridden
  }

  protected void update(float deltaTime) {
    // to be overridden
  }

  public String getId() {
    return id;
  }

  public String getBackId() {
    return backId;
  }

  public Rectangle getSize() {
    return size;
  }

  public void addUpdater(ScreenUpdater screenUpdater) {
    updaters.add(screenUpdater);
  }

  public void removeUpdater(ScreenUpdater screenUpdater) {
    updaters.remove(screenUpdater);
  }

  public ScreenObject getScreenObject(String id) {
    return screenObjectMap.get(id);
  }

  public List<ScreenObject> getScreenObjects() {
    return screenObjects;
  }

  public boolean onBackButtonPressed() {
    for (int i = 0; i < screenListeners.size(); i++) {
      // The first listener that returns true consumes the event, and the later listeners are not
      // asked.
      if (screenListeners.get(i).onBackButtonClicked(this)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onTouchDown(int screenX, int screenY, int pointer) {
    // unproject turns window pixels into camera coordinates, flipping y, and writes the result
    // back into the shared touchPoint.
    guiCam.unproject(touchPoint.set(screenX, screenY, 0));
    if (currentClickedScreenObject == null) {
      currentPressed.x = touchPoint.x;
      currentPressed.y = touchPoint.y;

      for (int i = 0; i < screenListeners.size(); i++) {
        screenListeners.get(i).onScreenPressed(touchPoint.x, touchPoint.y, pointer);
      }

      // Searching from the last-drawn object lets the topmost hit win, and stopping at the first
      // hit means only one object is pressed.
      for (int i = screenObjects.size() - 1; i >= 0; i--) {
        ScreenObject object = screenObjects.get(i);
        if (object.pointInObject(currentPressed.x, currentPressed.y)) {
          for (int j = 0; j < screenListeners.size(); j++) {
            screenListeners.get(j).onScreenObjectPressed(object.getId());
          }
          currentClickedScreenObject = object;
          break;
        }
      }
    }
  }

  @Override
  public final void onTouchUp(int screenX, int screenY, int pointer) {
    guiCam.unproject(touchPoint.set(screenX, screenY, 0));

    // Object events come first: released always, and clicked only if the release stays inside the
    // click box.
    if (currentPressed.x > 0 && currentClickedScreenObject != null) {

      for (int i = 0; i < screenListeners.size(); i++) {
        screenListeners.get(i).onScreenObjectReleased(currentClickedScreenObject.getId());
      }

      if (isClick()) {
        for (int i = 0; i < screenListeners.size(); i++) {
          screenListeners.get(i).onScreenObjectClicked(currentClickedScreenObject.getId());
        }
      }
    }

    if (currentPressed.x > 0) {
      // Screen-level release and click go to every listener even when no object was pressed; the
      // click test is computed once before the loop.
      boolean isClick = isClick();

      for (int i = 0; i < screenListeners.size(); i++) {
        ScreenListener screenListener = screenListeners.get(i);
        screenListener.onScreenReleased(touchPoint.x, touchPoint.y, pointer);
        if (isClick) {
          screenListener.onScreenClicked(touchPoint.x, touchPoint.y);
        }
      }
    }

    currentClickedScreenObject = null;
    currentPressed.x = -1;
  }
  
  public ImageScreenObject getBackground() {
    return background;
  }

  @Override
  public final void onDrag(int screenX, int screenY, int pointer) {
    guiCam.unproject(touchPoint.set(screenX, screenY, 0));

    for (int i = 0; i < screenListeners.size(); i++) {
      screenListeners.get(i).onScreenDragged(touchPoint.x, touchPoint.y, pointer);
    }
  }

  public List<ScreenUpdater> getUpdaters() {
    return updaters;
  }

  public String getRequiredAssets() {
    return requiredAssets;
  }

  public void activate() {
    if (background != null) {
      background.activate();
    }
    for (int i = 0; i < screenObjects.size(); i++) {
      screenObjects.get(i).activate();
    }
  }

  public void passivate() {
    if (background != null) {
      background.passivate();
    }
    for (int i = 0; i < screenObjects.size(); i++) {
      screenObjects.get(i).passivate();
    }
  }

  public boolean animated() {
    return animated;
  }

  public boolean visible() {
    return visible;
  }
  
  /**
   * Fires only the click callback, with no press or release events and no check that an object
   * with that id exists.
   */
  protected void simulateClick(String id) {
    for (int j = 0; j < screenListeners.size(); j++) {
      screenListeners.get(j).onScreenObjectClicked(id);
    }
  }
}
