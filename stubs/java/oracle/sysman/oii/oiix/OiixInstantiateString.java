// Stand-in for the installer's API: fills variables such as %1% into a message.
package oracle.sysman.oii.oiix;

public class OiixInstantiateString
{
  /**
   * Returns text with each variables[i] replaced by values[i].
   */
  public static String processString(String text, String[] variables, String[] values)
  {
    for (int i = 0; i < variables.length; i++)
      text = text.replace(variables[i], values[i]);
    return text;
  }
}
