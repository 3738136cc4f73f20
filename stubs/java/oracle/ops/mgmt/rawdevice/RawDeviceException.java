// Stand-in for the cluster management library: a raw device could not be used.
package oracle.ops.mgmt.rawdevice;

public class RawDeviceException extends Exception
{
  public RawDeviceException(String message)
  {
    super(message);
  }
}
