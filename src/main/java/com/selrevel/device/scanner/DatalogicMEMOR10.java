/*
 * Configures the scanner through the vendor BarcodeManager. Decodes are delivered as broadcast
 * intents with a fixed action and category, and keyboard output is off. A receiver registered for
 * that action passes each barcode, with a trailing line break removed, to the listener. Key-down
 * sends START_DECODE and key-up sends STOP_DECODE, with a flag so that held or repeated key-downs
 * start only one decode. Init must run before the key methods or close, because they use the
 * context, receiver and manager it sets.
 */
package com.selrevel.device.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.datalogic.decode.BarcodeManager;
import com.datalogic.decode.configuration.IntentDeliveryMode;
import com.datalogic.decode.configuration.ScannerProperties;
import com.datalogic.device.ErrorManager;

public class DatalogicMEMOR10 implements ScannerInterface {
    private BroadcastReceiver receiver = null;
    private IntentFilter filter = null;
    private BarcodeManager barcodeManager;
    private ScannerListener listener = null;
    private Context context = null;
    // Demo vars
    private static final String ACTION_BROADCAST_RECEIVER = "com.datalogic.examples.decode_action";
    private static final String CATEGORY_BROADCAST_RECEIVER= "com.datalogic.examples.decode_category";
    /**
     * The intent wedge puts the decoded text under this extra key.
     */
    private static final String EXTRA_DATA_STRING = "com.datalogic.decode.intentwedge.barcode_string";

    public static final int DTLMEMO10_BUTTON = 180;

    public boolean scannerInit(Context context, ScannerListener listener) {
        barcodeManager = new BarcodeManager();
        this.listener = listener;
        this.context = context;
        receiver = new DecodeWedgeIntentReceiver();
        filter = new IntentFilter();
        filter.addAction(ACTION_BROADCAST_RECEIVER);
        filter.addCategory(CATEGORY_BROADCAST_RECEIVER);
        context.registerReceiver(receiver, filter);
        setPreferences();
        return true;
    }

    public boolean scannerClose() {
        context.unregisterReceiver(receiver);
        receiver = null;
        barcodeManager.release();
        barcodeManager = null;
        filter = null;
        return true;
    }

    /**
     * Set on the first key-down and cleared on key-up. Repeated key-down events while the button
     * is held therefore send START_DECODE only once. Every key code is treated as the scan button.
     */
    boolean mutex = false;
    public void scannerKeyDown(int keyCode) {
        if (!mutex) {
            mutex = true;
            startDecode();
        }
    }

    public void scannerKeyUp(int keyCode) {
        stopDecode();
        mutex = false;
    }


    private void startDecode() {
        Intent intent = new Intent();
        // The decode result does not come back from this call. It arrives later as the
        // intent-wedge broadcast handled by DecodeWedgeIntentReceiver.
        intent.setAction("com.datalogic.decode.action.START_DECODE");
        context.sendBroadcast(intent);
    }

    private void stopDecode() {
        Intent intent = new Intent();
        intent.setAction("com.datalogic.decode.action.STOP_DECODE");
        context.sendBroadcast(intent);
    }

    private void setPreferences() {
        // The edits apply only when store is called at the end, so any new setting must be placed
        // before that call.
        ScannerProperties properties = ScannerProperties.edit(barcodeManager);
        try {
            properties.interleaved25.enable.set(true);
            // Interleaved 2 of 5 is read without verifying its check digit, but the digit is still
            // included in the output.
            properties.interleaved25.enableChecksum.set(false);
            properties.interleaved25.sendChecksum.set(true);

            properties.ean13.sendSystemDigit.set(true);
            properties.ean13.sendChecksum.set(true);

            properties.code128.enable.set(true);
            properties.code128.gs1_128.set(true);

            properties.multiScan.enable.set(false);
            properties.scannerOptions.picklistEnable.set(false);

            // disable keyboard
            properties.keyboardWedge.enable.set(false);

            // enable intent wedge
            properties.intentWedge.enable.set(true);
            // The empty label suffix adds nothing after the barcode. The receiver still strips a
            // trailing line break in case one is present.
            properties.format.removeNonPrintableChars.set(false);
            properties.format.labelSuffix.set("");

            // configure intent wedge
            properties.intentWedge.action.set(ACTION_BROADCAST_RECEIVER);
            properties.intentWedge.category.set(CATEGORY_BROADCAST_RECEIVER);
            properties.intentWedge.deliveryMode.set(IntentDeliveryMode.BROADCAST);

            // With exceptions turned off, store reports failure as a nonzero status, and the
            // details are read from ErrorManager.getLastError.
            ErrorManager.enableExceptions(false);
            final int saveStatus = properties.store(barcodeManager, true);
            if (saveStatus != 0)// Properties not saved
            {
                // The ErrorManager will contain error information
                Log.e("scannerDevice", "Error during store", ErrorManager.getLastError());
            }
        } catch (Exception ex) {
            // The ErrorManager will contain error information
            Log.e("scannerDevice", "Error during load Preferences", ErrorManager.getLastError());
        }
    }

    @Override
    public boolean hasScanKey() {
        return true;
    }

    public class DecodeWedgeIntentReceiver extends BroadcastReceiver {
        /**
         * Passes the barcode delivered by the intent wedge to the listener
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits this receiver to this action; the check guards against
            // other intents sent to it directly.
            if (intent.getAction().equals(ACTION_BROADCAST_RECEIVER)) {
                String decodedString = intent.getStringExtra(EXTRA_DATA_STRING); // take the string that represents the barcode
                // The pattern is anchored with $, so only a line break at the end is removed.
                // Breaks inside the barcode are kept.
                decodedString = decodedString.replaceAll("[\n\r]$", "");
                listener.onScan(decodedString);
            }
        }
    }

}
