/*
 * Lists four selectable opponents, each fixed at construction to a gender that gender() returns.
 */
package com.lorridex.data.ai;

public enum SchnapsenOpponent {
    PUTZI(Gender.FEMALE), SEPP(Gender.MALE), TRUDL(Gender.FEMALE), HUBERT(Gender.MALE);

    private final Gender gender;

    SchnapsenOpponent(final Gender gender) {
        this.gender = gender;
    }

    public Gender gender() {
        return this.gender;
    }

    public enum Gender {
        MALE, FEMALE
    }
}
