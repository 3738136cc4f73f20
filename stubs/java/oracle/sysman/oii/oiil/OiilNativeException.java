// Stand-in for the installer's API: the error that a native query library throws (JNI ThrowNew
// hands the exception string to this constructor).
package oracle.sysman.oii.oiil;

public class OiilNativeException extends Exception
{
  public OiilNativeException(String exceptionString)
  {
    super(exceptionString);
  }

  public String getExceptionString()
  {
    return getMessage();
  }
}
