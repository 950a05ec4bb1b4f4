package com.lorridex.gui.gameobject;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardValue;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.gui.common.screenobject.ButtonScreenObject;
import com.lorridex.gui.game.SchnapsenView;

import java.util.List;

/**
 * The button above the hand cards index and index + 1: shown while they are queen and king of one suit and the player
 * may call that marriage, with the 40 image for the trump suit and the 20 image otherwise.
 */
public class ViewCallingButton {

	private final ButtonScreenObject button;
	private final int index;
	private final SchnapsenView view;

	public ViewCallingButton(ButtonScreenObject button, int index, SchnapsenView view) {
		this.button = button;
		this.index = index;
		this.view = view;
		button.setVisible(false);
	}

	public void update() {
		List<Card> handCards = view.model.humanPlayer.handCards;
		boolean visible = false;
		if (view.moveExecutor.isPlayerMoveExpected() && index + 1 < handCards.size()) {
			Card queen = handCards.get(index);
			Card king = handCards.get(index + 1);
			visible = queen.color.equals(king.color) && CardValue.QUEEN.equals(queen.value) && CardValue.KING.equals(king.value)
					&& new CallingMarriageMove(view.model.humanPlayer, queen.color).isValid(view.model);
			if (visible) {
				boolean is40 = queen.color.equals(view.model.getTrumpColor());
				button.setImage(is40 ? "btn40erUs" : "btn20erUs");
				button.setImageSelected(is40 ? "btn40erS" : "btn20erS");
			}
		}
		button.setVisible(visible);
	}

	public boolean clickedCallingButton(float x, float y) {
		return button.pointInObject(x, y);
	}

	public void draw(SpriteBatch batch) {
		button.draw(batch, 0);
	}
}
