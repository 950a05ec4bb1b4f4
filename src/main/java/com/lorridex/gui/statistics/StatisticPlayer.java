/*
 * Keeps nine counters indexed by the constants below and serialises them as semicolon-terminated
 * numbers, so all zeros become "0;0;0;0;0;0;0;0;0;".
 */
package com.lorridex.gui.statistics;

public class StatisticPlayer {

	public static final int BUMMERL = 0;
	public static final int SCHNEIDER = 1;
	public static final int CALLINGS_20 = 2;
	public static final int CALLINGS_40 = 3;
	public static final int ROUND_1ER = 4;
	public static final int ROUND_2ER = 5;
	public static final int ROUND_3ER = 6;
	public static final int CLOSE_WON = 7;
	public static final int CLOSE_LOOSE = 8;
	
	/**
	 * Index positions match the constants BUMMERL through CLOSE_LOOSE.
	 */
	private final int[] values = new int[9];
	public String get() {
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i <this.values.length; i++) {
			buffer.append(this.values[i]).append(";");
		}
		return buffer.toString();
	}

	public void set(String values) {
		String[] sv = values.split(";");
		for(int i = 0; i <this.values.length; i++) {
			// Absent or empty fields read as 0; a non-numeric field makes Integer.parseInt throw
			// NumberFormatException.
			this.values[i] = sv.length <= i || "".equals(sv[i]) ? 0 : Integer.parseInt(sv[i]);
		}
	}

	public void incrementValue(int value) {
		this.values[value]++;
	}

	public int getValue(int value) {
		return this.values[value];
	}

	public void clearValue(int value) {
		this.values[value] = 0;
	}

	public void addValue(int value, int add) {
		this.values[value] += add;
	}
}
