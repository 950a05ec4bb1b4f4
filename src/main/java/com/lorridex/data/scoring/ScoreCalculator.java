/*
 * Awards game points to the given player: the points are derived from the opponent's round score
 * (or, in a closed round, a closed-round score) and then added to that player's game score.
 */
package com.lorridex.data.scoring;

import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.player.SchnapsenPlayer;

public class ScoreCalculator {

	private static final int GAME_POINT_3 = 3;

	public int doScoring(SchnapsenModel model, SchnapsenPlayer player) {
		
		int score = getScoreForWinPlayer(model, player);
		
		player.addGameScore(score);
		
		return score;
		
	}

	private int getScoreForWinPlayer(SchnapsenModel model, SchnapsenPlayer player) {

		if(model.isClosed()) {
			
			// When the other player closed, this player's own closed-round score is scored instead
			// and floored at 2, so a 1-point result still yields 2.
			return !model.getPlayerClosed().equals(player) ?
					
					Math.max(getScoreForRound(player.getRoundScoreWhenOpponentClosed()), 2)
					
					: getScoreForRound(model.getOpponentPlayer(player).getRoundScoreWhenOpponentClosed());
			
		} else {
			return getScoreForRound(model.getOpponentPlayer(player).getRoundScore());
		}

	}
	
	private int getScoreForRound(int roundScore) {

		// An opponent score of zero gives 3, any positive score gives 2, and reaching
		// ROUND_SCORE_33 drops one more point.
		int score = roundScore > 0 ?  2 : GAME_POINT_3;
		
		return roundScore >= SchnapsenModel.ROUND_SCORE_33 ? score - 1 : score;
		
	}

}
