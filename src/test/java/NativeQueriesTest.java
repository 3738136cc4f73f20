/*
 * Checks the cluster state and active-node queries against the sample registry; an unknown cluster
 * must end in OiilQueryException.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import oracle.sysman.oii.oiil.OiilQueryException;

import org.junit.Test;

/**
 * The queries that run through the native library ClusterQueries.dll, on the sample registry.
 */
public class NativeQueriesTest
{
  @Test
  public void getClusterStateOfUpAndDownNodes() throws Exception
  {
    // The int literals box to Integer, so the query must return an Integer for assertEquals to
    // match.
    assertEquals(19, Queries.run(new getClusterState(), "nodeName", "node1"));
    assertEquals(3, Queries.run(new getClusterState(), "nodeName", "node3"));
    assertEquals("Checking the cluster state of node node3.",
                 new getClusterState().getDescription(Queries.inputs("nodeName", "node3")));
  }

  @Test
  public void getActiveNodesbyClusterGivesTheUpNodes() throws Exception
  {
    // democluster goes in under the nodeName input; node3 is left out of the up nodes.
    assertArrayEquals(new Object[] { "node1", "node2", "node4" },
                      (Object[])Queries.run(new getActiveNodesbyCluster(), "nodeName", "democluster"));
  }

  @Test(expected = OiilQueryException.class)
  public void getActiveNodesbyClusterRejectsAnUnknownCluster() throws Exception
  {
    Queries.run(new getActiveNodesbyCluster(), "nodeName", "no-such-cluster");
  }
}
