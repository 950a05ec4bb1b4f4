/*
 * Callbacks for the human player's GUI actions. Each returns true when the action was valid and
 * passed on for execution, and false when it was rejected.
 */
package com.lorridex.data.viewlistener;

import com.lorridex.data.card.Card;
import com.lorridex.data.card.CardColor;

public interface SchnapsenGuiListener {

	boolean onTrumpCardExchange();

	boolean onPlayCard(final Card card);

	boolean onCloseClicked();

	boolean onCallMarrige(final CardColor marriageColor);

}
