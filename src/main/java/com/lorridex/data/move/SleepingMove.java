/*
 * A pause carrying a time value: it is always valid, leaves the model untouched, has no data and
 * reports itself as not complete.
 */
package com.lorridex.data.move;

import com.lorridex.data.model.SchnapsenModel;

public class SleepingMove implements Move {

    public final long time;

    public SleepingMove(final long time) {
        this.time = time;
    }

    @Override
    public boolean isValid(final SchnapsenModel model) {
        return true;
    }

    @Override
    public void perform(final SchnapsenModel model) {
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public boolean isMoveComplete() {
        return false;
    }
}
