/*
 * Reports the size, in whole megabytes, of the path given as "PathName", as an installer query. It
 * runs the srawutl helper from the native library directory and parses the first line of its
 * output. performQuery clears the shared store vector, builds the command and makes the helper
 * executable with setPermission. It then runs the helper, collects its output lines into store and
 * converts the first one. Output lines, the process and the result are kept in instance fields.
 * Any exception during the run or the parse yields 0.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ChkRawSpace implements OiilQuery
{





	public static String SOLEXE ="srawutl -s ";

	public String pathname = "";
	Process proc = null;
	int retval = 0;

	String line;
	Vector store = new Vector();

	public ChkRawSpace()
	{}



        public Object performQuery(Vector inputs) throws OiilQueryException
	{

		String command = "";
		String[] cmdArray = new String[0];
		String source = (String) retItem( inputs, "PathName");
		// store is an instance field, so lines from an earlier call must be cleared or
		// elementAt(0) would read stale output.
		store.removeAllElements();
		// The helper is looked for in the directory named by the oracle.installer.NatLibDir system
		// property.
		pathname = new String(  System.getProperty( "oracle.installer.NatLibDir" ) ) + File.separator;

        int platformId = OiixPlatform.getCurrentPlatform();

        // srawutl is only run on these platforms; elsewhere the empty command fails and 0 is returned
        if(platformId == 453 || platformId == 46)
		{		 
				 command = pathname + "srawutl";
				 setPermission(command);
				 // Passing an array keeps the source path as a single argument, even if it
				 // contains spaces.
				 cmdArray = new String[] { command, "-s", source };
		}

		try{ 
			BufferedReader reader = null;

			proc = Runtime.getRuntime().exec(cmdArray);

			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		
			proc.waitFor();
			while( (line = reader.readLine() ) != null)
			{
					store.addElement(line);
			}
			reader.close();
			proc.getOutputStream().close();
			proc.getErrorStream().close();

			// The first output line must be a plain decimal number; no output or any other text
			// throws, and the catch turns that into 0.
			long size = Long.parseLong((String) store.elementAt(0));
			// Two divisions by 1024 truncate, e.g. 20971520 / 1024 / 1024 = 20, while 1048575
			// gives 0.
			retval = (int)( (size / 1024)/1024 );

		} catch ( Exception ex )
		{
				retval = 0;
				return (new Integer(retval));
		}

		return (new Integer(retval));
	}

 

	/**
	 * Returns the object of the OiilActionInputElement stored under the given key,
	 * or null if there is none.
	 */
	Object retItem( Vector data, String keyName )
	{
		int i = OiixVectorOps.vectIndexOf( data, keyName );

		if( i == -1 )
		{
			return null;
		}

		OiilActionInputElement aie = (OiilActionInputElement)data.elementAt( i );

		return aie.getObject();
	}


	/*
	** Makes the given file executable
	*/
	public static void setPermission(String execname)
	{
		Runtime rt = Runtime.getRuntime();
		String command = "";

		try
		{
			// Mode 0755 gives the owner read, write and execute and everyone else read and
			// execute.
			command = "/bin/chmod 0755 " + execname;
			Process p = rt.exec(command);
			p.waitFor();
			p.getInputStream().close();
			p.getOutputStream().close();
			p.getErrorStream().close();
		}catch(Exception  exc)
		{
			// A failure here is only printed, so performQuery still tries to run the helper.
			System.out.println("Exception in setPermission");
		}
        }





	/**
	 * Queries one sample device path and prints the megabyte figure, which is 0 on unlisted
	 * platforms.
	 */
	public static void main(String args[])
	{

		ChkRawSpace gp = new ChkRawSpace();
		Vector inputs = new Vector();
		inputs.addElement(new OiilActionInputElement("PathName", "/dev/vx/rdsk/datadg/DSCS_QUORUM_20M"));
		try{
				Integer retVal = (Integer)gp.performQuery(inputs);
				System.out.println("Return value is " + retVal );
			} catch ( OiilQueryException ex)
			{}
		

	}



}
