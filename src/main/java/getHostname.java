import java.io.File;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
    Returns the hostname of the local node. It take the Nodename as 
	an input and returns the hostname. 

 */

public class getHostname implements OiilQuery {

/**
    Get the hostname of the local node
    @param inputs vector containing the variables for nodename
    @return returns the hostname of the node
 */
   public Object performQuery( Vector inputs )
    throws OiilQueryException {
    String NodeName = "";
    String HostName = "";
    String crsHome = "";

    NodeName = (String)retItem(inputs, "nodeName");
   crsHome = new String(System.getProperty("oracle.installer.NatLibDir")) + "oui" + File.separator;
   try {
	
	ClusterInfo ci = new ClusterInfo (crsHome,Version.get92Version());		
   	HostName = ci.getHostName(NodeName);

	}catch(ClusterInfoException cie) {	
   		System.out.println("Caught Cluster Exception" + cie.getMessage());
   }
   return new String(HostName);

 }


 Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
  }
}
