// Stand-in for the installer's API: the installer's id of the running platform.
package oracle.sysman.oii.oiix;

public class OiixPlatform
{
  private static final int WINDOWS = 912;
  private static final int SOLARIS = 453;
  private static final int LINUX = 46;
  private static final int UNKNOWN = -1;

  public static int getCurrentPlatform()
  {
    String os = System.getProperty("os.name");
    if (os.startsWith("Windows"))
      return WINDOWS;
    if (os.equals("SunOS"))
      return SOLARIS;
    if (os.equals("Linux"))
      return LINUX;
    return UNKNOWN;
  }
}
