/*
 * Singleton that gives a color's display name from a table of label rows, picking the row selected
 * by card-set id. The table is set through inititalize, or falls back to the built-in two-row
 * table on the first lookup. reloadSelection changes the row for every later lookup.
 */
package com.lorridex.data.card;

public class HumanReadableCardColor {
	private static HumanReadableCardColor instance;

	// to have no need for inititialize
	private static final String[][] HUMAN_CARDCOLORS = { { "Kreuz", "Karo", "Herz", "Pik" },
			{ "Blatt", "Schelle", "Herz", "Eichel" } };
	private static String[][] humanReadableColors;
	private int currentSelected = 0;

	private HumanReadableCardColor() {

	}

	/**
	 * The table is static and shared by all callers; passing null lets the built-in table apply at
	 * the next lookup.
	 */
	public static void inititalize(String[][] humanReadableColors) {
		HumanReadableCardColor.humanReadableColors = humanReadableColors;
	}

	public final static HumanReadableCardColor getInstance() {
		if (instance == null) {
			instance = new HumanReadableCardColor();
		}
		return instance;
	}

	public void reloadSelection(int cardSetId) {
		// Must be a valid row of the active table, or the next lookup throws.
		currentSelected = cardSetId;
	}

	public String getHumanReadable(CardColor cc) {
		if (humanReadableColors == null) {
			humanReadableColors = HUMAN_CARDCOLORS;
		}
		// Uses row cardSetId and column cc.pos; for example, with the built-in table, row 1 and
		// HEARTS give "Herz".
		return humanReadableColors[currentSelected][cc.pos];
	}
}
