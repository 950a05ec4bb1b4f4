/*
 * Builds the Schnapsen game screen on an 800x480 area and connects it to the game logic.
 * buildScreen lays out named image, button and text objects. The constructor then looks these
 * objects up by name and passes them to a SchnapsenView, together with a model built from a new
 * card set, a move executor and a move builder. Lifecycle calls such as show, resume, pause,
 * activate and startNew are passed on to the view. activate also reapplies the current card set,
 * skin and opponent options. On each frame, update sets the sound button images from the sound
 * setting, and drawAfterObjects lets the view draw over the screen objects.
 */
package com.lorridex.gui.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardSetFactory;
import com.lorridex.data.card.HumanReadableCardColor;
import com.lorridex.data.executor.MoveExecutorImpl;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.scoring.ScoreCalculator;
import com.lorridex.data.viewlistener.MoveBuilder;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.FadeInScreenAnimation;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.HorizontalAlignment;
import com.lorridex.gui.common.screenobject.ImageScreenObject;
import com.lorridex.gui.common.screenobject.ScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.common.screenobject.VerticalAlignment;
import com.lorridex.gui.common.screenobject.ViewTextProperties;
import com.lorridex.gui.game.SchnapsenGameInterface;
import com.lorridex.gui.game.SchnapsenView;
import com.lorridex.gui.gameobject.ViewCallingButton;
import com.lorridex.gui.gameobject.ViewCard;
import com.lorridex.gui.gameobject.ViewInfoText;
import com.lorridex.gui.gameobject.ViewScoreText;
import com.lorridex.gui.gameobject.ViewSpeechBubble;
import com.lorridex.gui.i18n.TextProvider;
import com.lorridex.gui.options.SchnapsenOptions;
import com.lorridex.gui.sound.SoundSettings;
import com.lorridex.gui.statistics.StatisticModel;
import com.lorridex.gui.statistics.StatisticModelListener;

import java.util.ArrayList;
import java.util.List;

public class SchnapsenScreen extends DefaultScreenImpl implements Screen {

	public static final float WIDTH = 800;
	public static final float HEIGHT = 480;
	/**
	 * Half of the screen size: 400 and 240.
	 */
	public static final float WIDTH_DIV_2 = WIDTH / 2f;
	public static final float HEIGHT_DIV_2 = HEIGHT / 2f;
	/**
	 * Indexed by the skin option in activate, so skin must lie in 0..3. buildScreen always starts
	 * with entry 0, and activate replaces it.
	 */
	private static final String[] BACKGROUND_IMAGES = new String[] { "bgGame1", "bg", "bgGame3", "bgGame4" };

	/**
	 * The background object set in buildScreen, kept here so activate can swap its image without
	 * another lookup.
	 */
	private final ImageScreenObject backgroundImage;
	/**
	 * Assigned in buildScreen. Its two images are reset on every update call.
	 */
	private ButtonScreenObject soundButton;
	/**
	 * Text objects with font size 16, collected once in the constructor and recolored by
	 * setTextColors whenever activate runs.
	 */
	private final List<TextScreenObject> texts = new ArrayList<TextScreenObject>();
	private final SchnapsenView view;
	private final TextProvider textProvider;
	/**
	 * Shown only when the skin option is 1, as set in activate.
	 */
	private ImageScreenObject bgGame2Logo;
	private ImageScreenObject bgGame2Tab;

