import java.util.Vector;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.rawdevice.RawDeviceException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Installer query that reports whether a raw partition validates on this node. A
 * RawDeviceException becomes OPENFAILONDEV instead of propagating.
 */
public class IsItRaw implements OiilQuery
{

  /**
   * Checks whether a given raw device partition is valid.
   *
   * @param vector Vector containing parameter information for the query to be performed.
   * @return  Return value of type String, either SUCCESS OR OPENFAILONDEV.
   */
  public Object performQuery(Vector vector)
  {

    boolean   OpSucc     = false;            // Holds return value of the validation call.

    // Vector retrieved parameters. "PathName" is the raw partition that the
    // installer passes. If the raw Partition works on the current node, then
    // this function will return SUCCESS else it will return OPENFAILONDEV.

    String PathName = (String)retItem(vector, "PathName");

    String OpenFailMsg = "OPENFAILONDEV";
    String SuccMsg = "SUCCESS";
    // Start from the failure value so that both a false result and a caught RawDeviceException
    // report OPENFAILONDEV.
    String RetMsg = OpenFailMsg;

    try
    {

      OpSucc                = Cluster.validateRawDevice(PathName);

      if (OpSucc)
        RetMsg = SuccMsg;

    }

    catch (RawDeviceException ce)
    {     }

    return RetMsg;               // Return SUCCESS or OPENFAILONDEV.

  }

  /**
   * Function to retrieve the object item from a vector.
   *
   * @param vector Vector containing parameter information for the query to be performed.
   * @param name   Name of the Vector key.
   * @return The Object contents of the vector Key.
   */
  Object retItem(Vector vector, String name)
  {
    // Returns null when no element carries the name. A match must be an OiilActionInputElement or
    // the cast below fails.
    int i = OiixVectorOps.vectIndexOf(vector, name);
    if(i == -1)
    {
      return null;
    }
    else
    {
      OiilActionInputElement oiilactioninputelement = (OiilActionInputElement)vector.elementAt(i);
      return oiilactioninputelement.getObject();
    }
  }

}
