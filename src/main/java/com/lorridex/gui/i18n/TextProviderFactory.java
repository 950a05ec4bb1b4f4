/*
 * Holds one process-wide TextProvider in a static field. Callers install it once and read it
 * later, and getInstance throws if nothing has been installed yet.
 */
package com.lorridex.gui.i18n;

public class TextProviderFactory {

   private static TextProvider instance;

   public static final void initializeTextProvider(TextProvider instance) {
      // Replaces any existing instance without checking hasInstance. Passing null puts the factory
      // back into its uninitialized state.
      TextProviderFactory.instance = instance;
   }

   public static TextProvider getInstance() {
      final TextProvider inst = TextProviderFactory.instance;
      if (inst == null) {
         throw new IllegalArgumentException("Need to initalize textprovider first.");
      }
      return inst;
   }

   public static boolean hasInstance() {
      return TextProviderFactory.instance != null;
   }

}
