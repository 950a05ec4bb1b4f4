/*
 * Holds one statistics page per opponent plus an aggregate page, and loads and saves them through
 * a named preferences store. initialize() must run once before getInstance(). Each page is
 * restored from the key "statistic" plus its index. The aggregate is recomputed after loading,
 * saving and clearing.
 */
package com.lorridex.gui.statistics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorridex.data.ai.SchnapsenOpponent;

public class StatisticModel {
	
	public StatisticPageModel[] pages = new StatisticPageModel[4];

	public StatisticPageModel all = new StatisticPageModel(null);
	
	private final Preferences prefs;

	public int currentSelected;

	public StatisticModel(String name) {
		prefs = Gdx.app.getPreferences(name);
		for(int i = 0; i < pages.length; i++) {
			pages[i] = new StatisticPageModel(SchnapsenOpponent.values()[i].gender());
			// A missing key yields an empty string, which parses to all zeros.
			pages[i].set(prefs.getString("statistic" + i, ""));
		}
		calculateAll();
	}
	
	private static StatisticModel instance;
	
	public static final void initialize(String name) {
		if(instance == null)
			instance = new StatisticModel(name);
	}
	
	public static StatisticModel getInstance() {
		if(instance == null)
			throw new IllegalArgumentException("Need to call initialize() first");
		return instance;
	}

	public void save() {
		for (int i = 0; i < pages.length; i++)
			prefs.putString("statistic" + i, pages[i].get());

		// Recomputed so the aggregate reflects counters the listener bumped before this save; the
		// aggregate itself is never written to preferences.
		calculateAll();
		
		prefs.flush();
	}
	
	public void clear() {
		for(int i=0; i < pages.length; i++) {
			for(int j=0; j<2;j++) {
				for(int k=0; k<9; k++) {
					pages[i].getPlayer(j).clearValue(k);
				}
			}
		}
		
		calculateAll();
		
		save();
	}
	
	private void calculateAll() {
		// set all to zero
		for(int j=0; j<2;j++) {
			for(int k=0; k<9; k++) {
				all.getPlayer(j).clearValue(k);
			}
		}

		// add all values 
		for(int i=0; i < pages.length; i++) {
			for(int j=0; j<2;j++) {
				for(int k=0; k<9; k++) {
					all.getPlayer(j).addValue(k, pages[i].getPlayer(j).getValue(k));
				}
			}
		}
	}

}
