/*
 * Scores the end of a bummerl and keeps enough state to reverse it. Before scoring, execute copies
 * both players' counters, points and callings into its own players, then reads the dealer indices
 * before calling newBummerl. The winner is player 0 when player 0's current points are at or below
 * zero. The loser gets a bummerl under 7 points, otherwise a schneider. undo copies the snapshot
 * back, and serialize and load round-trip it as pipe-separated fields.
 */
package com.lorridex.data.bummerl;

public class BummerlFinishStep implements Step{

	private final Player[] players = new Player[2]; 
	private int dealer, bummerlDealer;
	
	public BummerlFinishStep(){
		players[0] = new Player(0);
		players[1] = new Player(1);
	}
	
	@Override
	public void execute(BummerlModel model) {
		// The snapshot is taken before any counter changes, so undo restores the state from before
		// the finish.
		copyPlayer(model.players, players);
		// check bummerl or schneider
		if(model.players[0].getCurrentPoints() <= 0){
			model.lastWiningPlayer = 0;
			// has the other one bummerl?
			if(model.players[1].getCurrentPoints() < 7){
				model.lastWiningPoints = 0;
				model.players[1].bummerln ++;
			}else{
				model.lastWiningPoints = 1;
				model.players[1].schneider ++;
			}
		}else{
			model.lastWiningPlayer = 1;
			if(model.players[0].getCurrentPoints() < 7){
				model.lastWiningPoints = 0;
				model.players[0].bummerln ++;
			}else{
				model.lastWiningPoints = 1;
				model.players[0].schneider ++;
			}
		}
		// These are read before newBummerl runs, so undo can put back the dealers that applied
		// before the reset.
		dealer = model.dealer;
		bummerlDealer = model.bummerlDealer;
		model.newBummerl();
	}

	private void copyPlayer(Player[] source, Player[] target){
		for(int i = 0; i < 2; i++){
			target[i].bummerln = source[i].bummerln;
			target[i].schneider = source[i].schneider;
			for(int j = 0; j < target[i].points.length; j++){
				target[i].points[j] = source[i].points[j];
			}
			for(int j = 0; j < 4; j++){
				target[i].callings[j] = source[i].callings[j];
			}
		}
	}
	
	@Override
	public boolean undo(BummerlModel model) {
		copyPlayer(players, model.players);
		model.dealer = dealer;
		model.bummerlDealer = bummerlDealer;
		// Returning false marks this as not the end of an undo step, per the Step contract.
		return false;
	}

	@Override
	public String serialize() {
		return players[0].serialize() + "|" + players[1].serialize() + "|" + dealer + "|" + bummerlDealer;
	}

	public final static BummerlFinishStep load(String text){
		String[] playerTokes = text.split("\\|");
		BummerlFinishStep ret = new BummerlFinishStep();
		ret.players[0] = new Player(0, playerTokes[0]);
		ret.players[1] = new Player(1, playerTokes[1]);
		// With fewer than four fields, both dealer indices keep their default of 0.
		if(playerTokes.length > 3){
			ret.dealer = Integer.parseInt(playerTokes[2]);
			ret.bummerlDealer = Integer.parseInt(playerTokes[3]);
		}
		return ret;
	}
}
