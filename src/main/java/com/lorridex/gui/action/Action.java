/*
 * Command with one method that UI code runs on demand; NOOP does nothing.
 */
package com.lorridex.gui.action;

public interface Action {
	
	public static final Action NOOP = new Action() {
		
		@Override
		public void doAction() {
		}
	};
	
	void doAction();

}
