/*
 * Pairs a CbpsAction with an ordinal; enums implementing this interface already supply ordinal()
 * themselves.
 */
package me.lanrarel.androidgames.cbps;

public interface CbpsActionType {
	CbpsAction getAction();
	int ordinal();
}
