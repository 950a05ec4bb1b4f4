/*
 * Holds the two players' counter sets for one statistics page and converts them to and from a
 * single string, appending a '|' after each player's text.
 */
package com.lorridex.gui.statistics;

import com.lorridex.data.ai.SchnapsenOpponent;

public class StatisticPageModel {
	
	public static final int PLAYER_HUMAN = 0;
	public static final int PLAYER_COMPUTER = 1;
	
	private final SchnapsenOpponent.Gender gender;
	
	private final StatisticPlayer[] players = new StatisticPlayer[2];

	public StatisticPageModel(SchnapsenOpponent.Gender gender) {
		this.gender = gender;
		for(int i = 0; i < this.players.length; i++) {
			this.players[i] = new StatisticPlayer(); 
		}
	}
	
	public String get() {
		StringBuffer data = new StringBuffer();
		for(int i = 0; i <this.players.length; i++) {
			data.append(this.players[i].get()).append("|");
		}
		return data.toString();
	}
	public void set(String value) {
		String[] p = value.split("\\|");
		for(int i = 0; i <this.players.length; i++) {
			// Missing player segments, as in an empty stored string, reset that player to zeros.
			this.players[i].set( p.length <= i ? "" : p[i]);
		}
	}

	public StatisticPlayer getPlayer(int position) {
		return this.players[position];
	}
	
	/**
	 * Adds counter v across the human and computer sides.
	 */
	public int getValueSum(int v) {
		int value = 0;
		for(int i = 0; i <this.players.length; i++) {
			value += players[i].getValue(v);
		}
		return value;
	}

	public SchnapsenOpponent.Gender gender() {
		return gender;
	}

}
