/*
 * Checks the queries that read local files, each fed a file written into a fresh temporary folder,
 * and the messages that the cluster name query prints instead of throwing.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import oracle.sysman.oii.oiil.OiilQueryException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileQueriesTest
{
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Each call makes a new uniquely named file, so one test can write several.
   */
  private String write(String text) throws IOException
  {
    File file = temp.newFile();
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
    return file.getPath();
  }

  @Test
  public void isItDirTellsDirectoriesFromFiles() throws Exception
  {
    assertEquals(Boolean.TRUE, Queries.run(new IsItDir(), "PathName", temp.getRoot().getPath()));
    assertEquals(Boolean.FALSE, Queries.run(new IsItDir(), "PathName", write("x")));
  }

  @Test
  public void getLocalValGivesTheValueOnTheLastLine() throws Exception
  {
    // The later crs_home line wins.
    String file = write("crs_home=/u01/old\ncrs_home=/u01/crs\n");
    assertEquals("/u01/crs", Queries.run(new getLocalVal(), "FileName", file));
    // A blank line and a line without = after the value leave it in place.
    file = write("crs_home=/u01/crs\n\nno value\n");
    assertEquals("/u01/crs", Queries.run(new getLocalVal(), "FileName", file));
  }

  @Test(expected = OiilQueryException.class)
  public void getLocalValRejectsAMissingFile() throws Exception
  {
    // none is never created in the fresh folder.
    Queries.run(new getLocalVal(), "FileName", new File(temp.getRoot(), "none").getPath());
  }

  @Test
  public void getDisplayNodesKeepsTheNamesBeforeTheBar() throws Exception
  {
    String[] nodes = { "node1|node1-priv", "node2|node2-priv" };
    assertArrayEquals(new String[] { "node1", "node2" },
                      (String[])Queries.run(new getDisplayNodes(), "nodeList", nodes));
    // The description is built with no inputs at all.
    assertEquals("Getting the names of the nodes to display.",
                 new getDisplayNodes().getDescription(Queries.inputs()));
  }

  @Test
  public void clusterNameIsTheFirstLineThatIsNoComment() throws Exception
  {
    // Comment and blank lines are skipped and the name is trimmed.
    String file = write("# cluster\n\n  prod1  \nother\n");
    assertEquals("prod1", Queries.run(new GetClusterNameFromConfigFile(), "configFileName", file));
  }

  @Test
  public void clusterNameErrorsPrintTheirMessage() throws Exception
  {
    String file = write("my cluster\n");
    // A name with a space gives null and a printed message, not an exception.
    assertNull(Queries.run(new GetClusterNameFromConfigFile(), "configFileName", file));
    assertTrue(Queries.printed, Queries.printed.contains("single cluster name"));

    // The read fails with an I/O error after every check on the file has passed.
    assertNull(Queries.run(new GetClusterNameFromConfigFile(), "configFileName", "/proc/self/mem"));
    // printed is replaced on each run, so this holds only the second run's output.
    assertTrue(Queries.printed, Queries.printed.contains("I/O error"));
  }
}
