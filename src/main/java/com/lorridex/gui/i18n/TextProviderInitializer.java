/*
 * Strategy for creating the application's TextProvider. The NOP constant always returns the shared
 * pass-through provider.
 */
package com.lorridex.gui.i18n;

public interface TextProviderInitializer {

   public static final TextProviderInitializer NOP = new TextProviderInitializer() {

      @Override
      public TextProvider create() {
         return NopTextProvider.INSTANCE;
      }
   };

   TextProvider create();
}
