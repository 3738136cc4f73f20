// Stand-in for the cluster management library: told of each node that areNodesAlive checks.
package oracle.ops.mgmt.cluster;

public interface NodeLivenessListener
{
  void updateStatus(NodeLivenessEvent event);
}
