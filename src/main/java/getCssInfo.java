/*
 * Classifies the CSS configuration of each node in the 'nodeNames' input and returns one
 * 'node:type:flag' string per node, in input order. For each node it calls
 * ClusterInfo.getCSSConfig with a default Version and tests cluster, then local, configuration. If
 * neither holds, it asks again with Version.get92Version() and tests cluster configuration only. A
 * ClusterInfoException stops the loop and is rethrown as OiilQueryException, so no partial list is
 * returned.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.cluster.CSSConfigInfo;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
    Gives whether a cluster is configured on a single node or not

 */

public class getCssInfo implements OiilQuery {

/**
    Get the CSS configuration of each node
    @param inputs vector containing the variable nodeNames
    @return returns array of "node:cssType:flag" entries, one per node
 */
   public Object performQuery( Vector inputs )
    throws OiilQueryException {
      Version ver10 = new Version();
      Version ver92 = Version.get92Version();
        boolean ifCss = false; 
	String []Nodes;
	List retList = new ArrayList();	
      Nodes =(String []) retItem(inputs, "nodeNames");

        try{

	// Nodes must be present: retItem returns null for a missing 'nodeNames' input, and the length
	// check here then fails.
	for(int i=0; i<Nodes.length; i++){
	        CSSConfigInfo ci = ClusterInfo.getCSSConfig( Nodes[i], ver10);
      	     	ifCss = ci.isClusterConfig();
        	// The flag is the boolean just tested, so it reads 'true' for the three CSS types and
        	// 'false' only with NoCSS, e.g. 'node3.example:NoCSS:false'.
        	String Cnvrt = String.valueOf(ifCss);
		if(ifCss){
                         retList.add(Nodes[i] + ":" + "ClusterCSS10" + ":" + Cnvrt);
			 }
		else
		{
		 ifCss = ci.isLocalConfig();
         	 Cnvrt = String.valueOf(ifCss);
		if(ifCss) retList.add(Nodes[i] + ":" + "LocalCSS10" + ":" + Cnvrt);
		else
		{
        	ci = ClusterInfo.getCSSConfig(Nodes[i], ver92);
      	     	ifCss = ci.isClusterConfig();
        	Cnvrt = String.valueOf(ifCss);
                if(ifCss) retList.add(Nodes[i] + ":" + "ClusterCSS92" + ":" + Cnvrt);
		else retList.add(Nodes[i] + ":" + "NoCSS" + ":" + Cnvrt );
		}
		}
		}
    }catch(ClusterInfoException cie) {
        System.out.println("Caught Cluster Exception" + cie.getMessage());
        throw new OiilQueryException("ClusterInfoException", cie.getMessage());
   }

   // Passing a presized String array makes toArray return a String[], which the caller casts back.
   String[] RetAry = (String [])retList.toArray(new String[retList.size()]);     
   return RetAry; 

 }


 Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
}

  public static void main(String []args) {
    getCssInfo cInfo = new getCssInfo();
    String []Nodes = new String[2];
	Nodes[0] = "node3.example";
	Nodes[1] = "node4.example";
    Vector inputs = new Vector();
    inputs.addElement(new OiilActionInputElement("nodeNames", Nodes));
   String[]retval=null;
        try{
     retval = (String[])cInfo.performQuery(inputs);
       for(int i=0;i<retval.length; i++)
	System.out.println("Return value is " + retval[i]);
      }catch(OiilQueryException oqe)
          {
          }
       }
	



}
