/*
 * Stand-in for the Panasonic Toughpad SDK (com.panasonic.toughpad.android.api), no device behind
 * it. Only the members this project uses.
 */
package com.panasonic.toughpad.android.api.barcode;

import java.util.concurrent.TimeoutException;

public class BarcodeReader {

    private boolean enabled;

    BarcodeReader() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable(long timeout) throws BarcodeException, TimeoutException {
        enabled = true;
    }

    public void pressSoftwareTrigger(boolean press) throws BarcodeException {
    }
}
