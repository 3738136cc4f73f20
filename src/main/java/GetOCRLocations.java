/*
 * Looks up the primary and mirror OCR locations through ClusterInfo and returns them to the
 * installer query caller as a string array. performQuery reads the oracleHome input with retItem,
 * and main runs the query once with the home given as the first argument.
 */
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.OCRInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class GetOCRLocations implements OiilQuery {
    private static final String SuccMsg     = "SUCCESS";

    public GetOCRLocations() {
    }

    public Object performQuery(Vector inputs) throws OiilQueryException {

        // Begin method performQuery
        // The only input is the CRS Home
        try {
            String crsHome = (String) retItem(inputs, "oracleHome");
            Version v = new Version();
            ClusterInfo clusterObj = new ClusterInfo(crsHome, v);
            // The lookup is a static call taking only the Version object; a ClusterInfoException
            // from here or from the constructor above is caught below.
            OCRInfo ocrObj = ClusterInfo.getOCRLocations(v);
            String ocrPrimaryDiskLocation = ocrObj.getDisk();           // Primary location of the OCR
            String ocrMirrorDiskLocation = ocrObj.getMirrorDisk();  // Mirror location of the OCR
 
            // The success layout is fixed at three slots: status, primary location, mirror
            // location, each value placed as the getters returned it.
            String ocrLocations[] = new String[3];
            ocrLocations[0] = SuccMsg; ocrLocations[1] = ocrPrimaryDiskLocation; ocrLocations[2] = ocrMirrorDiskLocation;
            return ocrLocations;
        } // end try
        catch (ClusterInfoException ciexcep) {
            String errMsg = ciexcep.getMessage();
            // The failure layout is two slots, {"ERROR", message}, so callers tell the two shapes
            // apart by slot 0.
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

    public static void main(String args[]) {
        GetOCRLocations obj = new GetOCRLocations();

        Vector inputs = new Vector();
        String retval[] = null;

        try {
            // args[0] must be present; it becomes the oracleHome input.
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
