// Stand-in for the installer's API: the error that a query reports to the installer.
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception
{
  public OiilQueryException(String name, String description)
  {
    super(name + ": " + description);
  }
}
