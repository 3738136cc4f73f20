/*
 * Checks the node-to-VIP answer and the mapping of remote error text to UI codes.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class GetNodeVipMapDataTest
{
  @Test
  public void mapsEachNodeWithAVipOfTheRegistry() throws Exception
  {
    String[] result = (String[])Queries.run(new GetNodeVipMapData(), "oracleHome", "stubs/crs");
    assertEquals("SUCCESS", result[0]);
    assertEquals(new HashSet(Arrays.asList("node1=node1-vip", "node2=node2-vip")),
                 new HashSet(Arrays.asList(result).subList(1, result.length)));
  }

  @Test
  public void errorMessagesMapToUiCodes()
  {
    GetNodeVipMapData query = new GetNodeVipMapData();
    // Error text is passed in directly, with no cluster call.
    assertEquals("ACCESSDENIED", query.ProcErrMsg("rsh node1\nnode1: login. permission denied"));
    assertEquals("NODENOTAVAIL", query.ProcErrMsg("node9: unknown host"));
    assertEquals("CONNREFUSED", query.ProcErrMsg("node1: Connection refused"));
    assertEquals("ENVIRNMTERR", query.ProcErrMsg("node1: no route"));
  }
}
