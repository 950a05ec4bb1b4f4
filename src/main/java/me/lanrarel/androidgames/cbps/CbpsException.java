package me.lanrarel.androidgames.cbps;

/**
 * Simple exception class to use when using functionality that is inherent to
 * CBPS.
 * 
 */
@SuppressWarnings("serial")
public class CbpsException extends Exception {

	public CbpsException(String message) {
		super(message);
	}

	public CbpsException(Exception cause) {
		super(cause);
	}
}
