package me.lanrarel.androidgames.cbps.ilm;

/**
 * formats a string for display in a component of the ILM gui.
 */
public interface IlmStringFormatter {
	
	public String format(String str);
}
