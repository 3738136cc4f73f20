// Stand-in for the cluster management library: whether one node answered.
package oracle.ops.mgmt.cluster;

public class NodeLivenessEvent
{
  private final String node;
  private final boolean alive;

  NodeLivenessEvent(String node, boolean alive)
  {
    this.node = node;
    this.alive = alive;
  }

  public String getNode()
  {
    return node;
  }

  public boolean isAlive()
  {
    return alive;
  }
}
