/*
 * Keeps one player's score column. points holds running totals that start at 7 in slot 0;
 * END_OF_ARRAY marks unused slots, and WRITE_NOTHING marks a round in which this player scored
 * nothing. writePoints fills the slot after the last filled one, and undoPoints clears the last
 * filled slot. serialize and the parsing constructor round-trip the state as semicolon-separated
 * fields.
 */
package com.lorridex.data.bummerl;

public class Player {
	
	public static final int WRITE_NOTHING = 10;
	public static final int END_OF_ARRAY = -10;
	
	public boolean[] callings = new boolean[4];
	public int points[] = new int[15]; // 7 to 1
	public final int index;
	
	public int schneider;
	public int bummerln;
	
	public Player(final int index){
		this.index = index;
	}
	
	/**
	 * Expects the serialize format "bummerln;schneider;p0,...,p14,;c0,...,c3,". String.split drops
	 * the trailing empty token, and too few tokens throw.
	 */
	public Player(final int index, final String serialized){
		this(index);
		String[] tokes = serialized.split(";");
		bummerln = Integer.parseInt(tokes[0]);
		schneider = Integer.parseInt(tokes[1]);
		String[] ptokes = tokes[2].split(",");
		for(int i = 0; i < points.length; i++){
			points[i] = Integer.valueOf(ptokes[i]);
		}
		ptokes = tokes[3].split(",");
		for(int i = 0; i < callings.length; i++){
			callings[i] = Boolean.valueOf(ptokes[i]);
		}
	}
	
	public void clear(){
		points[0] = 7;
		for(int i = 1; i < points.length; i++){
			points[i] = END_OF_ARRAY;
		}
		for(int i = 0; i < callings.length; i++){
			callings[i] = false;
		}
	}
	
	/**
	 * @return to restore later
	 */
	public String serialize(){
		String ret = bummerln + ";" + schneider + ";";
		for(int i = 0; i < points.length; i++){
			ret += points[i] + ",";
		}
		ret += ";";
		for(int i = 0; i < callings.length; i++){
			ret += callings[i] + ",";
		}
		return ret;
	}
	
	public int getCurrentIndex(){
		// Returns the last filled slot; for example [7, 5, END_OF_ARRAY, ...] gives 1.
		for(int i = 1; i < points.length; i++){
			if(points[i] == END_OF_ARRAY){
				return i - 1; 
			}
		}
		return 1;
	}
	
	public int getCurrentPoints(){
		int ret = points[0];
		// Stops at the last filled slot and keeps the latest value that is not WRITE_NOTHING, so
		// [7, 5, WRITE_NOTHING, END_OF_ARRAY] gives 5.
		for(int i = 1; i < points.length; i++){
			if(points[i-1] != WRITE_NOTHING){
				ret = points[i-1];
			}
			if(points[i] == END_OF_ARRAY){
				break;
			}
		}
		return ret;
	}
	
	public void writePoints(final int pointsWritten){
		int currentIndex = getCurrentIndex();
		// Subtracts from the current total; for example a total of 5 with 2 written stores 3 in
		// the next slot.
		points[currentIndex+1] = (pointsWritten == WRITE_NOTHING)?WRITE_NOTHING:(getCurrentPoints() - pointsWritten);
	}
	
	public void undoPoints(){
		int currentIndex = getCurrentIndex();
		// Clears the last filled slot, so undoing a WRITE_NOTHING entry also moves back one slot.
		points[currentIndex] = END_OF_ARRAY;
	}
}
