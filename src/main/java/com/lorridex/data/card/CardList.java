/*
 * A list of cards that writes itself as "[A, B]" text and reads it back, keeps cards ordered on
 * insertSorted, and returns trump-aware sorted copies.
 */
package com.lorridex.data.card;

import com.lorridex.data.ai.movegetter.ValueTrumpSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardList extends ArrayList<Card> {

	private static final long serialVersionUID = 8840679213680518263L;

	public CardList(List<Card> list){
		super();
		addAll(list);
	}
	
	public CardList(){
		super();
	}
	
	@Override
	public String toString() {
		return Arrays.deepToString(this.toArray());
	}
	
	/**
	 * Parses the toString form, whose entries Arrays.deepToString separates with ", ". Empty
	 * brackets leave the list empty after the clear.
	 */
	public void fromString(final String string){
		clear();
		String helper = string.replace("[", "").replace("]", "");
		if("".equals(helper)){
			return;
		}
		String[] toks =  helper.split(", ");
		for(int i = 0; i < toks.length; i++){
			add(Card.fromString(toks[i]));
		}
	}
	
	/**
	 * Works only if the list is already ordered by Card.compareTo. The new card moves left by
	 * swaps until the card before it is not greater, so it lands after any equal card.
	 */
	public void insertSorted(final Card card){
		add(card);
		for(int i = size() - 1; i > 0; i--){
			if(card.compareTo(get(i-1)) < 0){
				Card helper = get(i);
				set(i, get(i-1));
				set(i-1, helper);
			}else{
				break;
			}
		}
	}
	
	public Card[] getSortedCards(final CardColor trump, final boolean allowJack){
		// Sorts a new array, so the list keeps its own order.
		Card[] ret = this.toArray(new Card[0]);
		Arrays.sort(ret, new ValueTrumpSorter(trump, allowJack));
		return ret;
	}
	
	public List<String> toStringList(){
		List<String> ret = new ArrayList<>();
		for(Card c : this){
			ret.add(c.toString());
		}
		return ret;
	}
}
