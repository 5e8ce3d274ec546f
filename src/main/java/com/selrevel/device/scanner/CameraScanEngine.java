/*
 * Scanner variant without a hardware trigger. Each key-down launches the ZXing camera scan
 * activity from the Activity saved at init. The scan result goes back to that Activity as an
 * activity result, not through a listener.
 */
package com.selrevel.device.scanner;

import android.app.Activity;
import android.content.Context;

import com.google.zxing.integration.android.IntentIntegrator;

public class CameraScanEngine  implements ScannerInterface {

    private Activity activity = null;

    public boolean scannerInit(Context context, ScannerListener listener) {
        // The context must be an Activity, or this cast throws ClassCastException. The listener is
        // not kept.
        activity = (Activity) context;
        return true;
    }

    public boolean scannerClose() {
        activity = null;
        return true;
    }

    @Override
    public boolean hasScanKey() {
        return false;
    }

    public void scannerKeyDown(int keyCode) {
        // Needs scannerInit first, because scannerClose sets the activity back to null.
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.initiateScan();
    }

    public void scannerKeyUp(int keyCode) {

    }


}
