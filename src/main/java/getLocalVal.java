/*
 * Reads the file named by the 'FileName' input and returns a value parsed from its '=' lines. Each
 * line with at least two '='-separated tokens overwrites the result with its second token, so the
 * last such line decides the value. The result is "" when no line qualifies. A missing file or
 * read error raises OiilQueryException with the path as code and FNR as description. val is an
 * instance field, reset at the start of each call and shared by all calls on one instance.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
    This method returns the crshome of the cluster from the srvConfig.loc
    file

 */

public class getLocalVal implements OiilQuery {

//Static variables
  public static String FNR = " File not readable ";
  String val = "";
/**
    Get the CRSHome
    @param inputs vector containing the variable FileName
    @return returns the value after '=' on the last line of the file that has one
 */
   public Object performQuery( Vector inputs )
    throws OiilQueryException {
	String SRVCONFIG = (String)retItem(inputs, "FileName");
	val = "";
	try {
		// A missing 'FileName' input makes SRVCONFIG null, and the File constructor throws a
		// NullPointerException for a null path.
		File f = new File(SRVCONFIG);
        	if( f.exists())
		{
        		InputStream FIStream = new FileInputStream(f);
        		BufferedReader bf = new BufferedReader( new InputStreamReader(FIStream));
        		String FileLine="";
        		String Delimit="=";
			while((FileLine = bf.readLine())!= null)
			{
				StringTokenizer st = new StringTokenizer(FileLine,Delimit);
				// StringTokenizer merges adjacent '=' characters, so 'key=' and '=value' give one
				// token and are skipped, while 'a=b=c' yields 'b'.
				if (st.countTokens() < 2)
					continue;
				val = st.nextToken();
				val = st.nextToken();
			}
			FIStream.close();
        	}else{
			// A path that does not exist is reported with the same FNR description as an
			// unreadable file.
			throw new OiilQueryException(SRVCONFIG,FNR);
		}
	}catch(FileNotFoundException fnfe){
	   System.out.println("File not Found");
	   throw new OiilQueryException(SRVCONFIG,FNR);
	}catch(IOException ioe){
        	System.out.println("File not readable");
		throw new OiilQueryException(SRVCONFIG,FNR);
	}
	return val;
  }
	

 Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
}

  public static void main(String []args) {
    getLocalVal Loc = new getLocalVal();
    Vector inputs = new Vector();
        inputs.addElement(new OiilActionInputElement("FileName", "/var/opt/oracle/srvConfig.loc"));
        String retval = "";
        try{
     retval = (String)Loc.performQuery(inputs);
          System.out.println("Return Value is : " + retval);
      }catch(OiilQueryException oe)
          {
          }
  }
}
