// Stand-in for the cluster management library: commands on the nodes of a cluster. There is no
// remote shell here, so each node's part runs on this machine; a node whose name does not resolve
// is an unknown host.
package oracle.ops.mgmt.cluster;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ClusterCmd
{
  public ClusterCmd()
  {
  }

  /**
   * Free kilobytes under the path.
   */
  public long getFreeSpace(String node, String path) throws ClusterException
  {
    resolve(node);
    File dir = new File(path);
    if (!dir.exists())
      throw new ClusterException(path + " does not exist on " + node);
    return dir.getUsableSpace() / 1024;
  }

  public boolean isDirWritable(String node, String path) throws ClusterException
  {
    resolve(node);
    File dir = new File(path);
    return dir.isDirectory() && dir.canWrite();
  }

  /**
   * Pings each node, waiting timeout seconds for it to answer. True when all answer.
   */
  public boolean areNodesAlive(String[] nodes, int timeout, NodeLivenessListener listener)
    throws ClusterException, RemoteFileOperationException
  {
    checkNodes(nodes);
    RemoteFileOperationException failure = new RemoteFileOperationException("some nodes are not alive");
    boolean allAlive = true;
    for (int i = 0; i < nodes.length; i++)
    {
      boolean alive = false;
      try
      {
        alive = InetAddress.getByName(nodes[i]).isReachable(timeout * 1000);
        if (alive)
          failure.setResult(nodes[i], 0, null, null);
        else
          failure.setResult(nodes[i], 1, "1 packets transmitted, 0 received, 100% packet loss", null);
      }
      catch (UnknownHostException e)
      {
        failure.setResult(nodes[i], 1, "ping: unknown host " + nodes[i], e);
      }
      catch (IOException e)
      {
        failure.setResult(nodes[i], 1, e.getMessage() + ", 100% packet loss", e);
      }
      if (listener != null)
        listener.updateStatus(new NodeLivenessEvent(nodes[i], alive));
      allAlive = allAlive && alive;
    }
    if (!allAlive)
      throw failure;
    return true;
  }

  /**
   * True when the user is equivalent on every node: here, when every node is this machine.
   */
  public boolean validateUserEquivalence(String[] nodes)
    throws ClusterException, RemoteFileOperationException
  {
    checkNodes(nodes);
    RemoteFileOperationException failure =
      new RemoteFileOperationException("user equivalence check failed");
    boolean allEquivalent = true;
    for (int i = 0; i < nodes.length; i++)
    {
      InetAddress address;
      try
      {
        address = InetAddress.getByName(nodes[i]);
      }
      catch (UnknownHostException e)
      {
        failure.setResult(nodes[i], 1, "unknown host " + nodes[i], e);
        allEquivalent = false;
        continue;
      }
      if (isLocal(address))
        failure.setResult(nodes[i], 0, null, null);
      else
      {
        String message = "user equivalence is not set up for " + nodes[i];
        failure.setResult(nodes[i], 2, message, new ClusterException(message));
        allEquivalent = false;
      }
    }
    if (!allEquivalent)
      throw failure;
    return true;
  }

  /**
   * The user is equivalent to itself: an address of this machine needs no set-up.
   */
  private static boolean isLocal(InetAddress address)
  {
    try
    {
      return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
    }
    catch (SocketException e)
    {
      return false;
    }
  }

  private static void resolve(String node) throws ClusterException
  {
    try
    {
      InetAddress.getByName(node);
    }
    catch (UnknownHostException e)
    {
      throw new ClusterException("unknown host " + node);
    }
  }

  private static void checkNodes(String[] nodes) throws ClusterException
  {
    if (nodes == null || nodes.length == 0)
      throw new ClusterException("no nodes given");
  }
}
