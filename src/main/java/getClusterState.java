/*
 * Reports whether a cluster already exists, as seen from a given node, by calling
 * OiClusterSysQueries.getClusterState and wrapping the int it returns in an Integer.
 * getDescription fills %1% of the localized 'getClusterState_desc' text with the node name, or
 * with an empty string when none is given. performQuery uses 'noNodeName' in place of a missing or
 * empty name. A native failure becomes an OiilQueryException with a localized description.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class check whether a cluster is already available
 * This method returns an Integer value depending on whether
 * a cluster already exists or not.
 */
public class getClusterState implements OiilDescQuery
{
  public getClusterState () {
  }

  public String getDescription(Vector inputs)
  {
        String   []  variables = new String[1];
        String   []  values = new String[1];

        variables[0]="%1%";
        String nodeName = (String) retItem(inputs, "nodeName");
        values[0]=nodeName == null ? "" : nodeName;
        String descStr=OiActionWin32Res.getString("getClusterState_desc");
        descStr=OiixInstantiateString.processString(descStr, variables, values);
        return descStr;
  }

    public Object performQuery( Vector inputs ) throws OiilQueryException
  {

  int clusterValid=0;
     String nodeName = (String) retItem(inputs, "nodeName");
  try
  {

    if ((nodeName==null)||(nodeName.compareTo("") == 0))
         nodeName="noNodeName";
     clusterValid=OiClusterSysQueries.getClusterState(nodeName);
  }
  catch (OiilNativeException ne){
    System.out.println("OiilNativeException is thrown ");
        String exceptionName=ne.getExceptionString();
    // The code passed on is '<name>Exception' and the description is the resource text under key
    // '<name>Exception_desc', looked up after the message is printed.
    String exceptionDesc=OiActionWin32Res.getString(exceptionName+"Exception_desc");
    throw new OiilQueryException(exceptionName+"Exception", exceptionDesc);
  }

  return new Integer(clusterValid);
  }

   Object retItem( Vector v, String tag ) {
    OiilActionInputElement aie;
    int pos = OiixVectorOps.vectIndexOf( v, tag );

    if ( pos == -1 ) return null;
    aie = (OiilActionInputElement)v.elementAt( pos );
    return aie.getObject( );

    }
}
