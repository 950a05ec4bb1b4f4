/*
 * Operations that every card state answers. Each of the four game transitions is either performed
 * through the updater or refused. update re-checks position-dependent data, resetCard returns the
 * card to the pack, and refreshClone yields the matching state bound to a cloned context.
 */
package com.lorridex.data.state;

import com.lorridex.data.card.Card;
import com.lorridex.data.player.SchnapsenPlayer;

public interface SchnapsenCardState {
	
	public abstract void fetchCard(final SchnapsenPlayer player);
	
	public abstract void playCard(final SchnapsenPlayer player);
	
	public abstract void winTrick(final SchnapsenPlayer player);

	public abstract void atoutSwitch(final SchnapsenPlayer player);

	public Card getCard();
	
	public void update();

	public SchnapsenCardState refreshClone(final SchnapsenCardStateContext clonedContext);

	public void resetCard();

}
