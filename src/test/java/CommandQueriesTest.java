/*
 * Checks the queries that run tools of the installer's native library folder or of a CRS home,
 * either the shared stubs/crs or one built per test by crsHome with its own registry. A home
 * without bin/srvctl shows how each query reports a missing tool.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import oracle.sysman.oii.oiil.OiilQueryException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The queries that run tools of the installer's native library folder or of the CRS home
 * stubs/crs, on the sample registry.
 */
public class CommandQueriesTest
{
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void chkRawSpaceGivesTheSizeInMegabytes() throws Exception
  {
    File device = temp.newFile();
    RandomAccessFile file = new RandomAccessFile(device, "rw");
    // 20 * 1024 * 1024 = 20971520 bytes, which the query should report as 20 megabytes.
    file.setLength(20 * 1024 * 1024);
    file.close();
    ChkRawSpace query = new ChkRawSpace();
    assertEquals(20, Queries.run(query, "PathName", device.getPath()));
    // A missing path is expected to give 0, not an exception.
    assertEquals(0, Queries.run(query, "PathName", device.getPath() + ".missing"));
  }

  @Test
  public void privIntrListsEachIPv4Interface() throws Exception
  {
    PrivIntr query = new PrivIntr();
    String[] lines = (String[])Queries.run(query);
    // A second run must give the same lines in the same order.
    assertArrayEquals(lines, (String[])Queries.run(query));
    assertTrue(Arrays.asList(lines).contains("lo 127.0.0.0 UNKNOWN 255.0.0.0"));
    // Each line is interface, network address, PRIVATE or UNKNOWN, and mask, separated by single
    // spaces.
    for (int i = 0; i < lines.length; i++)
      assertTrue(lines[i], lines[i].matches("\\S+ [\\d.]+ (PRIVATE|UNKNOWN) [\\d.]+"));
  }

  @Test
  public void getVDSKLocationsRunsTheScriptByDefault() throws Exception
  {
    assertArrayEquals(new String[] { "SUCCESS", "/dev/raw/raw3" },
                      (String[])Queries.run(new GetVDSKLocations(), "oracleHome", "stubs/crs"));
  }

  @Test
  public void getClusterDbsGivesEachDatabaseWithHomeAndNodes() throws Exception
  {
    // Three entries per database: name, home and its nodes joined by colons.
    assertArrayEquals(new String[] { "orcl", "/u01/app/oracle/product/10.2.0/db_1", "node1:node2" },
                      (String[])Queries.run(new getClusterDbs(), "crshome_path", "stubs/crs"));
  }

  @Test
  public void getClusterDbsGivesADatabaseWithoutInstancesNoHomeOrNodes() throws Exception
  {
    String home = crsHome("databases=orcl test none\norcl.home=/u01/db\norcl.instances=node1:orcl1\n"
                          + "test.instances=node2:test1\n");
    // orcl keeps only the node part of node1:orcl1; test, which has instances but no home, is
    // expected to get an empty home and empty nodes, as none does.
    assertArrayEquals(new String[] { "orcl", "/u01/db", "node1", "test", "", "", "none", "", "" },
                      (String[])Queries.run(new getClusterDbs(), "crshome_path", home));
  }

  @Test(expected = OiilQueryException.class)
  public void getClusterDbsRejectsAHomeWithoutSrvctl() throws Exception
  {
    // The temporary root has no bin/srvctl.
    Queries.run(new getClusterDbs(), "crshome_path", temp.getRoot().getPath());
  }

  @Test
  public void getClusterASMDbsKeepsTheNodesThatRunASM() throws Exception
  {
    String[] nodes = { "node1", "node2", "node3", "node4" };
    assertArrayEquals(new String[] { "node1", "node2" },
                      (String[])Queries.run(new getClusterASMDbs(), "crshome_path", "stubs/crs",
                                            "nodes", nodes));
    // Unlike getClusterDbs, a home without srvctl gives null here rather than an exception.
    assertNull(Queries.run(new getClusterASMDbs(), "crshome_path", temp.getRoot().getPath(),
                           "nodes", nodes));
  }

  /**
   * A CRS home with the stand-in srvctl over its own registry.
   */
  private String crsHome(String registry) throws Exception
  {
    // newFolder fails when crs already exists, so call this at most once per test.
    File home = temp.newFolder("crs");
    new File(home, "bin").mkdir();
    Files.copy(Paths.get("stubs/crs/bin/srvctl"), home.toPath().resolve("bin/srvctl"),
               StandardCopyOption.COPY_ATTRIBUTES);
    Files.write(home.toPath().resolve("cluster.properties"), registry.getBytes());
    return home.getPath();
  }
}
