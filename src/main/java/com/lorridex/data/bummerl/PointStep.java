/*
 * Records one scored round. execute switches the dealer, subtracts the points for the scoring
 * player and writes a WRITE_NOTHING slot for the other. It then copies both players' callings into
 * this step and clears them. undo reverses each of these parts and returns true, so
 * BummerlModel.undoStep stops after it. serialize and load round-trip playerIndex, points and the
 * copied callings.
 */
package com.lorridex.data.bummerl;

public class PointStep implements Step{

	private final int playerIndex;
	private final int points;
	/**
	 * Snapshot of both players' callings, indexed [player][calling]; filled in execute and
	 * restored by undo.
	 */
	private final boolean[][] callings = new boolean[2][4]; 
	
	public PointStep(final int playerIndex, final int points){
		this.playerIndex = playerIndex;
		this.points = points;
	}
	
	@Override
	public void execute(BummerlModel model) {
		model.dealer = (model.dealer == 1)?0:1;
		model.players[playerIndex].writePoints(points);
		model.players[(playerIndex == 0)?1:0].writePoints(Player.WRITE_NOTHING);
		// The copy must be taken before the clearing loop below, otherwise undo would restore all
		// false.
		for(int i = 0; i < 2; i++){
			for(int j = 0; j < 4; j++){
				callings[i][j] = model.players[i].callings[j]; 
			}
		}
		for(int i = 0; i < model.players[playerIndex].callings.length; i++){
			model.players[playerIndex].callings[i] = false;
			model.players[(playerIndex == 0)?1:0].callings[i] = false;
		}
	}

	@Override
	public boolean undo(BummerlModel model) {
		model.dealer = (model.dealer == 1)?0:1;
		model.players[playerIndex].undoPoints();
		model.players[(playerIndex == 0)?1:0].undoPoints();
		for(int i = 0; i < 2; i++){
			for(int j = 0; j < 4; j++){
				model.players[i].callings[j] = callings[i][j]; 
			}
		}
		return true;
	}
	
	@Override
	public String serialize() {
		String ret = playerIndex + ";" + points + ";";
		for(int i = 0; i < 2; i++){
			for(int j = 0; j < 4; j++){
				ret += callings[i][j] + ","; 
			}
		}
		return ret;
	}

	/**
	 * Reads the serialize format after StepFactory has stripped the class-name prefix; the eight
	 * callings are stored flat, row by row, at index i*4+j.
	 */
	public final static PointStep load(String text){
		String[] playerTokes = text.split(";");
		String[] callingTokes = playerTokes[2].split(",");
		PointStep ret = new PointStep(Integer.parseInt(playerTokes[0]), Integer.parseInt(playerTokes[1]));
		for(int i = 0; i < 2; i++){
			for(int j = 0; j < 4; j++){
				ret.callings[i][j] = Boolean.valueOf(callingTokes[i*4  + j]); 
			}
		}
		return ret;
	}
}
