package oracle.beam.common.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Gives BAM's translated messages from its resource bundles.
 */
public class Resource
{
  private Resource() {}

  /**
   * Returns the text of the key in the bundle, with {0}, {1}, ... replaced by the substitutions.
   * A missing bundle or key throws java.util.MissingResourceException.
   */
  public static String getString(String strBundle, String strKey, Object[] aSubstitutions)
  {
    String strText = ResourceBundle.getBundle(strBundle).getString(strKey);
    return MessageFormat.format(strText, aSubstitutions);
  }
}
