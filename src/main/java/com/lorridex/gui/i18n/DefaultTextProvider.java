/*
 * Resolves UI text keys against a "messages" properties bundle that is loaded through libGDX
 * internal files instead of the class path. A custom ResourceBundle.Control builds each candidate
 * bundle by turning the base name and locale into a file name and reading that file as ISO-8859-1.
 * It skips files that do not exist, so the standard locale fallback chain still applies. A lookup
 * returns the key itself when the key is missing, and the nested Factory installs one shared
 * provider into TextProviderFactory the first time it runs.
 */
package com.lorridex.gui.i18n;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

@SuppressWarnings("synthetic-access")
public class DefaultTextProvider implements TextProvider {

   private final ResourceBundle bundle;

   public DefaultTextProvider(Locale locale) {
      // Loading is eager: getBundle throws MissingResourceException here if no candidate file
      // exists for the locale or for the base name.
      this.bundle = ResourceBundle.getBundle("messages", locale, new GdxFileControl("ISO-8859-1", Files.FileType.Internal));
   }

   public DefaultTextProvider() {
      // Without an explicit locale, getBundle uses the JVM default locale.
      this.bundle = ResourceBundle.getBundle("messages", new GdxFileControl("ISO-8859-1", Files.FileType.Internal));
   }

   @Override
   public String getText(String key, Object... args) {
      // A missing key returns the key unchanged instead of throwing, so untranslated text shows
      // the key itself.
      if (!this.bundle.containsKey(key)) {
         return key;
      }
      // MessageFormat fills the {0}, {1}... placeholders from args, e.g. "Won {0}" with "Bummerl"
      // gives "Won Bummerl". Here single quotes are MessageFormat syntax, while the one-argument
      // overload returns the raw string.
      return MessageFormat.format(this.bundle.getString(key), args);
   }

   @Override
   public String getText(String key) {
      if (!this.bundle.containsKey(key)) {
         return key;
      }
      return this.bundle.getString(key);
   }

   @Override
   public String getPathToHelp() {
      return "";
   }

   private static final class GdxFileControl extends ResourceBundle.Control {

      private final String encoding;
      private final Files.FileType fileType;

      public GdxFileControl(final String encoding, final Files.FileType fileType) {
         this.encoding = encoding;
         this.fileType = fileType;
      }

      @Override
      public ResourceBundle newBundle(String basename, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IllegalAccessException, InstantiationException, IOException {
         // For example, basename "messages" with a German locale gives "messages_de" and then
         // "messages_de.properties".
         final String bundleName = toBundleName(basename, locale);
         final String resourceName = toResourceName(bundleName, "properties");
         ResourceBundle bundle = null;
         final FileHandle fileHandle = Gdx.files.getFileHandle(resourceName, this.fileType);
         if (fileHandle.exists()) {
            InputStream stream = null;
            try {
               stream = fileHandle.read();
               bundle = new PropertyResourceBundle(new InputStreamReader(stream, this.encoding));
            } finally {
               if (stream != null) {
                  stream.close();
               }
            }
         }
         // Returning null tells ResourceBundle to move on to the next candidate locale.
         return bundle;
      }
   }

   public static final class Factory implements TextProviderInitializer {

      private Locale locale = null;

      public Factory() {
      }

      public Factory(Locale locale) {
         this.locale = locale;
      }

      @Override
      public TextProvider create() {
         // Only the first create call builds a provider. Later calls, from this or any other
         // factory, return the instance already installed and ignore this locale.
         if (!TextProviderFactory.hasInstance()) {
            TextProviderFactory.initializeTextProvider(this.locale != null ? new DefaultTextProvider(this.locale)
                  : new DefaultTextProvider());
         }
         return TextProviderFactory.getInstance();
      }
   }

}
