/*
 * Finds which of the given nodes run an ASM instance by running the clusterware srvctl tool once
 * per node and scanning its output. performQuery reads 'crshome_path' and 'nodes' through retItem
 * and builds a '<crshome>/bin/srvctl config asm -n <node>' command for each node. The command runs
 * through RunLocalUnixCommand, and a node is kept when its output has a line whose first token
 * starts with '+'. SRVCTLCMD is static, so each call reassigns it and all instances share it. The
 * result is a String array of node names, or null when inputs are missing or a command gives no
 * output.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Get ASM Instances from the cluster
 */

public class getClusterASMDbs implements OiilQuery {
  public static String WINSRVCTL = "srvctl.bat ";
  public static String UNIXSRVCTL = "srvctl ";
  public static String SRVCTLCMD = "";
  public String pathname = "";


//Split String into tokens given the delimiter.
  private String[] splitString(String Source,String separator)
  {
    // StringTokenizer treats a run of separators as one, so the array has no empty entries; e.g.
    // 'a  b' split on ' ' gives {a, b}.
    StringTokenizer strtok = new StringTokenizer(Source,separator);
    String []retArr=new String[strtok.countTokens()];
    int i=0;

    while (strtok.hasMoreTokens())
    {
      retArr[i]=strtok.nextToken().trim();
      i++;
    }
    return retArr;
  }


/**
    Gets the nodes running ASM Instances in the cluster
    @param inputs vector containing the variables for crshome_path and nodes
    @return returns array containing the nodes with ASM instances in the cluster
 */

  public Object performQuery( Vector inputs )
    throws OiilQueryException {
        String []env;
         String retVal[]= null;
         String command="";
         String dbCommand="";
         ArrayList retList = new ArrayList();
        String crshome =(String) retItem(inputs,"crshome_path");
        String []nodeList =(String []) retItem(inputs,"nodes");
    
        // Returns null, not an empty array, when the node list is missing or empty or the home is
        // missing.
        if (nodeList == null ||  nodeList.length == 0 || crshome == null)
            return retVal;


    //make sure that crsHome ends with separator char
     if (crshome != null && !crshome.equals("") )
      {
         if (!crshome.endsWith(File.separator)) {
           crshome = crshome + File.separator;
         }

      }

     int platID = OiixPlatform.getCurrentPlatform();

     //Windows
     if(platID==912)
       SRVCTLCMD = WINSRVCTL;
     else
       SRVCTLCMD = UNIXSRVCTL;

     env = new String[1];
     // ORACLE_HOME is the only environment entry, and only the non-Windows branch below passes it
     // to the command.
     env[0] = "ORACLE_HOME=" + crshome;

         String argument =  " config";
         command =  crshome + File.separator + "bin" + File.separator +
                                                             SRVCTLCMD + argument ;

         argument = "  asm -n ";

    int cnt = 0;
           for(int j=0;j<nodeList.length;j++)
           {
                // With crshome '/crs' and node 'n1' this builds '/crs//bin/srvctl  config  asm -n
                // n1', because crshome already ends in a separator when bin is appended.
                dbCommand = command + argument + nodeList[j].toString();
                RunLocalUnixCommand commandObject ;

                  if(platID == 912)
                       commandObject = new RunLocalUnixCommand(dbCommand, platID);
                  else
                    commandObject = new RunLocalUnixCommand(dbCommand ,env, platID);

        // outStore holds the command's output lines; null ends the whole query with null, dropping
        // nodes already found for earlier entries.
        String []configlines = commandObject.outStore;
        if (configlines == null)
            return null;
            String []configtokens = null;

                for (int k=0; k<configlines.length; k++)
                {
                    // A node is added once for each output line starting with '+', so a node with
                    // several such lines appears that many times.
                    configtokens = this.splitString(configlines[k].trim(),
                                                        " ");
                    // ASM instance names start with '+'
                    if(configtokens.length > 0 && configtokens[0].startsWith("+"))
                        retList.add(cnt++, nodeList[j].toString());

			               
                }
           }
                              // Copies the list in order; when no node matched, the result is an
                              // empty array rather than null.
                              retVal = new String[retList.size()];
                              for(int k=0; k < retList.size() ; k++)
                                  retVal[k] = retList.get(k).toString();

        return retVal;
  }


  public Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
  }


  public static void main(String []args) {

      getClusterASMDbs gp = new getClusterASMDbs();
      Vector inp = new Vector();	
         		              String []nodes = new String[2];
         		              nodes[0]="L";
         		              nodes[1]="a";
              inp.addElement(new OiilActionInputElement("crshome_path","d:\\oraclehomes\\db102"));
              inp.addElement(new OiilActionInputElement("nodes",nodes));
      String retVal[]= null;
      try {
       retVal = (String [])gp.performQuery(inp);
       for(int i=0;i<retVal.length;i++)
       {
         System.out.println(retVal[i]);
	}
      } catch (OiilQueryException q)
        {
          System.out.println(q.getMessage());
        }
  }

}