	public SchnapsenScreen(TextProvider textProvider) {
		super("gameScreen", new Rectangle(0, 0, WIDTH, HEIGHT), new FadeInScreenAnimation(), "game");
		this.textProvider = textProvider;
		view = new SchnapsenView(textProvider);
		// The statistic model is initialized here, before StatisticModel.getInstance is used for
		// the listener at the end of the constructor.
		StatisticModel.initialize("app2schnapsen.statistic");

		// Must run before getBackground and every getScreenObject lookup below, because those
		// objects only exist once buildScreen has added them.
		buildScreen();

		backgroundImage = getBackground();

		// collect the text objects with font size 16 so their color can follow the skin
		for (ScreenObject object : getScreenObjects()) {
			// Of the text objects buildScreen adds, seven use size 16. callingText uses size 32
			// and black, so it is left out and a skin change never recolors it.
			if (object instanceof TextScreenObject) {
				TextScreenObject textObject = (TextScreenObject) object;
				if (textObject.getFontSize() == 16) {
					texts.add(textObject);
				}
			}
		}

		// Reads the bounds of the layout objects from buildScreen, so it has to come after that
		// call.
		view.positionProvider = new SchnapsenScreenPositionsProvider(this);
		// The model is built before the executor, and the executor before the builder, because
		// each one takes the objects created before it.
		List<Card> list = new CardSetFactory().create();
		view.model = new SchnapsenModel(list);
		view.moveExecutor = new MoveExecutorImpl(view.model, new ScoreCalculator());
		view.moveBuilder = new MoveBuilder(view.moveExecutor, view.model);
		view.model.addChangeListener(view);
		// One ViewCard per card, in list order, so view.cards.get(i) wraps list.get(i).
		for (int i = 0; i < list.size(); i++) {
			view.cards.add(new ViewCard(list.get(i)));
		}
		// Wraps callingButton0 to callingButton3 from buildScreen. Each wrapper gets its index i
		// and the view.
		for (int i = 0; i < 4; i++) {
			view.callingButtons.add(new ViewCallingButton((ButtonScreenObject) getScreenObject("callingButton" + i), i, view));
		}
		view.speechBubble = new ViewSpeechBubble((ImageScreenObject) getScreenObject("computerSpeechBubble"), (TextScreenObject) getScreenObject("callingText"));
		view.closeButton = (ButtonScreenObject) getScreenObject("closeButton");
		view.playerRoundScore = (TextScreenObject) getScreenObject("playerRoundScore");
		// Score display built from the two score texts and computerName. It is registered below as
		// a move executor listener.
		view.viewScoreText = new ViewScoreText((TextScreenObject) getScreenObject("playerScore"), (TextScreenObject) getScreenObject("computerScore"), (TextScreenObject) getScreenObject("computerName"), view.model, textProvider);
		view.moveExecutor.addMoveExecutorListener(view.viewScoreText);
		// Passes the 2x4 table of localized texts from readHumanReadableColors.
		HumanReadableCardColor.inititalize(readHumanReadableColors());
		view.trumpText = (TextScreenObject) getScreenObject("trumpText");
		view.viewInfoText = new ViewInfoText((TextScreenObject) getScreenObject("infoText"), view.model, this.textProvider);
		// Listeners are registered in this order: score text, info text, sound, view, then
		// statistics.
		view.moveExecutor.addMoveExecutorListener(view.viewInfoText);
		view.moveExecutor.addMoveExecutorListener(view.sound);
		view.moveExecutor.addMoveExecutorListener(view);
		view.moveExecutor.addMoveExecutorListener(new StatisticModelListener(StatisticModel.getInstance()));
		addScreenListener(view);
	}

