import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * The ClusterQuery Class to Retrieve the Private Nodename for
 * a Given Node.
 *
 * The only parameter provided to this query is the Node Name.
 * The return value will be the Private NodeName if the Node
 * exists else it will return NOPRIVNAME.
 */

/*
 * The query ensures that if the 'path' is filled in, the value
 * is used in the cluster api call.
 */

public class PrivNodeName implements OiilQuery
{

  private static final String DEF_RET_STR  = "NOPRIVNAME";

  /**
   * This is the Query method entry that is invoked when fired.
   *
   * @param inputs OiilActionInputElement's to run the query.
   * @return The Return value of type "String",
   *         which is the Private Nodename
   */
  public Object performQuery(Vector inputs) throws OiilQueryException
  {
    String  PrivName = "",
            NodeName = "",
            crsHome  = "";

    NodeName = (String)retItem(inputs, "nodeName");   // If absent, this is null.
    crsHome  = (String)retItem(inputs, "PathName");   // Optional, may be null.

    // Only a non-null, non-empty PathName selects the home-based lookup. main passes "" when no
    // home is given, which takes the home-less path.
    if ((crsHome != null) && !crsHome.equals(""))
      PrivName = PrivNodeNameInfo(NodeName, crsHome);
    else
      PrivName = PrivNodeNameInfo(NodeName);

    // Only a null lookup result becomes NOPRIVNAME. A ClusterInfoException in either lookup
    // returns "" instead.
    if(PrivName == null)
      PrivName   = DEF_RET_STR;

    return PrivName;

  }

  /**
   * Query Private Nodename info using the given home.
   */
   private String PrivNodeNameInfo(String nName, String OraHome)
   {
      String pName = "";
      try
      {

        // A ClusterInfo is built for the given home on every call.
        ClusterInfo ci = new ClusterInfo (OraHome);
        pName = ci.getOraclePrivateName(nName);
      }
      catch (ClusterInfoException cie)
      {  }

      return pName;

   }

   /**
   * Query the private Nodename without a home.
   *
   */
   private String PrivNodeNameInfo(String nName)
   {
      String pName = "";
      try
      {
        pName = ClusterInfo.getPrivateNodeName(nName);
      }
      catch( ClusterInfoException cie)
      { }

      return pName;
   }

   /**
   * Utility method that returns OiilActionInputElement Object.
   *
   * @param inputs OiilActionInputElement array to run the query.
   * @param param  Object key to look for.
   *
   * @return Appropriate key value for the supplied key.
   */
   Object retItem(Vector inputs, String param)
   {
     int pos = OiixVectorOps.vectIndexOf(inputs, param);

     if (pos == -1)
       return null;

     // The matched element must be an OiilActionInputElement or this cast fails.
     OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);

     return aie.getObject();
   }

   public static void main(String []args)
   {
        PrivNodeName PN = new PrivNodeName();
        Vector inputs   = new Vector();
        String retval   = "";
        String OH       = "";

        // args[0] is required. args[1], the home, is optional.
        String node = args[0];
        if (args.length > 1)
          OH = args[1];

        inputs.addElement(new OiilActionInputElement("nodeName", node));
        inputs.addElement(new OiilActionInputElement("PathName", OH));

        try
        {
          retval = (String)PN.performQuery(inputs);

          System.out.println("Return Value is : " + retval);
        }
        catch(OiilQueryException oqe)  {  }
   }

}
