/*
 * Declares native queries for cluster state and a cluster's active nodes, backed by a library that
 * the static block loads when the class initializes.
 */
import oracle.sysman.oii.oiil.OiilNativeException;

public class OiClusterSysQueries
{
  public static native int getClusterState(String cluster)
    throws OiilNativeException;

  public native Object[] getActiveNodesbyCluster( String cluster)
    throws OiilNativeException;



static {
  String    toLoad = System.getProperty("oracle.installer.NatLibDir") + "ClusterQueries.dll";
  System.load( toLoad ) ;
}


}
