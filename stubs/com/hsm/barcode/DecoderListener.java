/*
 * Stand-in for the Honeywell decoder library (com.hsm.barcode), no device behind it. Only the
 * members this project uses.
 */
package com.hsm.barcode;

/**
 * Asked by the decoder while it waits for a barcode: false ends the wait.
 */
public interface DecoderListener {
    boolean onKeepGoingCallback();

    boolean onMultiReadCallback();
}
