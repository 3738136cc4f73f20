/*
 * Reports the free space, in whole megabytes, at a path on a named cluster node, as an installer
 * query. performQuery uses retItem to read the "nodeName" and "PathName" input elements. It asks
 * ClusterCmd.getFreeSpace for the free space, which it treats as kilobytes, and divides by 1024. A
 * ClusterException is printed rather than thrown, so the caller gets 0. main runs one sample query
 * and prints the result.
 */
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ChkFsSpace implements OiilQuery
{


	public ChkFsSpace()
	{}





	public Object performQuery(Vector inputs) throws OiilQueryException
	{
		String nodeName = "";
		String pathName = "";
		int megaBytes = 0;
		long kBytes = 0;

		nodeName = (String)retItem( inputs, "nodeName" );
		pathName = (String)retItem( inputs, "PathName");

        try
		{
			ClusterCmd cmd = new ClusterCmd();
			kBytes = cmd.getFreeSpace(nodeName, pathName);
			// Integer division truncates, so 2047 KB gives 1 MB and anything under 1024 KB gives
			// 0.
			megaBytes=(int)(kBytes/1024);
		}
		catch (ClusterException ce)
		{
			System.out.println("Caught Cluster Exception" + ce.getMessage());
		}
		return (new Integer (megaBytes));

	}



	/**
	 * Returns the object of the OiilActionInputElement stored under the given key,
	 * or null if there is none.
	 */
	Object retItem( Vector data, String keyName )
	{
		// vectIndexOf returns -1 when no element carries the key.
		int i = OiixVectorOps.vectIndexOf( data, keyName );

		if( i == -1 )
		{
			return null;
		}

		OiilActionInputElement aie = (OiilActionInputElement)data.elementAt( i );

		return aie.getObject();
	}


	/**
	 * Builds the two keyed inputs that performQuery expects and prints the megabyte figure it
	 * returns.
	 */
	public static void main(String args[])
	{

		ChkFsSpace ex = new ChkFsSpace();
		Vector vector = new Vector();

		vector.addElement(new OiilActionInputElement("nodeName", "node1.example"));
		vector.addElement(new OiilActionInputElement("PathName", "/private/qatest/sharefiles/"));



		try {
				Integer retval = (Integer)ex.performQuery(vector);
				System.out.println("Return value is " + retval );
			}
			catch (OiilQueryException oqe)
			{}

	}
}
