/*
 * Asks the cluster layer whether a directory is writable on a given node, taking the node and path
 * from the nodeName and PathName inputs.
 */
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class IsDirWrite implements OiilQuery {
  public IsDirWrite() {
  }
  public Object performQuery(Vector inputs)
  {
	  
	  boolean flag = false;
	  String nodeName = (String)retItem(inputs,"nodeName");
      String pathName = (String)retItem(inputs,"PathName");	 
  	  String OpenFailMsg = "NOTWRITEABLE" ;
  	  String SuccMsg = "SUCCESS" ;
  	  // Starts as NOTWRITEABLE, so both a false answer and a ClusterException yield it; only a
  	  // true result from isDirWritable turns it into SUCCESS.
  	  String RetMsg = OpenFailMsg ;
  	  
  	try {
	  ClusterCmd Ccmd = new ClusterCmd();
	  flag = Ccmd.isDirWritable(nodeName,pathName);
	  if(flag)
	  	RetMsg = SuccMsg ;
    
  	}
  	catch (ClusterException ce) {
  			// The exception is printed and not rethrown, so callers get the NOTWRITEABLE string
  			// instead of an exception.
  			ce.printStackTrace();	
  			System.out.println("Caught ClusterException " + ce.getMessage());
	  		     
  	}
  
	return RetMsg;
    
  } 
  // Begin method retItem
  Object retItem(Vector inputs, String param)
  {

    // A missing input gives null, which is passed on to isDirWritable as is.
    int pos = OiixVectorOps.vectIndexOf(inputs, param);
    if(pos == -1)
      {
      return null;
      }
    OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
    return aie.getObject();
  }

  public static void main(String args[]) {
    IsDirWrite iswrite = new IsDirWrite();

    Vector vector = new Vector();
	vector.addElement(new OiilActionInputElement("nodeName", "node1.example"));	
    vector.addElement(new OiilActionInputElement("PathName", "/private/qatest/crsi"));	
    String retval = (String) iswrite.performQuery(vector);
    System.out.println("Return Value is : " + retval);          
  }
}
