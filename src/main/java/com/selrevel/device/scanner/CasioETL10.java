/*
 * Drives the scanner through broadcast intents. Init registers a receiver for the SCANRESULT
 * action, then sends one configuration broadcast per setting. The receiver forwards each non-blank
 * "value" extra to the listener. Scanning is started by the device's own trigger, so the key
 * methods do nothing. scannerClose unregisters the receiver, sends the scan-button flag as false
 * and clears the shared context and listener.
 */
package com.selrevel.device.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CasioETL10 implements ScannerInterface {

    private Context context =null;
    private ScannerListener listener = null;

    private static final String BARCODE_SCAN = "android.intent.action.BARCODESCAN";
    private static final String BEEP = "android.intent.action.BEEP";
    private static final String VIBRATE = "android.intent.action.VIBRATE";
    private static final String FAILURE_BEEP = "android.intent.action.FAILUREBEEP";
    private static final String ENABLE_SYMBOLOGIES = "android.intent.action.ENABLESYMBOLOGIES";
    private static final String SCAN_BY_TRIGGER_KEY = "android.intent.action.SCANBYTRIGGERKEY";
    private static final String BARCODE_OUTPUT = "android.intent.action.BARCODEOUTPUT";
    private static final String ENABLE_SYMBOLOGIES_TYPE_EXTRA = "symbologies";
    private static final String ENABLE_SYMBOLOGIES_READABLE_EXTRA = "enable";


    /**
     * Runs for every SCANRESULT broadcast. requireNonNull turns missing extras into a
     * NullPointerException, which the catch swallows. A missing or blank value, or a listener
     * already cleared by scannerClose, means onScan is not called.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent i) {

            try{
                String capturedValue = Objects.requireNonNull(i.getExtras()).getString("value");
                if (listener != null) {
                    if (StringUtils.isNotBlank(capturedValue)) {
                        listener.onScan(capturedValue);
                    }
                }
            } catch (NullPointerException e) {
                // intent without extras is ignored
            }
        }

    };

    public boolean scannerInit(Context context, ScannerListener listener) {
        this.context = context;
        this.listener = listener;
        // This registration is paired with unregisterReceiver in scannerClose, so each init should
        // be followed by one close.
        context.registerReceiver(receiver, new IntentFilter("android.intent.action.SCANRESULT"));

        // Each setting is its own broadcast, and the extra key repeats the action name. Here
        // scanning by button is switched on; scannerClose sends the same action with false to
        // switch it off.
        Intent scanButton = new Intent(BARCODE_SCAN).putExtra(BARCODE_SCAN, true);
        this.context.sendBroadcast(scanButton);

        Intent vibrate = new Intent(VIBRATE).putExtra(VIBRATE, true);
        this.context.sendBroadcast(vibrate);

        // Both the success beep and the failure beep are switched off, while vibration above is
        // switched on.
        Intent beepOKDisabled = new Intent(BEEP).putExtra(BEEP, false);
        this.context.sendBroadcast(beepOKDisabled);

        Intent beepFailDisabled = new Intent(FAILURE_BEEP).putExtra(FAILURE_BEEP, false);
        this.context.sendBroadcast(beepFailDisabled);

        // Sends the symbology type value 99 with the enable flag set to true.
        Intent enableAllSymb = new Intent(ENABLE_SYMBOLOGIES)
                .putExtra(ENABLE_SYMBOLOGIES_TYPE_EXTRA, 99)
                .putExtra(ENABLE_SYMBOLOGIES_READABLE_EXTRA, true);
        this.context.sendBroadcast(enableAllSymb);

        Intent setIntentMode = new Intent(BARCODE_OUTPUT).putExtra(BARCODE_OUTPUT, 1);
        this.context.sendBroadcast(setIntentMode);

        Intent setTriggerKey = new Intent(SCAN_BY_TRIGGER_KEY);
        this.context.sendBroadcast(setTriggerKey);

        return true;
    }

    public boolean scannerClose() {
        // A close without init, or a second close, finds context null and skips
        // unregisterReceiver. That call would otherwise throw for a receiver that is not
        // registered.
        if (context != null) {
            context.unregisterReceiver(receiver);
            Intent scanButton = new Intent(BARCODE_SCAN).putExtra(BARCODE_SCAN, false);
            this.context.sendBroadcast(scanButton);
        }
        // The listener and context are cleared even when nothing was registered, so a late
        // broadcast cannot reach an old listener.
        listener = null;
        context = null;
        return true;
    }

    @Override
    public boolean hasScanKey() {
        return true;
    }

    public void scannerKeyDown(int keyCode) {

    }

    public void scannerKeyUp(int keyCode) {

    }

}
