/*
 * Checks whether a list of named nodes respond within a timeout and returns a String array of
 * outcome messages. performQuery reads "nodeNames" and "TimeOut" from the input vector through
 * retItem, sets the OS-specific packet-loss marker in pcktLoss, then calls areNodesAlive. A true
 * result gives ["SUCCESS"] and a ClusterException gives ["CLUSTEREXCEPTION"]. A
 * RemoteFileOperationException is examined node by node: nodes are sorted by status and error text
 * into lists, which ConvertString joins into summary strings. main builds the input vector from
 * command-line arguments, the last of which is the timeout.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.cluster.NodeLivenessEvent;
import oracle.ops.mgmt.cluster.NodeLivenessListener;
import oracle.ops.mgmt.cluster.RemoteFileOperationException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Queries the status of a given list of nodes.
 * Users must provide a list of nodes, and a timeout value for the operation.
 *
 */

public class IsNodeAvail implements OiilQuery
{
  private static final String ColonDeLimit= ":";
  /**
   * Matched as a prefix of per-node error text, and also added as a message on its own when the
   * exception has no entry for a node.
   */
  private static final String UNKNOWN_HOST= "ping: unknown host ";
  /**
   * These names are compared case-insensitively with os.name to choose which packet-loss wording
   * to look for.
   */
  private static final String WINDOWS_NT_OS_NAME     = "Windows NT";
  private static final String WINDOWS_64_OS_NAME     = "Windows 64-bit";
  private static final String WINDOWS_2000_OS_NAME   = "Windows 2000";
  private static final String WINDOWS_XP_64_OS_NAME  = "Windows XP";
  private static final String WINDOWS_95_OS_NAME     = "Windows 95";
  private static final String WINDOWS_ME_OS_NAME     = "Windows Me";
  private static final String WINDOWS_2003_OS_NAME   = "Windows 2003";
  private static final String WINDOWS_98_OS_NAME     = "Windows 98";
  private static final String SUCC_MSG               = "SUCCESS";
  private static final String CLUST_EXP              = "CLUSTEREXCEPTION";
  private static final String osname;
  /**
   * Runs once when the class loads. If oracle.srvm.debug is set to any value, the scratch path
   * plus ":" is put in front of java.library.path and the tracing properties are turned on.
   */
  static
  {
                String      DbgSrvm;
        String      getCurrEnv, setNewEnv;

                DbgSrvm = System.getProperty ("oracle.srvm.debug");
                if (DbgSrvm != null) {
                  getCurrEnv=System.getProperty("java.library.path");
                  setNewEnv=System.getProperty("oracle.installer.scratchPath")+":";
                  System.setProperty("java.library.path",setNewEnv+getCurrEnv);
                  System.setProperty("TRACING.ENABLED","TRUE");
                  System.setProperty("TRACING.LEVEL","2");
                  }
          osname = System.getProperty("os.name");
  }

  /**
   * Set again on every performQuery call before it is read, so it always holds the marker for the
   * current OS.
   */
  String    pcktLoss            = "";