	/**
	 * Fills a 2x4 table from text keys built from both indices. For example, result[1][3] comes
	 * from "schnapsen.game.card.1.3".
	 */
	private String[][] readHumanReadableColors() {
		String[][] result = new String[2][4];

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				result[i][j] = textProvider.getText("schnapsen.game.card." + i + "." + j);
			}
		}

		return result;
	}

	/**
	 * Every object gets a name that the constructor and SchnapsenScreenPositionsProvider use to
	 * find it, so renaming one here means changing those lookups too. Card slots are image objects
	 * created with a null image.
	 */
	private void buildScreen() {
		// create screen components
		setBackground(new ImageScreenObject("background_image", new Rectangle(0, 0, 800, 480), BACKGROUND_IMAGES[0]));
		addScreenObject(bgGame2Logo = new ImageScreenObject("bgGame2Logo", new Rectangle(220, 240, 360, 96), "bgGame2logo"));
		addScreenObject(bgGame2Tab = new ImageScreenObject("bgGame2Tab", new Rectangle(WIDTH - 138, 220, 136, 160), "bgGame2Tab"));
		// The five hand slots are 112x140 and are spaced 117 apart from x=90, giving 90, 207, 324,
		// 441 and 558.
		addScreenObject(new ImageScreenObject("playersHandsCards0", new Rectangle(90, 10, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playersHandsCards1", new Rectangle(207, 10, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playersHandsCards2", new Rectangle(324, 10, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playersHandsCards3", new Rectangle(441, 10, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playersHandsCards4", new Rectangle(558, 10, 112, 140), null, false));
		// Starts at y=480, which equals HEIGHT, so the rectangle begins at the edge of the 800x480
		// area and reaches past it.
		addScreenObject(new ImageScreenObject("computerHandsCards", new Rectangle(417, 480, 112, 140), null, false));
		// atoutCard and closedCard are 140x112, the other card slots' 112x140 turned sideways.
		addScreenObject(new ImageScreenObject("atoutCard", new Rectangle(49, 214, 140, 112), null, false));
		addScreenObject(new ImageScreenObject("cardsPack", new Rectangle(7, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("closedCard", new Rectangle(30, 214, 140, 112), null, false));
		addScreenObject(new ImageScreenObject("playedCard0", new Rectangle(300, 220, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playedCard1", new Rectangle(417, 220, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard", new Rectangle(675, 10, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("computerTrickCard0", new Rectangle(45, 405, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("computerTrickCard1", new Rectangle(15, 405, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("computerTrickCard", new Rectangle(165, 425, 112, 140), null, false));
		// Trick slots step 40 to the right from x=200, so slot i sits at x = 200 + 40*i. For
		// example, slot 13 is at 720.
		addScreenObject(new ImageScreenObject("playerTrickCard0", new Rectangle(200, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard1", new Rectangle(240, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard2", new Rectangle(280, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard3", new Rectangle(320, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard4", new Rectangle(360, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard5", new Rectangle(400, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard6", new Rectangle(440, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard7", new Rectangle(480, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard8", new Rectangle(520, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard9", new Rectangle(560, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard10", new Rectangle(600, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard11", new Rectangle(640, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard12", new Rectangle(680, 200, 112, 140), null, false));
		addScreenObject(new ImageScreenObject("playerTrickCard13", new Rectangle(720, 200, 112, 140), null, false));
		// The four calling buttons are spaced 117 apart like the hand slots, at x = 170, 287, 404
		// and 521.
		addScreenObject(new ButtonScreenObject("callingButton0", new Rectangle(120 + 50, 48, 70, 70), "btn20erUs", "btn20erS", ""));
		addScreenObject(new ButtonScreenObject("callingButton1", new Rectangle(120 + 167, 48, 70, 70), "btn20erUs", "btn20erS", ""));
		addScreenObject(new ButtonScreenObject("callingButton2", new Rectangle(120 + 284, 48, 70, 70), "btn20erUs", "btn20erS", ""));
		addScreenObject(new ButtonScreenObject("callingButton3", new Rectangle(120 + 401, 48, 70, 70), "btn20erUs", "btn20erS", ""));
		addScreenObject(new TextScreenObject("playerRoundScore", new Rectangle(645, 185, 45, 20), new ViewTextProperties("white", null, 16, null, HorizontalAlignment.CENTER), null));
		addScreenObject(new ButtonScreenObject("closeButton", new Rectangle(18, 235, 90, 70), "btnZudrehenUs", "btnZudrehenS", ""));
		addScreenObject(new TextScreenObject("computerName", new Rectangle(735, 365, 50, 25), new ViewTextProperties("white", null, 16, null, HorizontalAlignment.CENTER), ""));
		addScreenObject(new TextScreenObject("playerName", new Rectangle(670, 365, 50, 25), new ViewTextProperties("white", null, 16, null, HorizontalAlignment.CENTER), textProvider.getText("schnapsen.game.player")));
		// The score columns are 125 high and aligned to the top.
		addScreenObject(new TextScreenObject("playerScore", new Rectangle(670, 335, 50, 125), new ViewTextProperties("white", null, 16, VerticalAlignment.TOP, HorizontalAlignment.CENTER), null));
		addScreenObject(new TextScreenObject("computerScore", new Rectangle(735, 335, 50, 125), new ViewTextProperties("white", null, 16, VerticalAlignment.TOP, HorizontalAlignment.CENTER), null));
		addScreenObject(new TextScreenObject("trumpText", new Rectangle(15, 185, 170, 20), new ViewTextProperties("white", null, 16, null, HorizontalAlignment.CENTER), null));
		addScreenObject(new ImageScreenObject("playerCalling0", new Rectangle(700, 165, 30, 30), null, false));
		addScreenObject(new ImageScreenObject("playerCalling1", new Rectangle(740, 165, 30, 30), null, false));
		addScreenObject(new ImageScreenObject("computerCalling0", new Rectangle(35, 360, 30, 30), null, false));
		addScreenObject(new ImageScreenObject("computerCalling1", new Rectangle(75, 360, 30, 30), null, false));
		addScreenObject(new ImageScreenObject("computerSpeechBubble", new Rectangle(190, 240, 170, 140), null, false));
		addScreenObject(new TextScreenObject("callingText", new Rectangle(190, 255, 170, 90), new ViewTextProperties("black", null, 32, VerticalAlignment.MIDDLE, HorizontalAlignment.CENTER), null));
		addScreenObject(new TextScreenObject("infoText", new Rectangle(275, 185, 300, 20), new ViewTextProperties("white", null, 16, null, HorizontalAlignment.CENTER), null));
		addScreenObject(new ButtonScreenObject("g_pause", new Rectangle(14, 16, 67, 60), "btnPauseUs", "btnPauseS", ""));
		// Both starting images are the sound-off image. update replaces them on every call.
		addScreenObject(soundButton = new ButtonScreenObject("soundButton", new Rectangle(14, 84, 67, 60), "btnSoundOffUs", "btnSoundOffUs", ""));
	}

	/**
	 * Called when this screen becomes the current screen for a {@link Game}.
	 */
	@Override
	public void show() {
		// The base show runs first, then the view starts.
		super.show();
		view.start();
	}

	/**
	 * @see ApplicationListener#resume()
	 */
	@Override
	public void resume() {
		super.resume();
		view.resume();
	}

	public void resumePause() {
		view.resumePause();
	}

	public void resumeRoundFinished() {
		view.resumeRoundFinished();
	}

	/**
	 * @see ApplicationListener#pause()
	 */
	@Override
	public void pause() {
		view.pause();
	}

	@Override
	public void activate() {
		// Each activation reapplies the options that the selection screens may have changed. For
		// example, skin 1 picks the "bg" background, shows the logo and tab, and colors the texts
		// white. Skin 3 picks "bgGame4", hides them, and colors the texts gray.
		super.activate();

		// reload cardset
		view.reloadCards(SchnapsenOptions.getInstance().cardSet, SchnapsenOptions.getInstance().skin);
		// The opponent option selects the AI of the model's computer player.
		view.model.computerPlayer.setAi(SchnapsenOptions.getInstance().opponent);

		// wähle das richtige Hintergrundbild aus
		backgroundImage.setImage(BACKGROUND_IMAGES[SchnapsenOptions.getInstance().skin]);

		// zeige Logo für Skin 2
		bgGame2Logo.setVisible(SchnapsenOptions.getInstance().skin == 1);
		// The logo and tab share one rule: they are visible only for skin 1.
		bgGame2Tab.setVisible(SchnapsenOptions.getInstance().skin == 1);

		// set text colors
		setTextColors(SchnapsenOptions.getInstance().skin == 0 || SchnapsenOptions.getInstance().skin == 3 ? "gray" : "white");
	}

	/**
	 * Affects only the size-16 texts collected in the constructor.
	 */
	private void setTextColors(String color) {
		for (int i = 0; i < texts.size(); i++) {
			texts.get(i).setColor(color);
		}
	}

	/**
	 * Runs after the screen objects are drawn, so the view draws on top. It receives this screen.
	 */
	@Override
	protected void drawAfterObjects(float delta) {

		// render the game view on top of the screen objects
		view.render(delta, this);
	}

	public void setGameInterface(SchnapsenGameInterface gameInterface) {
		view.setGameInterface(gameInterface);
	}

	/**
	 * Picks the on or off pair from SoundSettings on every call, so a change to the setting shows
	 * on the next update, for both the normal and the selected image.
	 */
	@Override
	public void update(float delta) {
		soundButton.setImage(SoundSettings.getInstance().isSoundEnabled() ? "btnSoundOnUs" : "btnSoundOffUs");
		soundButton.setImageSelected(SoundSettings.getInstance().isSoundEnabled() ? "btnSoundOnS" : "btnSoundOffS");
	}

	@Override
	protected void drawBeforeObjects(float delta) {
		// nothing to do
	}

	public void startNew() {
		view.startNew();
	}

}
