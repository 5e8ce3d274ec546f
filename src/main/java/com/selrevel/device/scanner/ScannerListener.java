/*
 * Callback that device drivers use to deliver each decoded barcode as a string.
 */
package com.selrevel.device.scanner;

public interface ScannerListener {
    void onScan(String barcode);
}
