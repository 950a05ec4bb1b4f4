/*
 * Computer-controlled player whose move choice is delegated to the AI returned by
 * SchnapsenAiGetter.get(); setAi selects that AI by the opponent's ordinal and stores only the
 * opponent's gender on this instance, which stays null until setAi runs.
 */
package com.lorridex.data.player;

import com.lorridex.data.ai.SchnapsenAiGetter;
import com.lorridex.data.ai.SchnapsenOpponent;
import com.lorridex.data.model.SchnapsenModel;
import com.lorridex.data.move.Move;

import java.util.List;

public class ComputerPlayer extends SchnapsenPlayer {

    private SchnapsenOpponent.Gender gender;

    public List<Move> getNextMoves(final SchnapsenModel model) {
        return SchnapsenAiGetter.get().getNextMoves(model, this);
    }

    public void setAi(final SchnapsenOpponent opponent) {
        SchnapsenAiGetter.get().setAi(opponent.ordinal());

        this.gender = opponent.gender();
    }

    public SchnapsenOpponent.Gender gender() {
        return this.gender;
    }
}