  public Object performQuery(Vector vector)
  {
          List      upNodes     = new ArrayList();
          List      errNodes    = new ArrayList();
          List      expNodes    = new ArrayList();
          List      RetMsg      = new ArrayList();
          String    errMsg      = "";
          String    CurrNode    = "";
          boolean   flag        = false;
          String [] nodes       = (String [])retItem(vector, "nodeNames");
          // TimeOut must be a decimal integer string, because Integer.parseInt throws
          // NumberFormatException otherwise and none of the catches below handle it.
          String    timeout     = (String)retItem(vector, "TimeOut");
          String    DbgQ        ="";
          boolean   DbgFlag     = false;
          // Any value of the property, even an empty one, turns on the debug output.
          DbgQ = System.getProperty ("oracle.query.debug");
          if (DbgQ != null)
            DbgFlag = true;

         // For example, os.name "Windows 2000" selects "100% loss", while "Linux" selects " 100%
         // packet loss", which has a leading space.
         if (osname.equalsIgnoreCase(WINDOWS_NT_OS_NAME) ||
             osname.equalsIgnoreCase(WINDOWS_64_OS_NAME) ||
             osname.equalsIgnoreCase(WINDOWS_2000_OS_NAME)||
             osname.equalsIgnoreCase(WINDOWS_XP_64_OS_NAME) ||
             osname.equalsIgnoreCase(WINDOWS_95_OS_NAME) ||
             osname.equalsIgnoreCase(WINDOWS_ME_OS_NAME) ||
             osname.equalsIgnoreCase(WINDOWS_2003_OS_NAME) ||
             osname.equalsIgnoreCase(WINDOWS_98_OS_NAME)) {
             pcktLoss="100% loss";
          } else {
             pcktLoss=" 100% packet loss";
          }
          try
          {

            ClusterCmd Ccmd = new ClusterCmd();
            // The listener is built every time but passed only in debug mode; otherwise
            // areNodesAlive gets null.
            NodeLivenessListener lsnr = new lsnrImpl();
            if (DbgFlag) {
              for (int i=0; i<nodes.length; i++)
                    System.out.println("Nodes are "+nodes[i]);
              System.out.println("Timeout value is "+timeout);
            }
            if (DbgFlag) {
              System.out.println("Value of flag before we call areNodesAlive "+flag);
              flag = Ccmd.areNodesAlive(nodes, Integer.parseInt(timeout), lsnr);
            }
            else {
              flag = Ccmd.areNodesAlive(nodes, Integer.parseInt(timeout), null);
            }
            if (DbgFlag)
              System.out.println("Value of flag after the areNodesAlive call returns "+ flag);

            // If areNodesAlive returns false without throwing, nothing is added and the returned
            // array is empty.
            if (flag)
               RetMsg.add(SUCC_MSG);
          }

          catch (ClusterException  ce) {
            errMsg = ce.getMessage();
            if (DbgFlag)
            System.out.println("In Cluster Exception");
            RetMsg.add(CLUST_EXP);
          }

          catch (RemoteFileOperationException  rfoe)
          {

            // Each input node is looked up in the exception; its status decides which list, if
            // any, it joins.
            for (int i=0; i<nodes.length; i++)
              {
                CurrNode = nodes[i];
                if (DbgFlag) {
                  System.out.println("Current Node is "+CurrNode);
                         System.out.println("In RemoteFileOperation Exception");
                }

         try
                {
                 int status = rfoe.getStatus(CurrNode);

                if (DbgFlag)
                  System.out.println("status "+status+ " and message is "+rfoe.getMessage());

                        // Status 0 adds the node to upNodes; statuses 1 and 2 examine the node's
                        // error text; any other status leaves the node out of every list.
                        if (status == 0)
                         {
                                flag= true;
                                upNodes.add(CurrNode);
                         }
                               if ( status == 1 ||
                        status == 2)
                        {
                errMsg = rfoe.getErrorMessage(CurrNode);
                if (DbgFlag)
                                  System.out.println("Error message is "+errMsg);
                          flag = false;
          // A node can land in both errNodes and expNodes if its text starts with the unknown-host
          // prefix and also contains pcktLoss.
          if ( errMsg.startsWith(UNKNOWN_HOST))
             errNodes.add(CurrNode);

                                // For example, text ending "0 received, 100% packet loss" contains
                                // " 100% packet loss", so on a non-Windows host the node goes to
                                // expNodes.
                                if (errMsg.indexOf(pcktLoss) != -1)
                        expNodes.add(CurrNode);
      }
         }

         catch (NoSuchNodeException  nsne)
         {
          flag=false;
          // Added once for each node the exception has no status for, so the array can hold this
          // string several times.
          RetMsg.add(UNKNOWN_HOST);
         }
       }

        // UpNodeSz is only printed; up nodes never appear in the returned array.
        int UpNodeSz    = upNodes.size();
        int DownNodeSz  = errNodes.size();
        int expNodeSz   = expNodes.size();
  if (DbgFlag)
  {
          System.out.println("Size of UpNodes is "+UpNodeSz);
        System.out.println("Size of errNodes is "+DownNodeSz);
        System.out.println("Size of expNodes is "+expNodeSz);
  }
          // For example, errNodes [n1, n2] produce "Unknown hosts : n1 n2".
          if (DownNodeSz > 0)
      RetMsg.add("Unknown hosts : " + ConvertString(errNodes, DownNodeSz));

        if (expNodeSz > 0)
      RetMsg.add("Exception Nodes : " + ConvertString(expNodes, expNodeSz));
       }

                        // The result holds "SUCCESS" or "CLUSTEREXCEPTION" alone, or any
                        // unknown-host entries followed by the two summaries in that order.
                        String [] RetAry = new String [RetMsg.size()];
    RetAry = (String [])RetMsg.toArray(RetAry);

    return RetAry;
  }


