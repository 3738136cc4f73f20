import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Runs a command on the local node at construction and waits for it to end.
 * outStore holds its standard output lines in order, or is null when the
 * command can't be started.
 */
public class RunLocalUnixCommand
{
  private static final int WINDOWS = 912;

  public String [] outStore = null;

  /**
   * @param command the command line
   * @param env     the environment as Runtime.exec takes it, null to inherit
   * @param platID  the installer's platform id; on Windows (912) the command
   *                runs through cmd /c
   */
  public RunLocalUnixCommand(String command, String [] env, int platID)
  {
    if (platID == WINDOWS)
      command = "cmd /c " + command;
    try
    {
      Process proc = Runtime.getRuntime().exec(command, env);
      BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
      Vector store = new Vector();
      String line;
      while ((line = reader.readLine()) != null)
        store.addElement(line);
      proc.waitFor();
      outStore = new String[store.size()];
      store.copyInto(outStore);
    }
    catch (IOException ioe)
    {
      System.out.println("Cannot run " + command + ": " + ioe.getMessage());
    }
    catch (InterruptedException ie)
    {
      System.out.println("Interrupted while running " + command);
    }
  }

  public RunLocalUnixCommand(String command, int platID)
  {
    this(command, null, platID);
  }
}
