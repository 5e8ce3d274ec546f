/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), no device behind it. Only the members this
 * project uses.
 */
package com.symbol.emdk;

public class EMDKResults {

    public enum STATUS_CODE {
        SUCCESS,
        FAILURE
    }

    public STATUS_CODE statusCode;

    public EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
