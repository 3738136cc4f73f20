// Stand-in for the cluster management library: no local CSS home is registered.
package oracle.ops.mgmt.cluster;

public class LocalCSSException extends ClusterInfoException
{
  public LocalCSSException(String message)
  {
    super(message);
  }
}
