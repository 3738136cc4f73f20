import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiActionWin32Res
{
  /**
   * Loaded once at class initialization. A missing bundle makes the class fail to initialize.
   */
  static ResourceBundle rb = ResourceBundle.getBundle("resources/libExceptions");

  /**
   * Returns the translated string for the key, or a default message if none is found.
   *
   */
  public static String getString(String key)
  {
    return getString(key, new StringBuffer().append("No translation found for ").append(key).toString());
  }

  public static String getString(String key, String dfltMsg)
  {
    String retString = null;

    // Only MissingResourceException falls back to dfltMsg.
    try
      {
        retString = rb.getString(key);
      }
    catch (MissingResourceException mre)
      {
        //fall back at hardcoded string.
        retString = dfltMsg;
      }

    return retString;
  }

  public static ResourceBundle getBundle()
  {
    return rb;
  }
}
