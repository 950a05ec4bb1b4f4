/*
 * Holds the score state of a two-player bummerl tally: both players, who deals, and an undo
 * history of at most 20 steps. Score changes go through executeStep, which runs a step against
 * this model and then records it. undoStep removes steps from the end until one reports through
 * its undo result that a whole undo action is complete. checkBummerlFinished runs a
 * BummerlFinishStep once either player's current points reach zero or less. Listeners are called
 * from newBummerl and clearAll.
 */
package com.lorridex.data.bummerl;

import java.util.ArrayList;
import java.util.List;

public class BummerlModel {
	private static BummerlModel instance;
	
	public Player[] players;

	public int dealer;
	
	public int pendingPoints = -1;
	public int pendingCalling;
	
	public int bummerlDealer;
	
	public final List<Step> steps = new ArrayList<>(20);
	
	public final List<BummerlModelListener> listeners = new ArrayList<>();
	
	public int cardSetId = 0;
	
	public BummerlModel(){
		players = new Player[2];
		players[0] = new Player(0);
		players[1] = new Player(1);
	}
	
	public static BummerlModel getInstance(){
		if(instance == null){
			instance = new BummerlModel();
		}
		return instance;
	}
	
	public void newBummerl(){
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onBummerlFinished();
		}
		for(int i = 0; i < 2; i++){
			players[i].clear();
		}
		// Alternates the bummerl dealer and starts the new bummerl with that player dealing;
		// bummerlDealer 1 gives 0 for both, and any other value gives 1.
		bummerlDealer = dealer = (bummerlDealer == 1)?0:1;
	}
	
	public int lastWiningPlayer;
	public int  lastWiningPoints;
	
	public void checkBummerlFinished(){
		for(int i = 0; i < 2; i++){
			// Only the first player found at zero or below triggers the step, and it runs once per
			// call.
			if(players[i].getCurrentPoints() <= 0){
				executeStep(new BummerlFinishStep());
				return;
			}
		}
	}
	
	public void executeStep(Step step){
		// The step runs before it is recorded, so a step that throws is not added to the history.
		step.execute(this);
		// Keeps the history at 20 entries by dropping the oldest before the 21st is added.
		if(steps.size() >= 20){
			steps.remove(0);
		}
		steps.add(step);
	}
	
	public void undoStep(){
		if(steps.size() == 0){
			return;
		}
		// undo until a step reports the end of an undo step
		boolean ret = false;
		// A step whose undo returns false lets the loop undo the step before it too. The empty
		// check stops the loop when the history runs out first.
		while(!ret){
			if(steps.size() == 0){
				return;
			}
			Step s = steps.remove(steps.size()-1);
			ret = s.undo(this);
			
		}
	}
	
	public void clearAll(){
		for(int i = 0; i < 2; i++){
			players[i].clear();
		}
		steps.clear();
		// Bummerln and schneider counts are reset only here; Player.clear keeps them, so
		// newBummerl carries them over.
		players[0].bummerln = 0;
		players[0].schneider = 0;
		players[1].bummerln = 0;
		players[1].schneider = 0;
		
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onNewBummerlList();
		}
	}
	
	public void addListener(BummerlModelListener listener) {
		listeners.add(listener);
	}

	public void removeListener(BummerlModelListener listener) {
		listeners.remove(listener);
	}

	public static final String[][] CARDS_SELECTED =
		{	{ "DdHeartsS", "DdSpadesS", "DdDiamondsS", "DdClubsS" },
			{ "FrHeartsS", "FrSpadesS", "FrDiamondsS", "FrClubsS" } };

	public static final String[][] CARDS_UNSELECTED =
			{	{ "DdHeartsUs", "DdSpadesUs", "DdDiamondsUs", "DdClubsUs" },
				{ "FrHeartsUs", "FrSpadesUs", "FrDiamondsUs", "FrClubsUs" } };
}
