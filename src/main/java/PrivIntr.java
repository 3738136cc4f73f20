import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Query to retrieve details about private networks (interconnect) on the node.
 *
 * Runs oifcfg from the installer's native library directory and returns
 * its output lines.
 */
public class PrivIntr implements OiilQuery
{
  /**
   * config tool name as per platform.
   */
  public static String       SOLCFG      = "oifcfg";
  public static String       WINCFG      = "oifcfg.exe";

  /**
   * Directory holding the config tool.
   */
  public        String       pathname    = ""; 

  /**
   * System Process connector. 
   */
  Process proc = null;

  /**
   * Length of the retVal field array.
   */
  public static final int ARRLEN        = 255;

  /**
   * String per line read. 
   */
  String line;

  /**
   * Array Container for lines read from config command.
   */
  Vector        store       = new Vector();
  String [] retVal = new String[ARRLEN];


  /**
   * This is the Query method that is invoked by Installer when fired.
   *
   * @param v Vector containing entries for filling out other parameters.
   *
   * @return Return value(s) are String Array elements; the contents are
   *         "Interconnect names", on consecutive elements of the array.
   */
  public Object    performQuery(Vector v)
          throws   OiilQueryException
  {
    // get command tool name.
    String   command     = "";
    String   commandArgs = " -p -n";

    store.removeAllElements();
    pathname = new String (System.getProperty("oracle.installer.NatLibDir"));
    pathname = pathname + File.separator;
    
    int platID=OiixPlatform.getCurrentPlatform();

    String[] p=null;
    // only on supported platforms
    if ((platID == 453)||(platID == 912)||(platID == 46))
    {
            if (platID == 453 || platID == 46)
            {
                command = pathname + SOLCFG + commandArgs;
                // Makes the tool executable before running it. A chmod failure only prints a
                // message.
                setPermission(pathname + SOLCFG);
            }

      	    if (platID == 912)
            {
                command = "\"" + pathname + WINCFG + "\"" + commandArgs;

                // A non-null environment array replaces the inherited environment, so the tool
                // sees only this path entry.
                p    = new String[1];

                String libpath = System.getProperty("oracle.installer.library_loc");

                p[0] = "path=" + libpath;
                System.out.println("p[0]:" +p[0]);
            }

        // Execute a command and get the output handler.
        try
          {
            // An IOException leaves proc null, which yields an empty result.
            proc = Runtime.getRuntime().exec( command,  p );
          }
        catch( java.io.IOException ie )
          {   }

        if (proc != null)
        {
        BufferedReader br = null;
        br = new BufferedReader ( new InputStreamReader( proc.getInputStream () ));

        // read output based on the reader handle, before waiting, so that a full pipe can't
        // block the tool.
        try
          {
            // Each output line becomes one array element, in output order.
            while((line = br.readLine()) != null)
                    // Store into a temp vector for later extraction into return obj.
                    store.addElement( line);
            br.close();
            proc.getOutputStream().close();
            proc.getErrorStream().close();
          }
        catch( IOException ie )
          { }

        try
          {
            proc.waitFor( );
          }
        catch(InterruptedException itse) { }
        }

      }
                
      int    size      = store.size();
      // Sized to the lines read, so the result is never null but may be empty.
      String [] retVal = new String[size];

      for ( int j=0; j<size; j++ )
      {
        retVal[j] = (String)store.elementAt(j);
      }

      return retVal;
    }

  public static void setPermission(String execname) {
		Runtime rt = Runtime.getRuntime();
		String command="";
		try{
	  		command = "/bin/chmod 0755 " + execname;

	   		Process p = rt.exec(command);
	   		p.waitFor();
	   		p.getInputStream().close();
	   		p.getOutputStream().close();
	   		p.getErrorStream().close();
		}
      		catch(Exception e)
      		{
	       		System.out.println("Exception in setPermission");
      		}


   }

    /**
     * performQuery reads nothing from its input, so an empty vector is enough.
     */
    public static void main (String a[])
    {
     PrivIntr gp = new PrivIntr();
     String[] retVal = null;
     Vector v = new Vector();

     try
     {
       retVal = (String[])gp.performQuery(v);
       for(int i=0; i < retVal.length; i++)
       {
         System.out.println(retVal[i]);
       }
     }
     catch(OiilQueryException q)
     {
      System.out.println(q.getMessage());
     }
    }

}
