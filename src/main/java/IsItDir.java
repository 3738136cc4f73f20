/*
 * Reports as a Boolean whether the PathName input names an existing directory on the local file
 * system.
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class IsItDir implements OiilQuery {
  public IsItDir() {
  }
  public Object performQuery(Vector inputs)
  {
    String source = (String)retItem(inputs,"PathName");
    // A missing PathName makes retItem return null, and new File(null) throws
    // NullPointerException; a nonexistent path or a plain file gives false.
    File f = new File(source);
    if(f.isDirectory())
    	return new Boolean(true);
    else
        return new Boolean(false);    
  } 
  // Begin method retItem
  Object retItem(Vector inputs, String param)
  {

    // Position -1 means the named input is absent.
    int pos = OiixVectorOps.vectIndexOf(inputs, param);
    if(pos == -1)
      {
      return null;
      }
    OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
    return aie.getObject();
  }

  public static void main(String args[]) {
    IsItDir isdir = new IsItDir();

    Vector inputs = new Vector();
    inputs.addElement(new OiilActionInputElement("PathName", "/var/opt/oracle/foo"));
    Boolean retval = (Boolean) isdir.performQuery(inputs);
    System.out.println("Return Value is : " + retval);          
  }
}
