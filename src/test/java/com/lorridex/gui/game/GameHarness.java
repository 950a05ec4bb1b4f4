package com.lorridex.gui.game;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.card.Card;
import com.lorridex.desktop.DesktopLauncher;
import com.lorridex.gui.ads.AdDisplayer;
import com.lorridex.gui.billing.BillingInterface;
import com.lorridex.gui.billing.DummyBillingInterface;
import com.lorridex.gui.common.Application;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screenobject.AbstractScreenObject;
import com.lorridex.gui.gameobject.ViewCard;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the game as the desktop launcher builds it, headless, with touches on the screen objects. Each test class runs
 * in a JVM of its own (the game keeps its settings in singletons); its tests share one preferences folder.
 */
public abstract class GameHarness {

	/**
	 * One temporary folder per test class, removed after the class has run.
	 */
	@ClassRule
	public static final TemporaryFolder PREFERENCES = new TemporaryFolder();

	/** The test's own ad displayer: remembers whether an ad is shown. */
	protected static class TestAdDisplayer implements AdDisplayer {
		boolean visible;
		/**
		 * Counts showAd calls, so a test can tell whether an interstitial was shown.
		 */
		int shown;

		@Override
		public boolean hasAd() {
			return true;
		}

		@Override
		public void showAd() {
			visible = true;
			shown++;
		}

		@Override
		public void hideAd() {
			visible = false;
		}

		@Override
		public boolean visible() {
			return visible;
		}
	}

	protected final TestAdDisplayer banner = new TestAdDisplayer();
	protected final TestAdDisplayer interstitial = new TestAdDisplayer();
	protected Application app;

	protected void start() {
		start(new DummyBillingInterface(false));
	}

	/** Starts the game and waits for the main menu. */
	protected void start(BillingInterface billing) {
		// The folder path is made relative to user.home.
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// headless preferences lie relative to the home folder
		config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(PREFERENCES.getRoot().toPath()).toString();
		// The headless backend fills Gdx.app, files and preferences and loops on the empty
		// adapter; the game itself renders only through the calls in this class.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// a GL that compiles every shader: ids and status queries answer 1, names ""
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			for (Object argument : invocation.getArguments()) {
				if (argument instanceof IntBuffer) {
					((IntBuffer) argument).put(0, 1);
				}
			}
			Class<?> type = invocation.getMethod().getReturnType();
			// Other return types get Mockito's defaults (false, 0, null).
			return type == int.class ? 1 : type == String.class ? "" : RETURNS_DEFAULTS.answer(invocation);
		});
		Graphics graphics = mock(Graphics.class);
		// 800 x 480 matches resize below and the y flip in swipe.
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		// Each frame that reads getDeltaTime advances 0.1 s, so ten renders are one second of game
		// time.
		when(graphics.getDeltaTime()).thenReturn(0.1f);
		Gdx.graphics = graphics;

		// Built as the desktop launcher builds it, but with the test's own ad displayers.
		app = DesktopLauncher.createApplication(billing, banner, interstitial);
		app.create();
		app.resize(800, 480);
		renderUntil(() -> isShown("gamePresentation"));
	}

	@After
	public void stop() {
		if (app != null) {
			app.dispose();
		}
	}

	protected DefaultScreenImpl screen(String id) {
		return (DefaultScreenImpl) app.getScreen(id);
	}

	/** The current screen or the dialog on top of it. */
	protected boolean isShown(String id) {
		DefaultScreenImpl screen = screen(id);
		try {
			Field onTop = Application.class.getDeclaredField("onTopScreen");
			onTop.setAccessible(true);
			return screen != null && (app.getScreen() == screen || onTop.get(app) == screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void render(int frames) {
		for (int i = 0; i < frames; i++) {
			app.render();
		}
	}

	protected void renderUntil(BooleanSupplier condition) {
		// At most 3000 frames, then the assert fails instead of waiting forever.
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			app.render();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** A touch pressed and released at a point in world coordinates (y upwards). */
	protected void touch(float x, float y) {
		swipe(x, y, x, y);
	}

	protected void swipe(float fromX, float fromY, float toX, float toY) {
		// Screen y grows downward: world y 100 becomes screen y 380.
		app.touchDown((int) fromX, (int) (480 - fromY), 0, 0);
		app.touchDragged((int) toX, (int) (480 - toY), 0);
		app.touchUp((int) toX, (int) (480 - toY), 0, 0);
	}

	protected void touch(Rectangle bounds) {
		touch(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
	}

	/** Clicks a button of the given screen and lets the screens change. */
	protected void click(String screenId, String objectId) {
		// Frames before the touch let running transitions end; frames after let the target screen
		// appear.
		render(10);
		touch(((AbstractScreenObject) screen(screenId).getScreenObject(objectId)).bounds);
		render(10);
	}

	protected void back() {
		app.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		render(10);
	}

	/** The game as SchnapsenScreen built it. */
	protected SchnapsenView view() {
		return GameStateFactory.getInstance().getGameStateNew().view;
	}

	protected boolean running() {
		return view().currentState == GameStateFactory.getInstance().getGameStateRunning();
	}

	/** Starts a game against the first opponent from the main menu and waits until the cards lie in the hand. */
	protected void startGame() {
		click("gamePresentation", "gp_quickplay");
		renderUntil(() -> isShown("selectOpponent"));
		click("selectOpponent", "op_opponent1");
		renderUntil(() -> isShown("schnapsenScreen") && running() && view().moveExecutor.isPlayerMoveExpected());
		render(20);
	}

	/** Touches the first hand card that the player may play. */
	protected Card touchPlayableCard() {
		for (Card card : view().model.humanPlayer.handCards) {
			// View cards are indexed by Card.pos, not by place in the hand.
			ViewCard viewCard = view().cards.get(card.pos);
			if (viewCard.isClickable) {
				touch(viewCard.getBounds());
				return card;
			}
		}
		// Returns null when no hand card is clickable.
		return null;
	}

	/** Plays a whole game, going on after each round with "nr_ok", until the game-over dialog shows. */
	protected void finishGame() {
		playUntil(() -> {
			if (isShown("newRoundScreen")) {
				click("newRoundScreen", "nr_ok");
			}
			return isShown("gameFinishedScreen");
		});
	}

	/** Plays cards by touch, through as many rounds as it takes, until the condition holds. */
	protected void playUntil(BooleanSupplier condition) {
		// At most 50000 frames; one touch is tried per frame when a move is expected.
		for (int i = 0; i < 50000 && !condition.getAsBoolean(); i++) {
			app.render();
			if (running() && view().moveExecutor.isPlayerMoveExpected()) {
				touchPlayableCard();
			}
		}
		assertTrue(condition.getAsBoolean());
	}
}
