/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.scanner.led;

public class ScanLedManage {

    private static final ScanLedManage INSTANCE = new ScanLedManage();

    public static ScanLedManage getInstance() {
        return INSTANCE;
    }

    /**
     * The scan LED of the device, or null when it has none, as here.
     */
    public ScanLed getScanLed() {
        return null;
    }
}
