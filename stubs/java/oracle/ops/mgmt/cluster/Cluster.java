// Stand-in for the cluster management library: checks on this node's devices.
package oracle.ops.mgmt.cluster;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import oracle.ops.mgmt.rawdevice.RawDeviceException;

public class Cluster
{
  /**
   * True when the path opens for reading and is not a directory.
   */
  public static boolean validateRawDevice(String path) throws RawDeviceException
  {
    if (new File(path).isDirectory())
      return false;
    try
    {
      new FileInputStream(path).close();
      return true;
    }
    catch (IOException e)
    {
      throw new RawDeviceException("open() for " + path + " failed");
    }
  }
}
