package com.lorridex.data.bummerl;

/**
 * Step in a Bummerl to undo or redo. 
 * 
 *
 */
public interface Step {

	/**
	 * Is called to handle change.
	 * 
	 * @param model
	 */
	public void execute(BummerlModel model);
	
	/**
	 * Undo the execute actions.It's allowed to not completely undo all actions, too undo and redo
	 * another object. 
	 * 
	 * @param model
	 * @return end of an undo step
	 */
	public boolean undo(BummerlModel model);
	
	/**
	 * Called to save the state of the object.
	 * 
	 * @return string from which the step can be restored
	 */
	public String serialize();
}
