import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;

/**
 * Runs queries as the installer does: by their named inputs.
 */
class Queries
{
  /** Standard output of the last run. */
  static String printed;

  /**
   * Runs query with inputs given as name, value, name, value ... and keeps what it printed.
   */
  static Object run(OiilQuery query, Object... namesAndValues) throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try
    {
      return query.performQuery(inputs(namesAndValues));
    }
    finally
    {
      System.setOut(out);
      printed = buffer.toString();
    }
  }

  static Vector inputs(Object... namesAndValues)
  {
    Vector inputs = new Vector();
    for (int i = 0; i < namesAndValues.length; i += 2)
      inputs.addElement(new OiilActionInputElement((String)namesAndValues[i], namesAndValues[i + 1]));
    return inputs;
  }
}
