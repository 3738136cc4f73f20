import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.sysman.oii.oiil.OiilQueryException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The queries that run through the cluster management library, on the sample registry that
 * Surefire names in CLUSTER_REGISTRY.
 */
public class ClusterQueriesTest
{
  private static final String UNKNOWN = "no-such-node.invalid";

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void chkFsSpaceGivesFreeMegabytes() throws Exception
  {
    File dir = temp.getRoot();
    int mb = ((Integer)Queries.run(new ChkFsSpace(), "nodeName", "localhost",
                                   "PathName", dir.getPath())).intValue();
    assertTrue(mb > 0 && Math.abs(mb - dir.getUsableSpace() / 1024 / 1024) < 100);
    assertEquals(0, Queries.run(new ChkFsSpace(), "nodeName", UNKNOWN, "PathName", dir.getPath()));
  }

  @Test
  public void isDirWriteNeedsAnExistingDirectory() throws Exception
  {
    String dir = temp.getRoot().getPath();
    assertEquals("SUCCESS", Queries.run(new IsDirWrite(), "nodeName", "localhost", "PathName", dir));
    assertEquals("NOTWRITEABLE", Queries.run(new IsDirWrite(), "nodeName", "localhost",
                                             "PathName", dir + "/missing"));
  }

  @Test
  public void isItRawOpensTheDevice() throws Exception
  {
    assertEquals("SUCCESS", Queries.run(new IsItRaw(), "PathName", "/dev/null"));
    assertEquals("OPENFAILONDEV", Queries.run(new IsItRaw(), "PathName", "/dev/missing"));
  }

  @Test
  public void isNodeAvailNamesUnknownHosts() throws Exception
  {
    assertArrayEquals(new String[] { "SUCCESS" },
                      (String[])Queries.run(new IsNodeAvail(), "nodeNames",
                                            new String[] { "localhost" }, "TimeOut", "2"));
    // One unresolved node among reachable ones turns the whole answer into a single line naming
    // it.
    assertArrayEquals(new String[] { "Unknown hosts : " + UNKNOWN },
                      (String[])Queries.run(new IsNodeAvail(), "nodeNames",
                                            new String[] { "localhost", UNKNOWN }, "TimeOut", "2"));
  }

  @Test
  public void validateUserEquivGivesEachFailingNodesMessage() throws Exception
  {
    assertEquals("SUCCESS", Queries.run(new ValidateUserEquiv(),
                                        "nodeNames", new String[] { "localhost" }));
    assertEquals("\nunknown host " + UNKNOWN + "\n",
                 Queries.run(new ValidateUserEquiv(),
                             "nodeNames", new String[] { "localhost", UNKNOWN }));
  }

  @Test
  public void getOCRLocationsGivesPrimaryAndMirror() throws Exception
  {
    assertArrayEquals(new String[] { "SUCCESS", "/dev/raw/raw1", "/dev/raw/raw2" },
                      (String[])Queries.run(new GetOCRLocations(), "oracleHome", "stubs/crs"));
  }

  @Test
  public void getVDSKLocationsFromTheLibraryGivesEveryVoteDisk() throws Exception
  {
    // With crsversion all three vote disks come from the library; without it CommandQueriesTest
    // expects a single disk.
    assertArrayEquals(new String[] { "SUCCESS", "/dev/raw/raw3", "/dev/raw/raw4", "/dev/raw/raw5" },
                      (String[])Queries.run(new GetVDSKLocations(), "oracleHome", "stubs/crs",
                                            "crsversion", "10.2.0.1.0"));
  }

  @Test
  public void privNodeNameWithAndWithoutHome() throws Exception
  {
    assertEquals("node1-priv", Queries.run(new PrivNodeName(), "nodeName", "node1"));
    assertEquals("node2-priv", Queries.run(new PrivNodeName(), "nodeName", "node2",
                                           "PathName", "stubs/crs"));
    assertEquals("NOPRIVNAME", Queries.run(new PrivNodeName(), "nodeName", "node9"));
  }

  @Test
  public void getCssHomeGivesTheLocalHome() throws Exception
  {
    assertEquals("/u01/app/crs", Queries.run(new getCssHome()));
  }

  @Test
  public void getCssInfoTagsEachNode() throws Exception
  {
    assertArrayEquals(new String[] { "node1:ClusterCSS10:true", "node2:LocalCSS10:true",
                                     "node3:ClusterCSS92:true", "node4:NoCSS:false" },
                      (String[])Queries.run(new getCssInfo(), "nodeNames",
                                            new String[] { "node1", "node2", "node3", "node4" }));
  }

  @Test(expected = OiilQueryException.class)
  public void getCssInfoFailsOnAnUnknownNode() throws Exception
  {
    // UNKNOWN is not in the registry's node list, so getCSSConfig throws ClusterInfoException and
    // the whole query fails.
    Queries.run(new getCssInfo(), "nodeNames", new String[] { "node1", UNKNOWN, "node2" });
  }

  @Test
  public void getHostnameOfKnownAndUnknownNodes() throws Exception
  {
    assertEquals("node1.example", Queries.run(new getHostname(), "nodeName", "node1"));
    assertEquals("", Queries.run(new getHostname(), "nodeName", "node9"));
  }
}
