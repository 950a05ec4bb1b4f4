/*
 * Contract for a game action: validate against the model, apply it, report data and completion.
 */
package com.lorridex.data.move;

import com.lorridex.data.model.SchnapsenModel;

public interface Move {

    boolean isValid(SchnapsenModel model);

    void perform(SchnapsenModel model);

    String getData();

    boolean isMoveComplete();
}
