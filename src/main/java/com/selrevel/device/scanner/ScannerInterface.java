/*
 * Contract each device driver meets: start with a listener, close, take trigger keys, and report
 * whether there is a scan key.
 */
package com.selrevel.device.scanner;

import android.content.Context;

interface ScannerInterface {

    boolean scannerInit(Context context, ScannerListener listener);

    boolean scannerClose();

    void scannerKeyDown(int keyCode);

    void scannerKeyUp(int keyCode);

    boolean hasScanKey();

}
