import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Query that reads a cluster name from a config file. The name is the only token on the first line
 * that is neither blank nor starts with "#". Errors are printed and the query returns null.
 */
public class GetClusterNameFromConfigFile implements OiilQuery {

  /**
   * The Variable declaration to get the error codes.
   * These codes follow the "ERROR0:" prefix that getClusterName returns. Each one needs a row in
   * ERROR_MESSAGE, or handleFileError prints an empty line.
   */

  private static final int INVALID_FILE_NAME = 20000;
  private static final int FILE_DOES_NOT_EXIST = 20001;
  private static final int DIRECTORY_MENTIONED = 20002;
  private static final int SECURITY_EXCEPTION = 20003;
  private static final int FILE_NOT_FOUND_EXCEPTION = 20004;
  private static final int IO_EXCEPTION = 20005;
  private static final int FILE_NOT_READABLE_EXCEPTION = 20006;
  private static final int THROWABLE_ERROR = 20007;
  private static final int NO_INFORMATION_RETRIEVED = 20008;
  private static final int PUBNODE_NOTFOUND_EXCEPTION = 20009;
  private static final int PRIVNODE_MISMATCH_EXCEPTION = 20010;
  private static final int INVALID_NODE_NAMES_EXCEPTION = 20011;
  private static final int INVALID_NODE_NAMES_GENERAL_ERROR = 20012;
  private static final int NO_9IRAC_FOUND = 20013;
  private static final int CLUSTER_NAME_NOT_SPECIFIED = 20014;

  /**
   * Constant String array which have Error Code and Error Message
   */

