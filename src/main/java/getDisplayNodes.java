import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class returns the node names of a node list for a cluster installation.
 * Each entry of the list holds the node name followed by a '|' separator;
 * the part before the first '|' is returned.
 */
public class getDisplayNodes implements OiilDescQuery
{
  public getDisplayNodes () {
  }

  public String getDescription(Vector inputs)
  {
    String descStr=OiActionWin32Res.getString("getDisplayNodes_desc");
    return descStr;
  }

  public Object performQuery( Vector inputs ) throws OiilQueryException
  {
	String []retVal={""};
    	String []nodeList = (String []) retItem(inputs,"nodeList");

    	if (nodeList != null){
		int arraysize=nodeList.length;
		retVal= new String[arraysize];
	       	for(int i=0;i<arraysize;i++){
		for( int j=0;j<nodeList[i].length();j++){
			char ch=nodeList[i].charAt(j);
			if(ch=='|'){
			String nodename=nodeList[i].substring(0,j);
			retVal[i]=nodename;
		      j=nodeList[i].length();
			}
		}
		} // end of loop


	} // end of if
	if(retVal!=null && retVal.length > 0){

	if(retVal[0]==null) retVal[0]="";
	}
	return retVal;	
  }

    Object retItem( Vector v, String tag ) {
  	OiilActionInputElement aie;
  	int pos = OiixVectorOps.vectIndexOf( v, tag );
  
  	if ( pos == -1 ) return null;
  	aie = (OiilActionInputElement)v.elementAt( pos );
  	return aie.getObject( );
    }

}
