import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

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
    file.setLength(20 * 1024 * 1024);
    file.close();
    assertEquals(20, Queries.run(new ChkRawSpace(), "PathName", device.getPath()));
    assertEquals(0, Queries.run(new ChkRawSpace(), "PathName", device.getPath() + ".missing"));
  }

  @Test
  public void privIntrListsEachIPv4Interface() throws Exception
  {
    String[] lines = (String[])Queries.run(new PrivIntr());
    assertTrue(Arrays.asList(lines).contains("lo 127.0.0.0 UNKNOWN 255.0.0.0"));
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
    assertArrayEquals(new String[] { "orcl", "/u01/app/oracle/product/10.2.0/db_1", "node1:node2" },
                      (String[])Queries.run(new getClusterDbs(), "crshome_path", "stubs/crs"));
  }

  @Test
  public void getClusterASMDbsKeepsTheNodesThatRunASM() throws Exception
  {
    String[] nodes = { "node1", "node2", "node3", "node4" };
    assertArrayEquals(new String[] { "node1", "node2" },
                      (String[])Queries.run(new getClusterASMDbs(), "crshome_path", "stubs/crs",
                                            "nodes", nodes));
  }
}
