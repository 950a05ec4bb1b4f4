/*
 * Unchecked exception built from a message alone, so callers need not declare or catch it.
 */
package com.lorridex.data.model;

public class DataInconsistyException extends RuntimeException {
	private static final long serialVersionUID = 7571600785025427975L;

	public DataInconsistyException(String message) {
		super(message);
	}
}
