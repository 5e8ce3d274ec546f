/*
 * Stand-in for the Honeywell decoder library (com.hsm.barcode), no device behind it. Only the
 * members this project uses.
 */
package com.hsm.barcode;

public class DecoderException extends Exception {

    private final int errorCode;

    public DecoderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
