// Stand-in for the cluster management library: what the cluster registry says of the cluster.
// The registry is one Java properties file named by the environment variable CLUSTER_REGISTRY
// (sample: stubs/crs/cluster.properties), read anew on each call. Keys:
//   nodes=node1 node2 ...   <node>.vip  <node>.private  <node>.hostname
//   <node>.css10=cluster|local|none   <node>.css92=cluster|none
//   ocr  ocr.mirror  votedisks=<path> ...  css.home
package oracle.ops.mgmt.cluster;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class ClusterInfo
{
  /**
   * The stand-in's cluster is the registry file alone, so the home and release are not kept.
   */
  public ClusterInfo(String home)
  {
  }

  public ClusterInfo(String home, Version v)
  {
  }

  /**
   * Node to VIP, for each node that has one.
   */
  public HashMap getNodeVIPMap() throws ClusterInfoException
  {
    Properties registry = registry();
    HashMap map = new HashMap();
    String[] nodes = nodes(registry);
    for (int i = 0; i < nodes.length; i++)
    {
      String vip = registry.getProperty(nodes[i] + ".vip");
      if (vip != null)
        map.put(nodes[i], vip);
    }
    return map;
  }

  public static OCRInfo getOCRLocations(Version v) throws ClusterInfoException
  {
    Properties registry = registry();
    return new OCRInfo(registry.getProperty("ocr"), registry.getProperty("ocr.mirror"));
  }

  /**
   * One entry per vote disk, null when none is registered.
   */
  public VoteDiskInfo[] getVoteDiskLocations() throws ClusterInfoException
  {
    String paths = registry().getProperty("votedisks");
    if (paths == null)
      return null;
    String[] path = split(paths);
    VoteDiskInfo[] disks = new VoteDiskInfo[path.length];
    for (int i = 0; i < path.length; i++)
      disks[i] = new VoteDiskInfo(path[i]);
    return disks;
  }

  public String getOraclePrivateName(String node) throws ClusterInfoException
  {
    return getPrivateNodeName(node);
  }

  /**
   * The node's private name, null when the registry has none for it.
   */
  public static String getPrivateNodeName(String node) throws ClusterInfoException
  {
    return registry().getProperty(node + ".private");
  }

  public String getHostName(String node) throws ClusterInfoException
  {
    return knownNode(registry(), node).getProperty(node + ".hostname");
  }

  public static String getLocalCSSHome(Version v) throws ClusterInfoException
  {
    String home = registry().getProperty("css.home");
    if (home == null)
      throw new LocalCSSException("no local CSS home in " + registryFile());
    return home;
  }

  public static CSSConfigInfo getCSSConfig(String node, Version v) throws ClusterInfoException
  {
    Properties registry = knownNode(registry(), node);
    String key = node + (v.is92() ? ".css92" : ".css10");
    return new CSSConfigInfo(registry.getProperty(key, "none"));
  }

  private static String registryFile()
  {
    return System.getenv("CLUSTER_REGISTRY");
  }

  private static Properties registry() throws ClusterInfoException
  {
    String file = registryFile();
    Properties registry = new Properties();
    try
    {
      if (file == null)
        throw new IOException("CLUSTER_REGISTRY is not set");
      try (InputStream in = new FileInputStream(file))
      {
        registry.load(in);
      }
    }
    catch (IOException e)
    {
      throw new ClusterInfoException("cannot read the cluster registry " + file + ": "
                                     + e.getMessage());
    }
    return registry;
  }

  private static String[] nodes(Properties registry)
  {
    return split(registry.getProperty("nodes", ""));
  }

  private static Properties knownNode(Properties registry, String node) throws ClusterInfoException
  {
    List nodes = Arrays.asList(nodes(registry));
    if (!nodes.contains(node))
      throw new ClusterInfoException("node " + node + " is not in " + registryFile());
    return registry;
  }

  private static String[] split(String list)
  {
    String trimmed = list.trim();
    return trimmed.length() == 0 ? new String[0] : trimmed.split("\\s+");
  }
}