  private static final String ERROR_MESSAGE[][] =
    {
    { String.valueOf(INVALID_FILE_NAME),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_INVALID_FILE_NAME") },
    { String.valueOf(FILE_DOES_NOT_EXIST),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_FILE_DOES_NOT_EXIST") },
    { String.valueOf(DIRECTORY_MENTIONED),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_DIRECTORY_MENTIONED") },
    { String.valueOf(SECURITY_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_SECURITY_EXCEPTION") },
    { String.valueOf(FILE_NOT_FOUND_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_FILE_NOT_FOUND_EXCEPTION") },
    { String.valueOf(IO_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_IO_EXCEPTION") },
    { String.valueOf(FILE_NOT_READABLE_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_FILE_NOT_READABLE_EXCEPTION") },
    { String.valueOf(THROWABLE_ERROR),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_THROWABLE_ERROR") },
    { String.valueOf(NO_INFORMATION_RETRIEVED),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_NO_INFORMATION_RETRIEVED") },
    { String.valueOf(PUBNODE_NOTFOUND_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_PUBNODE_NOTFOUND_EXCEPTION") },
    { String.valueOf(PRIVNODE_MISMATCH_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_PRIVNODE_MISMATCH_EXCEPTION") },
    { String.valueOf(INVALID_NODE_NAMES_EXCEPTION),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_INVALID_NODE_NAMES_EXCEPTION") },
    { String.valueOf(INVALID_NODE_NAMES_GENERAL_ERROR),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_INVALID_NODE_NAMES_GENERAL_ERROR") },
    { String.valueOf(NO_9IRAC_FOUND),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_NO_9IRAC_FOUND") },
    { String.valueOf(CLUSTER_NAME_NOT_SPECIFIED),
      OiQueryFileRes
        .getString("OiClusterConfigFileInput_CLUSTER_NAME_NOT_SPECIFIED") } };

  /**
   * Variable to get the configfile.
   * configFileName is overwritten on every performQuery call, so an instance runs one query at a
   * time.
   */
  private String configFileName = null;


  /**
   * Returns the cluster name, or an empty string when no line qualifies. On an error code it
   * prints that code's message and returns null. A missing "configFileName" input reaches
   * getClusterName as null, which gives code 20000.
   */
  public Object performQuery(Vector inputs) throws OiilQueryException
  {
    String retVal = null;
    configFileName       = (String)retItem(inputs, "configFileName");
    // Calling the getClusterName method. 
    retVal = getClusterName(configFileName);
    if (retVal.startsWith("ERROR0:") == true){
        // Splitting the message to get the error code
        int errorCode = Integer.parseInt(retVal.split(":",3)[1]);
        handleFileError(errorCode);
        return null;
    }else {
        return retVal;
    }
  }

  /**
   * Returns the name or "ERROR0:<code>". The catch blocks add ":<exception message>" after the
   * code, for example "ERROR0:20005:<message>".
   */
  public String getClusterName(String configFile) {
    String resultStr              = "";
    String curLine                = null;
    String tempString[]           = null;
    FileInputStream fileInputStreamObj = null;
    BufferedReader bufReaderObj   = null;
    try {
        // A name made only of whitespace counts as missing.
        if (configFile == null || configFile.trim().length() == 0) {
          // No file name passed
          resultStr = ("ERROR0:" + String.valueOf(INVALID_FILE_NAME));
          return resultStr;
        }
        File fileObj = new File(configFile);
        // Testing for the existence of the file name passed
        if (!fileObj.exists())
        {
          // the specified file does not exist
          resultStr =  ("ERROR0:" +  String.valueOf(FILE_DOES_NOT_EXIST));
          return resultStr;
        } 
        //Directory existence check
        if (fileObj.isDirectory())
        {
          // Directory mentioned
          resultStr =  ("ERROR0:" + String.valueOf(DIRECTORY_MENTIONED));
          return resultStr;
        }
        // This runs after the exists and directory checks, so it only catches paths that exist but
        // are neither. Such paths reuse code 20000.
        if (!fileObj.isFile())
        {
          // Invalid file name passed
          resultStr = ("ERROR0:" + String.valueOf(INVALID_FILE_NAME));
          return resultStr;
        }
        // Test if file is readable
        if (!fileObj.canRead())
        {
            resultStr = ("ERROR0:" + String.valueOf(FILE_NOT_READABLE_EXCEPTION));
            return resultStr;
        }
	// The file is opened only after every check passes. If the file goes away between the checks
	// and the open, the result is FileNotFoundException, code 20004.
	fileInputStreamObj = new FileInputStream(configFile);
	bufReaderObj = new BufferedReader(new InputStreamReader(fileInputStreamObj));	

	// Parsing the file
	while ( (curLine=bufReaderObj.readLine()) != null) {
	      //Get rid of trailing and leading whitespace
	      curLine = curLine.trim();
	      //Filter out comment lines and empty lines
	      if (curLine.startsWith("#") || curLine.length() == 0) {
	        continue;
	      }
	      // Break up the line into different tokens separated by whitespace
	      tempString = curLine.split("\\s+");
	      if(tempString==null)
		continue;
	      // There should be only one token in the line
	      if(tempString.length != 1){
                  // Example: the line "my cluster" gives "ERROR0:20014", even if a later line
                  // holds a single token.
                  resultStr = ("ERROR0:" + String.valueOf(CLUSTER_NAME_NOT_SPECIFIED));
                  return resultStr;
	      }
	      // Only the first qualifying line counts, and later lines are never read. Example: "# c",
	      // "", "  prod1  " gives "prod1".
	      resultStr = tempString[0];
	      break;
	} //end of while
    } // end of try
    catch (FileNotFoundException fnfe)
    {
      resultStr = ("ERROR0:" + String.valueOf(FILE_NOT_FOUND_EXCEPTION) + ":" + fnfe.getMessage());
      return resultStr;
    }
    catch (SecurityException se) 
    {
      // Security manager will not allow us to view the contents of the file
      resultStr =  ("ERROR0:" + String.valueOf(SECURITY_EXCEPTION) + ":" + se.getMessage());
      return resultStr;
    }
    catch (IOException ie)
    {
      resultStr =  ("ERROR0:" + String.valueOf(IO_EXCEPTION) + ":" + ie.getMessage());
      return resultStr;
    } 
    catch (Throwable t)
    {
      // Any other failure, unchecked ones included, becomes code 20007 instead of propagating.
      resultStr =  ("ERROR0:" + String.valueOf(THROWABLE_ERROR) + ":" + t.getMessage());
      return resultStr;
    }
    finally
    {
      // Closing the reader also closes the wrapped FileInputStream. A failure on close is ignored,
      // so it cannot replace the result.
      if (bufReaderObj != null)
	try {
	  bufReaderObj.close();
	}
	catch (Exception e) {}
    }
    // Reached with an empty string when the file is empty or holds only comments and blank lines.
    return resultStr;
  } //end of method
  
  // Begin method retItem
  public Object retItem(Vector inputs, String param)
  {
    // Returns the value of the named input, or null when no element is found for param.
    int pos = OiixVectorOps.vectIndexOf(inputs, param);
    if(pos == -1)
      {
      return null;
      }
    OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
    return aie.getObject();
  }

  private void handleFileError(String errorMessage){
    System.out.println(errorMessage);
  }

  // Prints the message that belongs to the given error code
  private void handleFileError(int errorCode){
      
      String currentErrorMessage = "";
      for (int i = 0; i < ERROR_MESSAGE.length; i++){
          // Codes are stored as strings and parsed back for the comparison. An unknown code leaves
          // the message empty.
          if(errorCode == Integer.parseInt(ERROR_MESSAGE[i][0])) {
            currentErrorMessage = ERROR_MESSAGE[i][1];
            break;
          }
      }
      System.out.println(currentErrorMessage);

  }

  // Standalone check of the query
  public static void main(String args []){
      
      // Runs the query on a fixed path. It prints the name, or prints null after the error
      // message.
      GetClusterNameFromConfigFile gp = new GetClusterNameFromConfigFile();
      Vector inp = new Vector();
      inp.addElement(new OiilActionInputElement ("configFileName", "/scratch/jdoe/share/cluster.txt"));
      String retVal=null;
      try {
        retVal = (String)gp.performQuery(inp);
        System.out.println( retVal);
        }
      catch (OiilQueryException q) {
        System.out.println(q.getMessage());
      }
   }
}/*end of class*/
