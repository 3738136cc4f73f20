// Stand-in for the cluster management library: how CSS is configured on a node.
package oracle.ops.mgmt.cluster;

public class CSSConfigInfo
{
  /**
   * "cluster", "local" or "none", as the registry file gives it.
   */
  private final String config;

  CSSConfigInfo(String config)
  {
    this.config = config;
  }

  public boolean isClusterConfig()
  {
    return config.equals("cluster");
  }

  public boolean isLocalConfig()
  {
    return config.equals("local");
  }
}
