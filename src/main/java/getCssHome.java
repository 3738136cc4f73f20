import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.LocalCSSException;
import oracle.ops.mgmt.cluster.Version;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
    This method returns the cluster home of the cluster from a local node

 */

public class getCssHome implements OiilQuery {

/**
    Get the ClusterHome
    @param inputs vector of query inputs (not used)
    @return returns the cluster home of the cluster from a local node
 */
   public Object performQuery( Vector inputs )
    throws OiilQueryException {
    String cssHome = "";
    Version newVersion = new Version();

   try{
    cssHome = ClusterInfo.getLocalCSSHome(newVersion);
   }catch(LocalCSSException cie) {
   } catch(ClusterInfoException cie) {
   }
   return cssHome;

 }


 Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
}

  public static void main(String []args) {
    getCssHome CssHome = new getCssHome();
    Vector inputs = new Vector();
        String retval;
        try{
     retval = (String)CssHome.performQuery(inputs);
          System.out.println("Return Value is : " + retval);
      }catch(OiilQueryException oqe)
          {
          }
  }
}
