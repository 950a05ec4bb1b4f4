/*
 * Saves the shared model into the "bummerln" preferences and reads it back, with one key per
 * value. save writes both players, the card set, 20 step slots and the two dealer fields, then
 * flushes; load reads the same keys with defaults, so both methods must use the same key names.
 */
package com.lorridex.gui.bummerl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorridex.data.bummerl.BummerlModel;
import com.lorridex.data.bummerl.Player;
import com.lorridex.data.bummerl.Step;
import com.lorridex.data.bummerl.StepFactory;

public class BummerlModelPersister {

	private static BummerlModelPersister instance = null;
	
	private final Preferences prefs;
	private final BummerlModel model;
	
	
	private BummerlModelPersister(Preferences prefs, BummerlModel model) {
		this.prefs = prefs;
		this.model = model;
	}
	
	/**
	 * Created lazily on the first call, so Gdx.app must already exist; it stays bound to the model
	 * singleton from then on.
	 */
	public final static BummerlModelPersister getInstance() {
		if(instance == null) {
			instance = new BummerlModelPersister(Gdx.app.getPreferences("bummerln"), BummerlModel.getInstance());
		}
		return instance;
	}
	
	public void save() {
		for(int i = 0; i < 2; i++) {
			savePlayer(model.players[i]);
		}
		
		prefs.putInteger("cardSet", model.cardSetId);
		
		for(int i = 0; i < model.steps.size(); i++) {
			prefs.putString("step" + i, StepFactory.serializeStep(model.steps.get(i)));
		}
		
		// Blanks each slot from the current step count up to 19, so a shorter save after a longer
		// one leaves no old steps behind; with 3 steps, step3 to step19 become empty strings.
		for(int i = model.steps.size(); i < 20; i++) {
			prefs.putString("step" + i, "");
		}
		prefs.putInteger("dealer", model.dealer);
		prefs.putInteger("bummerldealer", model.bummerlDealer);
		
		// Without flush the values written above may exist only in memory.
		prefs.flush();
	}
	
	public void load() {
		for(int i = 0; i < 2; i++) {
			loadPlayer(model.players[i]);
		}
		
		model.cardSetId = prefs.getInteger("cardSet", 0);
		
		for(int i = 0; i < 20; i++) {
			Step step = StepFactory.unserializeStep(prefs.getString("step" + i, ""));
			// Slots for which unserializeStep returns null are skipped; each step found is
			// appended to the model's list in slot order.
			if(step != null) {
				model.steps.add(step);
			}
		}
		model.dealer = prefs.getInteger("dealer", 0);
		model.bummerlDealer = prefs.getInteger("bummerldealer", 0);
	}
	
	public void savePlayer(Player player) {
		for(int i = 0; i < player.points.length; i++) {
			prefs.putInteger("points" + player.index + "_" + i, player.points[i]);
		}
		prefs.putInteger("bummerln" + player.index, player.bummerln);
		prefs.putInteger("schneider" + player.index, player.schneider);
		
		for(int i = 0; i < player.callings.length; i++) {
			prefs.putBoolean("calling" + player.index + "_" + i, player.callings[i]);
		}
	}
	
	public void loadPlayer(Player player) {
		for(int i = 0; i < player.points.length; i++) {
			player.points[i] = prefs.getInteger("points" + player.index + "_" + i, -10);
		}
		
		// The value -10 marks a missing key: slot 0 then becomes 7, while any other missing slot
		// keeps -10.
		if(player.points[0] == -10) { // no stored points: default to 7
			player.points[0] = 7;
		}
			
		player.bummerln = prefs.getInteger("bummerln" + player.index, 0);
		player.schneider = prefs.getInteger("schneider" + player.index, 0);
		
		for(int i = 0; i < player.callings.length; i++) {
			player.callings[i] = prefs.getBoolean("calling" + player.index + "_" + i, false);
		}
	}
}
