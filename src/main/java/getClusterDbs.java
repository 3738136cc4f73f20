/*
 * Lists the cluster's databases by parsing srvctl output. performQuery runs '<crshome>/bin/srvctl
 * config' once and takes the first token of each non-blank line as a database name. It then runs
 * 'srvctl config database -d <last token>' for that line and parses the second command's output.
 * For each database it appends three entries to one flat list: the name, the last token of the
 * final output line with three or more tokens, and a colon-joined list of the third-from-last
 * tokens of all such lines. The caller therefore reads the result as triples, unless an 'ORA-'
 * value cuts the query short.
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
 * Get the databases and their Instances from the cluster
 */

public class getClusterDbs implements OiilQuery {
  public static String WINSRVCTL = "srvctl.bat ";
  public static String UNIXSRVCTL = "srvctl ";
  public static String SRVCTLCMD = "";
  public String pathname = "";


//Split String into tokens given the delimiter.
  private String[] splitString(String Source,String separator)
  {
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
    Gets the DB Instances and database name from the cluster
    @param inputs vector containing the variables for crshome_path
    @return returns array containing the Database Names, DB instances & node lists in the cluster
    @exception  OiilQueryException if the DB Instance is not found
 */

  public Object performQuery( Vector inputs )
    throws OiilQueryException {
        String command="";
         String dbCommand="";
         String argument =  " config";
         String []env;
         ArrayList retList = new ArrayList();
         String [] finalRetList= null;
         String retVal[]= null;

        // A null crshome skips the separator fix, so the literal 'null' ends up in both the
        // command path and ORACLE_HOME.
        String crshome =(String) retItem(inputs,"crshome_path");

    //make sure that crsHome ends with separator char
     if (crshome != null && !crshome.equals("") )
      {
         if (!crshome.endsWith(File.separator)) {
           crshome = crshome + File.separator;
         }

      }

     env = new String[1];
     env[0] = "ORACLE_HOME=" + crshome;

     int platID = OiixPlatform.getCurrentPlatform();
     RunLocalUnixCommand commandObject;
          //Windows
     if(platID == 912)
     {
                 command = crshome + File.separator + "bin" + File.separator +
                                                      WINSRVCTL + argument ;
           commandObject = new RunLocalUnixCommand(command, platID);
     }
     else
     {
          command    = crshome + File.separator + "bin" + File.separator +
                                                              UNIXSRVCTL + argument ;

          commandObject = new RunLocalUnixCommand(command ,env, platID);
     }



       String []lines = commandObject.outStore;
       // Without output from the listing command the query fails at once, before any per-database
       // command runs.
       if (lines == null)
         throw new OiilQueryException("ClusterException", "ClusterException_desc");
       String []tokens = null;
       int tokenLen = 0;


       argument = "  database -d ";
       int cnt = 0;


       for (int j=0; j<lines.length; j++)
       {

         tokens = this.splitString(lines[j].trim(),
                                                        " ");
         // Only a whitespace-only line gives zero tokens; it is skipped so tokens[0] below exists.
         if (tokens.length == 0)
           continue;

         if(platID == 912)
        {
            retList.add(cnt++, tokens[0]);
        }
        else
        {
        retList.add(cnt++, tokens[0]);
        }

         tokenLen = tokens.length;
         if (tokenLen >= 1) {
           // With crshome '/crs' and a line 'orcl' this gives '/crs//bin/srvctl  config  database
           // -d orcl'.
           dbCommand = command + argument + tokens[tokenLen - 1];

           RunLocalUnixCommand commandObject2 ;
           if(platID == 912)
             commandObject2 = new RunLocalUnixCommand(dbCommand, platID);
           else
             commandObject2 = new RunLocalUnixCommand(dbCommand ,env, platID);


         String []configlines = commandObject2.outStore;
         String []configtokens = null;
         int configtokenLen = 0;
         // Sized at three slots per output line, at least three, but only slots 0 to 2 are
         // written, and each qualifying line overwrites them, so the last such line decides them.
         retVal = new String[Math.max(configlines.length, 1)*3];
         retVal[0] = retVal[1] = retVal[2] = "";
         String nodeList = "";

         for (int k=0; k<configlines.length; k++)
         {
            configtokens = this.splitString(configlines[k].trim(),
                                                        " ");

            configtokenLen = configtokens.length;
            if (configtokenLen >= 3)
            {
              retVal[0] = configtokens[configtokenLen - 2];
              retVal[1] = configtokens[configtokenLen - 1];
              retVal[2] = configtokens[configtokenLen - 3];
              // For output lines 'a b c' and 'd e f', nodeList becomes ':a:d' and retVal ends as
              // {e, f, d}; the leading colon is stripped below, giving the triple entries name, f,
              // 'a:d'.
              nodeList =  nodeList.concat(":" + retVal[2]);

            }
          }
           retList.add(cnt++, retVal[1]);
           if (nodeList.length() > 0)
             nodeList = nodeList.substring(1);
           retList.add(cnt++, nodeList);

           // An 'ORA-' text in the last token stops the loop. With slot 0 still empty, no line had
           // three tokens and the query throws. Otherwise only this database's three-slot array is
           // returned, dropping the list built so far.
           if((retVal != null && retVal.length > 1
               && retVal[1].indexOf("ORA-") >= 0) || retVal == null)
           {
             //database does not exist
            if(retVal[0].length() == 0)
            {
              //no instances for this db
              String exceptionDesc = "ClusterException_desc";
              throw new OiilQueryException("ClusterException", exceptionDesc);
            }

            return retVal;
          }


          }
       }
          // Each list entry is converted with toString into the final String array, preserving the
          // name, value, node-list order.
          finalRetList = new String[retList.size()];
          for(int bk=0; bk < retList.size() ; bk++)
          {  
             finalRetList[bk] = retList.get(bk).toString();
          }
          return finalRetList;
  }


  public Object retItem( Vector v, String tag ) {
   OiilActionInputElement aie;
   int pos = OiixVectorOps.vectIndexOf( v, tag );

   if ( pos == -1 ) return null;
   aie = (OiilActionInputElement)v.elementAt( pos );
   return aie.getObject( );
  }


  public static void main(String []args) {

      getClusterDbs gp = new getClusterDbs();
      Vector inp = new Vector();
        inp.addElement(new OiilActionInputElement("crshome_path","/oradbhome/oracle/product/10.2.0/crs/"));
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
