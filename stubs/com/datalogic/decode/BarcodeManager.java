/*
 * Stand-in for the Datalogic SDK (com.datalogic.decode, com.datalogic.device), no device behind it.
 * Only the members this project uses.
 */
package com.datalogic.decode;

public class BarcodeManager {

    /**
     * Ends the connection to the decoder service; the stand-in holds none.
     */
    public void release() {
    }
}
