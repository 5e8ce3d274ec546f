/*
 * Stand-in for the Datalogic SDK (com.datalogic.decode, com.datalogic.device), no device behind it.
 * Only the members this project uses.
 */
package com.datalogic.device;

public class ErrorManager {

    public static void enableExceptions(boolean enable) {
    }

    /**
     * The error of the last failed call; no call fails here, so null.
     */
    public static Exception getLastError() {
        return null;
    }
}
