/*
 * Checks user equivalence across a list of nodes and reports the outcome as one string.
 * performQuery reads "nodeNames" through retItem and calls validateUserEquivalence. It returns
 * "SUCCESS" on true, "" on false, and the exception message framed by newlines on a
 * ClusterException. For a RemoteFileOperationException it returns the per-node messages joined by
 * spaces. main passes every command-line argument as a node name and prints the result.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.cluster.RemoteFileOperationException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
        * Validates user equivalence on the specified node(s).
        * Returns SUCCESS if equivalent, otherwise the collected error messages.
  */

public class ValidateUserEquiv implements OiilQuery
{
  private static final String ColonDeLimit  = ":";
  /**
   * Added to the message list for each node the exception has no status for.
   */
  private static final String UNKNOWN_HOST  = "unknown host";
  private static final String PCKT_LOSS     = " 100% packet loss";
  private static final String SUCC_MSG      = "SUCCESS";
  private static final String CLUST_EXP     = "CLUSTEREXCEPTION";
  
  /**
   * Runs once when the class loads. If oracle.srvm.debug is set, the scratch path plus ":" is put
   * in front of java.library.path and the tracing properties are turned on.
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
  }

  public Object performQuery(Vector vector)
  {
          List      upNodes     = new ArrayList();
          List      errNodes    = new ArrayList();
          List      errMsgList  = new ArrayList();
          List      expNodes    = new ArrayList();
          // Stays "" and is returned as is when the check returns false without throwing.
          String    RetMsg      = "";
          String    errMsg      = "";
          String    expMsg      = "";
          String    CurrNode    = "";
          boolean   flag        = false;
          String [] nodes       = (String [])retItem(vector, "nodeNames");

          String    DbgQ        ="";
          boolean   DbgFlag     = false;
          // Any value of the property, even an empty one, turns on the debug output.
          DbgQ = System.getProperty ("oracle.query.debug");
          if (DbgQ != null)
            DbgFlag = true;


          try
          {
            ClusterCmd Ccmd = new ClusterCmd();

        if (DbgFlag) {
      for (int i=0; i<nodes.length; i++)
              System.out.println("Nodes are "+nodes[i]);
    }
        flag = Ccmd.validateUserEquivalence(nodes);
    if (DbgFlag)
      System.out.println("Value of flag after validateUserEquivalence call returns "+ flag);

      if (flag)
      RetMsg = SUCC_MSG;

          }

          catch (ClusterException  ce)
          {
            errMsg = ce.getMessage();
            if (DbgFlag)
            {
      System.out.println("START OF CLUSTEREXCEPTION STACKTRACE");
      ce.printStackTrace();
      System.out.println("END OF CLUSTEREXCEPTION STACKTRACE");
      System.out.println("Error message is "+errMsg);
            }
      // For example, the message "x" becomes "\nx\n".
      RetMsg = "\n" + errMsg + "\n";
          }

          catch (RemoteFileOperationException  rfoe)
          {

      for (int i=0; i<nodes.length; i++)
      {
        CurrNode = nodes[i];
                        if (DbgFlag)
          System.out.println("Current Node is "+CurrNode);
                try
                {
        // Status 0 only records the node as up. Status 1 takes the node's error message and status
        // 2 takes its exception's message, each framed by newlines. Any other status adds nothing.
        int status = rfoe.getStatus(CurrNode);
        if (DbgFlag)
          System.out.println("status "+status+ " and message is "+rfoe.getMessage());
                        if (status ==  0)
          {
            flag= true;
            upNodes.add(CurrNode);
          }
                        if ( status ==  1 ||
               status ==  2)
                        {
          if (status == 1)
            {
        errMsg = "\n" + rfoe.getErrorMessage(CurrNode) + "\n";
              errMsgList.add(errMsg);
        errNodes.add(CurrNode);
            }
          else
            {
        expMsg = "\n" + rfoe.getException(CurrNode).getMessage() + "\n";
        errMsgList.add(expMsg);
        expNodes.add(CurrNode);
            }
        if (DbgFlag)
        {
                        System.out.println("START OF EXCEPTION STACKTRACE");
          rfoe.printStackTrace();
                        System.out.println("END OF EXCEPTION STACKTRACE");
                        System.out.println("Error message is "+errMsg);
        }
        flag = false;
              }
        }
        catch (NoSuchNodeException  nsne)
        {
        flag=false;
        errMsgList.add(UNKNOWN_HOST);
        }// catch NoSuchNodeException nsne
      } //for all nodes

                  // These sizes are used only for debug output and have no effect on the returned
                  // string.
                  int UpNodeSz    = upNodes.size();
            int DownNodeSz  = errNodes.size();
            int expNodeSz   = expNodes.size();
    if (DbgFlag)
    {
            System.out.println("Size of UpNodes is "+UpNodeSz);
          System.out.println("Size of errNodes is "+DownNodeSz);
        } // if debugFlag

            // The value returned in this path is only the joined per-node messages, UNKNOWN_HOST
            // for a node without a status, or "" when none were collected. For example, "\nm1\n"
            // and "\nm2\n" join to "\nm1\n \nm2\n".
            RetMsg = ConvertString(errMsgList, errMsgList.size());
         } // catch RemoteFileOperationException
           return RetMsg;
  }

  private String parseErrMsg(String Msg)
  {
    String          RetMsg    = "";
    // Keeps the last colon-separated token, lowercased and trimmed: "Host: Unknown Host " gives
    // "unknown host", and an empty Msg gives "".
    StringTokenizer st        = new StringTokenizer(Msg, ColonDeLimit);
    while (st.hasMoreTokens())
      RetMsg = st.nextToken();

    return(RetMsg.toLowerCase().trim());
  }

  /**
   * Joins the first Size elements with single spaces; a Size of 0 gives "".
   */
  private String ConvertString(List StrArry, int Size)
  {
    String RetStr = "";
    int    ListSz = Size;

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
  public static void main (String a[])
  {

     ValidateUserEquiv vue = new ValidateUserEquiv();
     Vector vector = new Vector();
     // Unlike a timeout-taking query, every argument here is a node name; no arguments give an
     // empty node array.
     String[] Nodes = new String[a.length];
     for (int tmp=0; tmp< a.length; tmp++)
     {
       Nodes[tmp] = a[tmp];
     }
     vector.addElement(new OiilActionInputElement("nodeNames", Nodes));
     // Every path in performQuery returns a String, so this cast holds.
     String RetStr = (String)vue.performQuery(vector);
     System.out.println("Return Value is : " + RetStr);

  }
}
