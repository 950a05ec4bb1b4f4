/*
 * Turns steps into text by prefixing the class simple name to the step's own serialize output.
 * Loading matches that prefix against the listed classes and calls their static load(String) by
 * reflection on the rest of the text.
 */
package com.lorridex.data.bummerl;

public class StepFactory {

	private static final Class<?>[] CLAZZES = {BummerlFinishStep.class, PointStep.class};

	public static Step unserializeStep(final String serialize) {
		// Null or empty text, no matching prefix, or a failed load all return null; a failure is
		// only printed.
		if (serialize == null || "".equals(serialize)) {
			return null;
		}
		for (int i = 0; i < CLAZZES.length; i++) {
			if (serialize.startsWith(CLAZZES[i].getSimpleName())) {
				try {
					return (Step) CLAZZES[i].getMethod("load", String.class).invoke(null,
							serialize.substring(CLAZZES[i].getSimpleName().length()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static String serializeStep(final Step step) {
		return step.getClass().getSimpleName() + step.serialize();
	}
}
