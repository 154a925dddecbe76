/*
 * Returns text for a key from a single resource bundle that is loaded when the class initializes.
 */
package it.uniroma3.dia.tartbrain.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String BUNDLE_NAME = "it.uniroma3.dia.tartbrain.util.messages"; 

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {}

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A missing key such as title returns "!title!" instead of throwing.
      return '!' + key + '!';
    }
  }
}
