// Stand-in for the cluster management library: one vote disk of the cluster.
package oracle.ops.mgmt.cluster;

public class VoteDiskInfo
{
  private final String path;

  VoteDiskInfo(String path)
  {
    this.path = path;
  }

  public String getPath()
  {
    return path;
  }
}
