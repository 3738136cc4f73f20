/*
 * Answers an installer query for the active nodes of the cluster that a given node belongs to.
 * performQuery passes the 'nodeName' input to OiClusterSysQueries.getActiveNodesbyCluster and
 * returns that Object array unchanged. A native failure is turned into an OiilQueryException.
 * getDescription puts the same node name in place of %1% in the key string. Both methods read
 * inputs through retItem.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class enumerates  name of all active nodes in the cluster.
 */
public class getActiveNodesbyCluster implements OiilDescQuery
{
  public getActiveNodesbyCluster () {
  }

  public String getDescription( Vector inputs )
  {
    String   []  variables = new String [1];
    String   []  values = new String [1];
          
    variables[0]="%1%";
    // The node name must be present: retItem returns null for a missing input, and new String of
    // null throws a NullPointerException here.
    values[0]=new String((String) retItem(inputs, "nodeName"));
    String descStr="getActiveNodesbyCluster_desc";
    descStr=OiixInstantiateString.processString(descStr, variables, values);

        return descStr;
  } 

 
  public Object performQuery( Vector inputs ) throws OiilQueryException {
  

    OiClusterSysQueries clusterSys=new OiClusterSysQueries();
    String nodeName =(String) retItem(inputs,"nodeName");
	
    try
    {
      Object []  retVal = null;
      retVal = clusterSys.getActiveNodesbyCluster( nodeName );
      return retVal;
    }
    catch (OiilNativeException ne) {
      String exceptionName = ne.getExceptionString();
      // Both names come from the native exception string, e.g. a string X gives code 'XException'
      // and description 'XException_desc'.
      String exceptionDesc = exceptionName + "Exception_desc";
      throw new OiilQueryException( exceptionName + "Exception", exceptionDesc);
    }	

  }

  Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   // A tag not in the vector gives -1, which maps to null so callers can test for an absent input.
   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
  }

	
  public static void main(String []args)
  {
    getActiveNodesbyCluster myc=new getActiveNodesbyCluster();
    Vector inp = new Vector();
    inp.addElement(new OiilActionInputElement("nodeName","node1.example"));
    try{
      myc.performQuery(inp);
    }catch(OiilQueryException ne){}

  }
}
