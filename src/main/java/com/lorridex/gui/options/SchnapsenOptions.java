/*
 * Game settings (opponent, card set, skin) held in public mutable fields. They are loaded from the
 * "app2schnapsen" preferences on first access and written back by save. Callers change the fields
 * and then call save; nothing is persisted before that.
 */
package com.lorridex.gui.options;

import com.lorridex.data.ai.SchnapsenOpponent;

public class SchnapsenOptions {

	private final GameOptions options;

	@SuppressWarnings("synthetic-access")
	private static SchnapsenOptions instance;

	public SchnapsenOpponent opponent;
	public int cardSet;
	public int skin;

	private SchnapsenOptions() {
		// Initializing here means other code does not need to set up GameOptions first. If
		// GameOptions was already initialized with another file, that store is used instead.
		GameOptions.initialize("app2schnapsen");
		this.options = GameOptions.getInstance();
		// The opponent is stored by enum ordinal, so reordering the SchnapsenOpponent constants
		// changes which opponent a saved value maps to. The default ordinal 1 requires at least
		// two constants.
		this.opponent = SchnapsenOpponent.values()[this.options.getInteger("opponent", 1)];
		this.cardSet = this.options.getInteger("cardset", 1);
		this.skin = this.options.getInteger("skin", 1);
	}

	public static SchnapsenOptions getInstance() {
		// Lazy creation without synchronization, unlike GameOptions.
		if (instance == null) {
			instance = new SchnapsenOptions();
		}
		return instance;
	}
	
	public void save() {
		this.options.putInteger("opponent", this.opponent.ordinal());
		this.options.putInteger("cardset", this.cardSet);
		this.options.putInteger("skin", this.skin);
	}
	
}
