/*
 * Reads the node-to-VIP map through ClusterInfo for the cluster home passed as the oracleHome
 * input and turns it into a string array for the caller. performQuery uses retItem to pull that
 * input, then builds either a SUCCESS array of key=value entries or a two-slot ERROR array.
 * ProcErrMsg stands apart: it reduces a remote-command error text to one of the fixed UI status
 * words. main runs the query once from the command line.
 */
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class GetNodeVipMapData implements OiilQuery {
    
   /* Messages that might be returned by Java Classes */
    private static final String NoPerm = "permission denied";
    private static final String NoHost = "unknown host";
    private static final String NoConn = "Connection refused";
   
   /* Messages that will be displayed by the UI for each node */
    private static final String OpenFailMsg = "NODENOTAVAIL";
    /**
     * Status words that ProcErrMsg can return; ENVIRNMTERR is its default when none of the known
     * texts match.
     */
    private static final String PermFailMsg = "ACCESSDENIED";
    private static final String ConnRefused = "CONNREFUSED";
    private static final String EnvErrMsg   = "ENVIRNMTERR";
    private static final String SuccMsg     = "SUCCESS";

    public GetNodeVipMapData() {
    }

    public Object performQuery(Vector inputs) throws OiilQueryException {

        // Begin method performQuery
        // The input is the CRS Home
        try {
            String crsHome = (String) retItem(inputs, "oracleHome");
            Version v = new Version();
            ClusterInfo clusterObj = new ClusterInfo(crsHome, v);
            HashMap mapObj = clusterObj.getNodeVIPMap();
            // An empty map gives {"ERROR", null}, so callers see ERROR with no message; a
            // ClusterInfoException gives ERROR with its message instead.
            if (mapObj.isEmpty()) {
                String output[] = { "ERROR", null };
                return output;
            }
            Set keys = mapObj.keySet();
            Iterator iteratorObj = keys.iterator();
            // One slot per map entry plus slot 0 for the status; entries follow the HashMap's
            // iteration order, which is not sorted. Example: a single entry node1 -> node1-vip
            // yields {"SUCCESS", "node1=node1-vip"}.
            String result[] = new String[keys.size() + 1];
            result[0] = SuccMsg;
            int idx = 1;
            while (iteratorObj.hasNext()) {
                String curKey = (String)iteratorObj.next();
                String curVal = (String)mapObj.get(curKey);
                result[idx++] = curKey + "=" + curVal;
            }
            return result;
        } // end try
        catch (ClusterInfoException ciexcep) {
            String errMsg = ciexcep.getMessage();
            String RetMsg[] = new String[2];
            RetMsg[0] = "ERROR";
            RetMsg[1] = errMsg;
            return RetMsg;
        }
    } // end method performQuery
    
    // Begin method retItem
    Object retItem(Vector inputs, String param) {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if (pos == -1) {
            return null;
        }
        OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
        return aie.getObject();
    }

    public String ProcErrMsg(String MsgToProcess) {
        String RetErrMsg = EnvErrMsg;

        // Takes the second line if there is one, else the first; an empty message throws
        // NoSuchElementException from nextToken.
        StringTokenizer st = new StringTokenizer(MsgToProcess, "\n");
        String val = st.nextToken();
        if (st.hasMoreTokens()) {
            val = st.nextToken();
        }
        // Within that line, keeps the text after the first colon if there is one, and below, the
        // text after the first period of that part.
        StringTokenizer st1 = new StringTokenizer(val, ":");
        String val1 = st1.nextToken();
        if (st1.hasMoreTokens()) {
            val1 = st1.nextToken();
        }

        StringTokenizer st2 = new StringTokenizer(val1, ".");
        String val2 = st2.nextToken();
        if (st2.hasMoreTokens()) {
            val2 = st2.nextToken();
        }
        System.out.println("val2 is " + val2);

        // Checks run in order and later matches overwrite earlier ones. Example: "rsh
        // failed\nnode1: Connection refused" gives val1 " Connection refused", which trimmed
        // matches NoConn, so CONNREFUSED is returned.
        if (val2.trim().equalsIgnoreCase(NoPerm)) {
            RetErrMsg = PermFailMsg;
        }
        if (val1.trim().equalsIgnoreCase(NoHost)) {
            RetErrMsg = OpenFailMsg;
        }
        if (val1.trim().equalsIgnoreCase(NoConn)) {
            RetErrMsg = ConnRefused;
        }

        return RetErrMsg;
    }

    public static void main(String args[]) {
        GetNodeVipMapData obj = new GetNodeVipMapData();

        Vector inputs = new Vector();
        String retval[] = null;

        try {
            inputs.addElement(new OiilActionInputElement("oracleHome", args[0]));
            retval = (String[])obj.performQuery(inputs);

            if (retval != null) {
                for (int i = 0; i < retval.length; i++) {
                    System.out.println("retval[" + i + "]:" + retval[i]);
                }
            } else {
                System.out.println("Return Value is null: " + retval);
            }
        } catch (OiilQueryException oe) {
        }
    }
}
