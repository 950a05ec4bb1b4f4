/*
 * Turns the human player's GUI actions into moves. Each handler builds the move for
 * model.humanPlayer and asks the move whether it is valid for the model. Only valid moves go to
 * the executor, and the handler returns whether the move was accepted. Playing a card also queues
 * trick resolution with optional pauses.
 */
package com.lorridex.data.viewlistener;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;
import com.lorridex.data.executor.MoveExecutor;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.CallingMarriageMove;
import com.lorridex.data.move.ClosingMove;
import com.lorridex.data.move.DefaultCardMove;
import com.lorridex.data.move.ExchangeTrumpCardMove;
import com.lorridex.data.move.Move;
import com.lorridex.data.move.SleepingMove;
import com.lorridex.data.move.WiningTrickCardMove;

public class MoveBuilder implements SchnapsenGuiListener {

	/**
	 * Delay value handed to each SleepingMove queued after a human card play.
	 */
	private static final int TIME_AFTER_PLAYER_MOVE = 1500;

	private final MoveExecutor executor;

	private final SchnapsenModel model;

	public MoveBuilder(final MoveExecutor executor, final SchnapsenModel model) {

		this.executor = executor;

		this.model = model;

	}

	@Override
	public boolean onTrumpCardExchange() {

		// Looks up the human player's jack in the current trump colour. The move's isValid decides
		// whether the exchange is allowed.
		final Move exchangeMove = new ExchangeTrumpCardMove(model.humanPlayer,
				model.humanPlayer.getTrumpJack(model.getTrumpColor()));

		if (exchangeMove.isValid(model)) {

			executor.executeMove(exchangeMove);

			return true;
		}

		return false;

	}

	@Override
	public boolean onPlayCard(final Card card) {

		final Move playCard = new DefaultCardMove(model.humanPlayer, card);

		if (playCard.isValid(model)) {

			executor.executeMove(playCard);

			// A pause is queued only when the model reports played cards, for example so a
			// completed trick stays visible before it is collected.
			if (model.cardsPlayed()) {
				executor.executeMove(new SleepingMove(TIME_AFTER_PLAYER_MOVE));
			}

			// Queued after every valid play, whatever cardsPlayed returned; the move itself
			// determines what winning the trick means at this point.
			executor.executeMove(new WiningTrickCardMove(model.humanPlayer));

			if (model.cardsPlayed()) {
				executor.executeMove(new SleepingMove(TIME_AFTER_PLAYER_MOVE));
			}

			return true;
		}
		return false;

	}

	@Override
	public boolean onCloseClicked() {
		
		final Move playerMove = new ClosingMove(model.humanPlayer);

		if (playerMove.isValid(model)) {

			executor.executeMove(playerMove);
			
			return true;
		}

		return false;

	}

	@Override
	public boolean onCallMarrige(final CardColor marriageColor) {

		final Move marriageMove = new CallingMarriageMove(model.humanPlayer, marriageColor);

		if (marriageMove.isValid(model)) {

			executor.executeMove(marriageMove);
			
			return true;
		}

		return false;
	}

	/**
	 * Lets the GUI ask the executor whether it is currently waiting for human input.
	 */
	public boolean isPlayerMoveExpected() {

		return executor.isPlayerMoveExpected();
	}

}
