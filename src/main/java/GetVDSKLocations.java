/*
 * Returns the voting disk paths of a cluster home as a string array headed by a status word.
 * performQuery picks one of two routes from the crsversion input: for 10.1.0.2.0, which is also
 * the default when the input is missing or blank, it runs a shell script from the installer's
 * native library directory; for any other version it asks ClusterInfo for the vote disk locations.
 * retItem reads the named inputs and main feeds both from the command line.
 */
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.cluster.VoteDiskInfo;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class GetVDSKLocations implements OiilQuery {

    public static final String SuccMsg      = "SUCCESS";
    /**
     * The trailing space separates the script name from the home argument appended after it.
     */
    public static String  VDSKSH       = "vdsk10102.sh ";
    public static String chmodCmd   = "/bin/chmod 555 " ;
 
    public GetVDSKLocations() {
    }

    public Object performQuery(Vector inputs) throws OiilQueryException {

        // Begin method performQuery
        // The inputs are the CRS Home and the CRS version
        
        String crsHome = (String) retItem(inputs, "oracleHome");
        String crsVersion = (String) retItem(inputs, "crsversion");
        if (crsVersion == null || crsVersion.trim().length() == 0) {
            crsVersion = "10.1.0.2.0";
        }
        String result [] = null;
        if (crsVersion.equals("10.1.0.2.0")) {
            // Requires the oracle.installer.NatLibDir system property; the script name is appended
            // straight to it, so the value must end in a separator. Example: "/opt/lib/" and home
            // "/u01/crs" give "/opt/lib/vdsk10102.sh /u01/crs".
            String pathName = new String(System.getProperty("oracle.installer.NatLibDir"));
            String command = pathName + VDSKSH + crsHome;
            String env[] = {"ORACLE_HOME=" + crsHome };
            int platID = OiixPlatform.getCurrentPlatform();
            String exePermCmd = chmodCmd + pathName + "/" + VDSKSH ;
            // The chmod 555 command object is built before the script one; both get an environment
            // holding only ORACLE_HOME set to the home.
            RunLocalUnixCommand commandObject = new RunLocalUnixCommand(exePermCmd, env, platID);
            commandObject = new RunLocalUnixCommand(command, env, platID);
            String[] lines = commandObject.outStore;
            // A null outStore is taken as failure; otherwise only the first output line is
            // returned, as {"SUCCESS", line}.
            if (lines == null) {
                result = new String[2];
                result[0] = "ERROR";
                result[1] = null;
            }
            else {
                result = new String[2];
                result[0] = SuccMsg;
                result[1] = lines[0];
            }
        }
        else {
            try {
                Version v = new Version();
                ClusterInfo clusterObj = new ClusterInfo(crsHome, v);
                VoteDiskInfo[] vdskObj = clusterObj.getVoteDiskLocations();
                // A null array leaves result null, so the method returns null rather than an ERROR
                // array.
                if (vdskObj != null) {
                    result = new String[vdskObj.length + 1]; 
                    int idx = 0;
                    result[idx++] = SuccMsg; 

                    for (int i = 0; i < vdskObj.length; i++) {
                        result[idx++] = vdskObj[i].getPath();
                    }
                }
            }
            catch (ClusterInfoException ciexcep) {
                String errMsg = ciexcep.getMessage();
                String RetMsg[] = new String[2];
                RetMsg[0] = "ERROR";
                RetMsg[1] = errMsg;
                return RetMsg;
            }
        }
        return result;
    }

    // Begin method retItem
    Object retItem(Vector inputs, String param) {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if (pos == -1) {
            return null;
        }
        OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
        return aie.getObject();
    }

    public static void main(String args[]) {
        GetVDSKLocations obj = new GetVDSKLocations();

        Vector inputs = new Vector();
        String retval[] = null;

        try {
            inputs.addElement(new OiilActionInputElement("oracleHome", args[0]));
            // Both arguments are required: args[0] is the home and args[1] the version.
            inputs.addElement(new OiilActionInputElement("crsversion", args[1]));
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
