/*
 * Groups a player's moves into one move: it is valid only when every part is valid, performing
 * runs the parts in insertion order, and undo reverts them in reverse order.
 */
package com.lorridex.data.move;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

import java.util.ArrayList;
import java.util.List;

public class CompoundMove extends AbstractMove {
	private final List<Move> moves = new ArrayList<Move>();

	public CompoundMove(SchnapsenPlayer player) {
		super(player);
	}
	
	public void addMove(Move m) {
		this.moves.add(m);
	}

	/**
	 * Each part is checked against the unchanged model, since nothing is performed here; an empty
	 * compound is valid.
	 */
	public boolean isValid(SchnapsenModel model) {
		for (Move move:moves) {
			if (!move.isValid(model)) {
				return false;
			}
		}
		return true;
	}

	public void perform(SchnapsenModel model) {
		for (int i=0;i<moves.size();i++) {
			Move move = moves.get(i);
			move.perform(model);
		}
	}

	public void undo(SchnapsenModel model) {
		// Reverse order lets each undo see the model exactly as its own perform left it.
		for (int i=moves.size()-1;i>=0;i--) {
			Move move = moves.get(i);
			move.undo(model);
		}
	}

	/**
	 * Decided by the last added move alone, so at least one move must have been added.
	 */
	public boolean isMoveComplete() {
		return moves.get(moves.size()-1).isMoveComplete();
	}

	public List<Move> getMoves() {
		return moves;
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();
		for (int i=0;i<moves.size();i++) {
			ret.append(moves.get(i).toString());
			ret.append("; ");
		}
		return ret.toString();
	}
}
