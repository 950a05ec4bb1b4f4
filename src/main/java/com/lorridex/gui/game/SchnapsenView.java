/*
 * Links the card game's model and move executor to the on-screen cards, buttons and texts, and
 * routes touch input back into moves. Touch handlers act only while the move executor expects a
 * player move, and they turn clicks, drags and drops into MoveBuilder calls. Card state changes
 * from the model are mapped to animation targets taken from the positions provider. Round and game
 * endings swap currentState through GameStateFactory and notify the game interface. Rendering and
 * the start, pause and resume calls are passed to the current AbstractGameState. The public fields
 * such as model, moveExecutor, moveBuilder, positionProvider and the text objects are not set by
 * the constructor, so they must be assigned before any input or executor callback arrives.
 */
package com.lorridex.gui.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.card.HumanReadableCardColor;
import com.lorridex.data.executor.MoveExecutorImpl;
import com.lorridex.data.executor.MoveExecutorListener;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.data.state.InAtoutState;
import com.lorridex.data.state.InCardPackState;
import com.lorridex.data.state.InPlayedState;
import com.lorridex.data.state.InPlayersHandState;
import com.lorridex.data.state.InTrickCardState;
import com.lorridex.data.state.SchnapsenCardState;
import com.lorridex.data.state.SchnapsenCardStateChangeListener;
import com.lorridex.data.viewlistener.MoveBuilder;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenListener;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.gameobject.ViewCallingButton;
import com.lorridex.gui.gameobject.ViewCallingDisplay;
import com.lorridex.gui.gameobject.ViewCard;
import com.lorridex.gui.gameobject.ViewInfoText;
import com.lorridex.gui.gameobject.ViewScoreText;
import com.lorridex.gui.gameobject.ViewSpeechBubble;
import com.lorridex.gui.i18n.TextProvider;
import com.lorridex.gui.screens.SchnapsenScreen;
import com.lorridex.gui.screens.SchnapsenScreenPositionsProvider;
import com.lorridex.gui.sound.SchnapsenSound;
import com.lorridex.gui.utils.OverlapTester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchnapsenView implements SchnapsenCardStateChangeListener, MoveExecutorListener, ScreenListener {

    /**
     * Indexed by each card's pos: the handlers look up the view for a card with
     * cards.get(card.pos), so list order must match card positions.
     */
    public final List<ViewCard> cards = new ArrayList<ViewCard>(20);
    /**
     * Holds one display per CardColor, filled in the constructor.
     */
    public final Map<CardColor, ViewCallingDisplay> callingDisplays = new HashMap<CardColor, ViewCallingDisplay>();
    public ViewScoreText viewScoreText;
    public SchnapsenModel model;
    public SchnapsenScreenPositionsProvider positionProvider;
    public MoveBuilder moveBuilder;
    public ButtonScreenObject closeButton;

    public ViewSpeechBubble speechBubble;
    public TextScreenObject playerRoundScore;
    public TextScreenObject trumpText;
    public MoveExecutorImpl moveExecutor;
    public ViewInfoText viewInfoText;
    public final List<ViewCallingButton> callingButtons = new ArrayList<ViewCallingButton>(4);
    /**
     * Toggled by clicking one of the human player's trick cards; when true those cards are spread
     * out, otherwise stacked.
     */
    public boolean showPlayerTrickCards = false;
    /**
     * Set in onScreenPressed, moved in onScreenDragged, and cleared at the end of onScreenReleased
     * once the drop has been handled.
     */
    private ViewCard draggingCard;
    /**
     * Bounds origin of the dragged card when the drag began, used to animate it back when it is
     * dropped outside both drop areas.
     */
    private final Vector2 startOfDraggingPoint = new Vector2();
    private final TextProvider textProvider;
    protected OrthographicCamera guiCam;
    private final SpriteBatch batcher;
    private SchnapsenGameInterface gameInterface;
    public SchnapsenSound sound;
    protected AbstractGameState currentState;
    /**
     * Both stay -1 until reloadCards stores the chosen card set and cover skin.
     */
    private int currentCardSet = -1;
    private int currentSkin = -1;
    /**
     * Reused for every click instead of allocating a new vector; onScreenClicked writes the latest
     * click position into it.
     */
    private final Vector2 clickedPosition;

    public SchnapsenView(TextProvider textProvider) {
        super();
        this.textProvider = textProvider;
        // The camera covers the screen's fixed virtual size; centring it at half width and half
        // height puts world point (0,0) at the lower-left corner.
        guiCam = new OrthographicCamera(SchnapsenScreen.WIDTH, SchnapsenScreen.HEIGHT);
        batcher = new SpriteBatch();

        guiCam.position.set(SchnapsenScreen.WIDTH / 2f, SchnapsenScreen.HEIGHT / 2f, 0);
        // The factory must be initialized with this view before getInstance() is used two lines
        // later to create the starting state.
        GameStateFactory.initialize(this);

        sound = new SchnapsenSound();
        currentState = GameStateFactory.getInstance().getGameStateNew();
        clickedPosition = new Vector2();
        for (CardColor cardColor : CardColor.values()) {
            callingDisplays.put(cardColor, new ViewCallingDisplay(cardColor));
        }
    }

    /**
     * Calling buttons take precedence: if any of them claims the click, no card is tested. Cards
     * are tested in list order and must both contain the point and be clickable. The card's model
     * state decides the action: a hand card is played, the trump card starts an exchange, the pack
     * triggers closing, and the human player's trick pile toggles between spread and stacked.
     */
    @Override
    public void onScreenClicked(float x, float y) {
        if (!moveExecutor.isPlayerMoveExpected()) return;
        for (int i = 0; i < callingButtons.size(); i++) {
            if (callingButtons.get(i).clickedCallingButton(x, y)) return;
        }

        clickedPosition.x = x;
        clickedPosition.y = y;

        for (int j = 0; j < cards.size(); j++) {
            ViewCard viewCard = cards.get(j);
            if (OverlapTester.pointInRectangle(viewCard.getBounds(), x, y) && viewCard.isClickable) {
                // The card's model state is fetched by its pos, matching the index used for the
                // cards list.
                SchnapsenCardState cardState = model.cardStates.get(viewCard.card.pos).getState();
                if (cardState instanceof InPlayersHandState) {
                    moveBuilder.onPlayCard(viewCard.card);
                } else if (cardState instanceof InAtoutState) {
                    moveBuilder.onTrumpCardExchange();
                    break;
                } else if (cardState instanceof InCardPackState) {
                    moveBuilder.onCloseClicked();
                    break;
                } else if (cardState instanceof InTrickCardState) {
                    InTrickCardState trickCardState = (InTrickCardState) cardState;
                    if (trickCardState.getPlayer().equals(model.humanPlayer)) {
                        // Each click flips the flag, so trick cards alternate between spread and
                        // stacked. The third update argument is the negation of the new flag.
                        showPlayerTrickCards = !showPlayerTrickCards;
                        for (int trickCardPos = 0; trickCardPos < model.humanPlayer.trickCards.size(); trickCardPos++) {
                            Card card = model.humanPlayer.trickCards.get(trickCardPos);
                            cards.get(card.pos).update(null, false, !showPlayerTrickCards, false);
                            if (showPlayerTrickCards) {
                                // Trick card i moves to playerTrickCards[i] over 700 ms; for
                                // example the third trick card goes to playerTrickCards[2]. This
                                // needs at least as many slots as the player has trick cards.
                                cards.get(card.pos).startAnimation(positionProvider.playerTrickCards[trickCardPos].x, positionProvider.playerTrickCards[trickCardPos].y, 700);
                            } else {
                                // When collapsed, every trick card animates back onto the single
                                // playerTrickCard position.
                                cards.get(card.pos).startAnimation(positionProvider.playerTrickCard.x, positionProvider.playerTrickCard.y, 700);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only a clickable card currently in a player's hand can start a drag; the first card in list
     * order under the point is picked.
     */
    @Override
    public void onScreenPressed(float x, float y, int pointer) {
        if (!moveExecutor.isPlayerMoveExpected()) return;
        for (int i = 0; i < callingButtons.size(); i++) {
            if (callingButtons.get(i).clickedCallingButton(x, y)) return;
        }
        for (int j = 0; j < cards.size(); j++) {
            ViewCard viewCard = cards.get(j);
            if (OverlapTester.pointInRectangle(viewCard.getBounds(), x, y) && viewCard.isClickable
                    && model.cardStates.get(viewCard.card.pos).getState() instanceof InPlayersHandState) {
                draggingCard = viewCard;
                viewCard.startDragging(x, y);
                // The bounds are read after startDragging, and that origin is where the card
                // returns to if the drop misses.
                startOfDraggingPoint.x = draggingCard.getBounds().x;
                startOfDraggingPoint.y = draggingCard.getBounds().y;
                break;
            }
        }
    }

    /**
     * The pause button works at any time, while the close and calling buttons only act when a
     * player move is expected.
     */
    @Override
    public void onScreenObjectClicked(String string) {
        if ("g_pause".equals(string)) {
            pause();
        } else if (moveExecutor.isPlayerMoveExpected()) {
            if ("closeButton".equals(string)) {
                moveBuilder.onCloseClicked();
            } else if (string.equals("callingButton0")) {
                moveBuilder.onCallMarrige(model.humanPlayer.handCards.get(0).color);
            } else if (string.equals("callingButton1")) {
                moveBuilder.onCallMarrige(model.humanPlayer.handCards.get(1).color);
            } else if (string.equals("callingButton2")) {
                moveBuilder.onCallMarrige(model.humanPlayer.handCards.get(2).color);
            } else if (string.equals("callingButton3")) {
                moveBuilder.onCallMarrige(model.humanPlayer.handCards.get(3).color);
            }
        }
    }

    @Override
    public void onScreenObjectPressed(String string) {

    }

    @Override
    public boolean onBackButtonClicked(DefaultScreenImpl screen) {
        pause();
        return true;
    }

    @Override
    public void onScreenObjectReleased(String string) {
    }

    /**
     * On release, the drop is checked first against the play area, then against the trump exchange
     * area. When both overlap, playing the card wins. A miss in both sends the card back to its
     * start.
     */
    @Override
    public void onScreenReleased(float x, float y, int pointer) {
        if (!moveExecutor.isPlayerMoveExpected()) return;
        if (draggingCard != null) {
            draggingCard.stopDragging();
            if (OverlapTester.overlapRectangles(positionProvider.playCardDropArea, draggingCard.getBounds())) {
                moveBuilder.onPlayCard(draggingCard.card);
                // Drop animations run for 500 ms and aim at the fixed drop point of the matched
                // area rather than at the card's current spot.
                draggingCard.startAnimation(positionProvider.playCardDropPoint.x, positionProvider.playCardDropPoint.y, 500);
            } else if (OverlapTester.overlapRectangles(positionProvider.changeAtoutDropArea, draggingCard.getBounds())) {
                moveBuilder.onTrumpCardExchange();
                draggingCard.startAnimation(positionProvider.changeAtoutDropPoint.x, positionProvider.changeAtoutDropPoint.y, 500);
            } else {
                draggingCard.startAnimation(startOfDraggingPoint.x, startOfDraggingPoint.y, 500);
            }
            draggingCard = null;
        }
    }

    /**
     * Unlike the other touch handlers, this one does not check whether a player move is expected;
     * it only follows an active drag.
     */
    @Override
    public void onScreenDragged(float x, float y, int pointer) {
        if (draggingCard != null) {
            draggingCard.updateDragging(x, y);
        }
    }

    /**
     * Chooses a destination rectangle and duration for a card from its old and new state. A
     * milliseconds value of -1 means the 500 ms default applies. A card is animated only when some
     * branch sets a destination.
     */
    @Override
    public void onStateChanged(SchnapsenCardState oldState, SchnapsenCardState newState) {
        Rectangle rectangleDestination = null;
        int milliseconds = -1;

        // Exact class equality is used, so a subclass of one of these states would match no
        // branch.
        if (InCardPackState.class.equals(oldState.getClass()) || InAtoutState.class.equals(oldState.getClass())) {
            if (InPlayersHandState.class.equals(newState.getClass())) {
                InPlayersHandState newInPlayersHandState = (InPlayersHandState) newState;
                if (newInPlayersHandState.getPlayer().equals(model.humanPlayer)) {
                    // A card drawn by the human player goes to the hand slot given by its hand
                    // position; one drawn by the computer goes to the single computer hand spot.
                    rectangleDestination = positionProvider.playersHandsCards[newInPlayersHandState.getHandCardPosition()];
                    cards.get(newState.getCard().pos).update(null, false, false, false);
                    milliseconds = 500;
                } else if (newInPlayersHandState.getPlayer().equals(model.computerPlayer)) {
                    rectangleDestination = positionProvider.computerHandsCards;
                    cards.get(newState.getCard().pos).update(null, false, true, false);
                    milliseconds = 500;
                }
            } else if (InAtoutState.class.equals(newState.getClass())) {
                rectangleDestination = positionProvider.atoutCard;
                milliseconds = 500;
            }
        } else if (InPlayedState.class.equals(oldState.getClass())) {
            if (InTrickCardState.class.equals(newState.getClass())) {
                InTrickCardState inTrickCardState = (InTrickCardState) newState;
                if (inTrickCardState.getPlayer().equals(model.computerPlayer)) {
                    // The computer's first two trick cards, at positions 0 and 1, get their own
                    // slots, and later ones stack on computerTrickCard. For example
                    // positionOfTrickCard 3 lands on the stack.
                    if (inTrickCardState.positionOfTrickCard < 2) {
                        rectangleDestination = positionProvider.computerTrickCards[inTrickCardState.positionOfTrickCard];
                    } else {
                        rectangleDestination = positionProvider.computerTrickCard;
                    }
                } else if (InTrickCardState.class.equals(newState.getClass())) {
                    if (((InTrickCardState) newState).getPlayer().equals(model.humanPlayer)) {
                        rectangleDestination = positionProvider.playerTrickCard;
                    }
                }
            }
        } else if (InPlayersHandState.class.equals(oldState.getClass())) {
            if (InPlayedState.class.equals(newState.getClass())) {
                InPlayersHandState inPlayersHandState = (InPlayersHandState) oldState;
                // Only the computer's played card is shown face up and moved here. No destination
                // is set for the human player's played card.
                if (inPlayersHandState.getPlayer().equals(model.computerPlayer)) {
                    cards.get(newState.getCard().pos).update(null, false, false, false);
                    rectangleDestination = positionProvider.playedCard[1];
                }
            } else if (InPlayersHandState.class.equals(newState.getClass())) {
                InPlayersHandState oldInPlayersHandState = (InPlayersHandState) oldState;
                if (oldInPlayersHandState.getPlayer().equals(model.humanPlayer)) {
                    InPlayersHandState newInPlayersHandState = (InPlayersHandState) newState;
                    // A hand position of -1 gives no slot, so the card is left in place.
                    if (newInPlayersHandState.getHandCardPosition() != -1) {
                        rectangleDestination = positionProvider.playersHandsCards[newInPlayersHandState.getHandCardPosition()];
                        milliseconds = 500;
                    }
                }
            }
        }
        // Applied after all other branches, so any move back into the pack overrides the
        // destination with the pack position and a 1000 ms animation.
        if (InCardPackState.class.equals(newState.getClass())) {
            rectangleDestination = positionProvider.cardsPack;
            milliseconds = 1000;
        }
        if (rectangleDestination != null) {
            if (milliseconds == -1) milliseconds = 500;
            cards.get(newState.getCard().pos).startAnimation(rectangleDestination.x, rectangleDestination.y, milliseconds);
        }
    }

    @Override
    public void moveExecuted(Move move) {

        // The human player's round score is refreshed after every executed move, not only after
        // scoring moves.
        playerRoundScore.setText(model.humanPlayer.getRoundScore());

        if (move instanceof CallingMarriageMove) {
            CallingMarriageMove callingMarriageMove = (CallingMarriageMove) move;
            // The speech bubble is shown only for marriages called by the computer, and is40() is
            // passed to it.
            if (callingMarriageMove.player.equals(this.model.computerPlayer)) {
                speechBubble.show(callingMarriageMove.is40());
            }
        }
    }

    @Override
    public void onGameFinished(SchnapsenPlayer player, SchnapsenPlayer loosingPlayer, int points) {
        // The game-over state is built from the winner, loser and points, then installed through
        // updateGameState.
        updateGameState(currentState, GameStateFactory.getInstance().getGameStateGameOver(player, loosingPlayer, points));
    }

    @Override
    public void onRoundFinished(SchnapsenPlayer player, SchnapsenPlayer loosingPlayer, int points, boolean finished) {
        // When finished is true this method does nothing, so no round-finished state is entered.
        if (finished) return;
        updateGameState(currentState, GameStateFactory.getInstance().getGameStateRoundFinished(player, loosingPlayer, points));
    }

    @Override
    public void onRoundStarted() {
        // Clears what the previous round left on screen: the speech bubble and every calling
        // display.
        speechBubble.hide();
        for (ViewCallingDisplay viewCallingDisplay : callingDisplays.values()) {
            viewCallingDisplay.setVisible(false);
        }
        playerRoundScore.setText(model.humanPlayer.getRoundScore());
        // The trump label is set only when an initial trump card exists; otherwise the previous
        // text stays.
        if (model.getInitialTrumpCard() != null)
            trumpText.setText(textProvider.getText("schnapsen.game.trump", HumanReadableCardColor.getInstance().getHumanReadable(model.getInitialTrumpCard().color)));
    }

    public void resumeRoundFinished() {
        currentState.resume();
    }

    /**
     * Card faces and calling displays are reloaded with the new set, then covers with the new
     * skin. Card set 2 selects color-name table 1, and every other set selects table 0.
     */
    public void reloadCards(int cardSet, int skin) {
        currentCardSet = cardSet;
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).reloadCard(currentCardSet);
        }
        for (ViewCallingDisplay viewCallingDisplay : callingDisplays.values()) {
            viewCallingDisplay.reloadCallingDisplay(currentCardSet);
        }
        HumanReadableCardColor.getInstance().reloadSelection(cardSet == 2 ? 1 : 0);
        currentSkin = skin;
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).reloadCover(currentSkin);
        }
    }

    /**
     * Each frame first updates the current state, then draws it with the shared camera and batch.
     */
    public void render(float deltaTime, DefaultScreenImpl runningScreen) {
        currentState.update(guiCam, deltaTime, runningScreen);
        currentState.draw(guiCam, batcher, runningScreen);
    }

    /**
     * The game interface is told about game over, pause and round-finished states before the swap,
     * so it must be set by then. The new state then becomes current and its init receives the
     * state it replaces.
     */
    public void updateGameState(AbstractGameState oldState, AbstractGameState newState) {

        if (GameStateGameOver.class.equals(newState.getClass())) {
            gameInterface.onGameOver(((GameStateGameOver) newState).player, ((GameStateGameOver) newState).loosingPlayer, ((GameStateGameOver) newState).points);
        } else if (GameStatePause.class.equals(newState.getClass())) {
            gameInterface.onPauseGame();
        } else if (GameStateRoundFinished.class.equals(newState.getClass())) {
            gameInterface.onRoundFinished(((GameStateRoundFinished) newState).player, ((GameStateRoundFinished) newState).loosingPlayer, ((GameStateRoundFinished) newState).points);
        }

        currentState = newState;
        currentState.init(oldState);
    }

    public void startNew() {
        // This and the lifecycle methods below forward to whichever state is current, so their
        // effect depends on that state.
        currentState.startNew();
    }

    public void setGameInterface(SchnapsenGameInterface gameInterface) {
        this.gameInterface = gameInterface;
    }

    public void resume() {
        currentState.resume();
    }

    public void resumePause() {
        currentState.resumePause();
    }

    public void pause() {
        currentState.pause();
    }

    public void start() {
        currentState.start();
    }
}
