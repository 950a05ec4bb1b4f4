/*
 * Holds a single process-wide SchnapsenAi, a SimpleSchnapsenAi until set replaces it; get returns
 * whichever was set last.
 */
package com.lorridex.data.ai;

public class SchnapsenAiGetter {
    private static SchnapsenAi schnapsenAi = new SimpleSchnapsenAi();

    public static final void set(final SchnapsenAi schnapsenAi) {
        SchnapsenAiGetter.schnapsenAi = schnapsenAi;
    }

    public static final SchnapsenAi get() {
        return schnapsenAi;
    }
}