  /**
   * Listener that prints the liveness status reported for each node.
   */

  private class lsnrImpl implements NodeLivenessListener
  {
    /**
     * Prints each liveness event; it is installed only when debug output is on.
     */
    public void updateStatus(NodeLivenessEvent event)
    {
      System.out.println("NodeLivenessListenerImpl: node=" + event.getNode()
                + " liveness status=" + event.isAlive());
    }
  }

  /**
        * This Method is used for Parsing the Error Message and retrieving the
        * ErrorMessage.
  */

  private String parseErrMsg(String Msg, String nName)
  {
          String          RetMsg;

    RetMsg = "";
    // Returns the second colon-separated token if there is one, else the first: "a:b:c" gives "b"
    // and "abc" gives "abc". An empty or all-colon Msg makes nextToken throw
    // NoSuchElementException.
    StringTokenizer st = new StringTokenizer(Msg, ColonDeLimit);
    RetMsg = st.nextToken();
    if (st.hasMoreTokens())
    RetMsg = st.nextToken();
    return RetMsg;
  }

  /**
   * Joins the first Size elements with single spaces: [a, b, c] with Size 3 gives "a b c", and a
   * Size of 0 or less gives "".
   */
  private String ConvertString(List StrArry, int Size)
  {
          String          RetStr;
    int             ListSz;

          RetStr = "";
    ListSz = Size;
    if(ListSz > 0)
  {
      RetStr = (String)StrArry.get(0);
    for(int i = 1; i < ListSz; i++)
      RetStr = RetStr + " " + StrArry.get(i);

    }
    return RetStr;
  }


  /**
   * Function to retrieve the object item from a vector.
   *
   * @param vector Vector containing parameter information for the query to be performed.
   * @param name   Name of the Vector key.
   * @return The Object contents of the vector Key.
   */
  Object retItem(Vector vector, String name)
  {
    // Returns null when no element has this key; otherwise it returns the object held by the
    // matching input element.
    int i = OiixVectorOps.vectIndexOf(vector, name);
    if(i == -1)
    {
      return null;
    }
    else
    {
      OiilActionInputElement oiilactioninputelement = (OiilActionInputElement)vector.elementAt(i);
      return oiilactioninputelement.getObject();
    }
  }
        /**
         * Every argument except the last is a node name and the last is the timeout, so "n1 n2 30"
         * checks n1 and n2 with timeout "30". With no arguments, the array size is -1 and
         * NegativeArraySizeException is thrown.
         */
        public static void main(String[] args)
        {
     int tmp=0;
     IsNodeAvail isnavail = new IsNodeAvail();
     Vector vector = new Vector();
     String[] Nodes = new String[args.length-1];
     for (; tmp< args.length-1; tmp++)
     {
       Nodes[tmp] = args[tmp];
     }

     vector.addElement(new OiilActionInputElement("nodeNames", Nodes));
     // After the loop, tmp equals args.length-1, so this reads the last argument.
     vector.addElement(new OiilActionInputElement("TimeOut", args[tmp]));
     String[] TestList = (String[])isnavail.performQuery(vector);
     for (tmp=0; tmp < TestList.length; tmp++)
     {
   System.out.println(TestList[tmp]);
     }

        }
}
