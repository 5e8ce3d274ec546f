/*
 * Drives the scanner through EMDK. scannerInit asks for the EMDKManager, which arrives later in
 * onOpened. onOpened gets the BarcodeManager, registers for connection changes and calls
 * initScanner. initScanner takes the supported device at index 1, adds the data and status
 * listeners, and enables it. Each time onStatus reports IDLE, a new read is started, so scanning
 * starts again after every decode. The first IDLE after scannerInit also sets the hard trigger and
 * the decoder settings. onData passes the first scan's data to the listener. Connection changes
 * for the held device set it up again or release it. scannerClose releases the scanner and then
 * the barcode feature.
 */
package com.selrevel.device.scanner;

import android.content.Context;
import android.util.Log;

import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.EMDKResults;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.StatusData;

public class ZebraTC26 implements ScannerInterface, EMDKManager.EMDKListener, Scanner.DataListener,
        Scanner.StatusListener, BarcodeManager.ScannerConnectionListener {

    /**
     * Held only while initScanner runs on reconnect.
     */
    private final Object lock = new Object();     //TO VARIABLE SYNCHRONIZATION
    // Declare a variable to store EMDKManager object
    private EMDKManager emdkManager = null;
    // Declare a variable to store Barcode Manager Object
    private BarcodeManager barcodeManager = null;
    // Declare a variable to hold scanner device to scan
    private Scanner scanner = null;
    private ScannerListener listener = null;
    /**
     * scannerInit sets this flag so that the next IDLE status applies the trigger type and the
     * decoders once.
     */
    private boolean bDecoderSettingsChanged = false;
    // external scanner connection
    private boolean bExtScannerDisconnected = false;

    @Override
    public boolean scannerInit(Context context, ScannerListener listener) {

        this.listener = listener;

        bDecoderSettingsChanged = true;

        // The result covers only the request. The manager itself comes later through onOpened.
        EMDKResults results = com.symbol.emdk.EMDKManager.getEMDKManager(context, this);
        // Every status except FAILURE counts as success.
        return results.statusCode != EMDKResults.STATUS_CODE.FAILURE;
    }

    @Override
    public boolean scannerClose() {
        // Disables the scanner and removes its listeners before the barcode feature is released.
        deInitScanner();

        if (emdkManager != null) {
            // Clean up the objects created by EMDK manager
            emdkManager.release(com.symbol.emdk.EMDKManager.FEATURE_TYPE.BARCODE);
            // Cleared so that a later onClosed or a repeated close skips the release.
            emdkManager = null;
        }
        return true;
    }


    ///////////////////////////////////////////////////////////////////////////
    // EMDK OVERRIDE INTERFACE METHODS
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void onOpened(EMDKManager emdkManager) {
        // This callback will be issued when the EMDK Manager is ready to be used.

        // Keep the reference to the EMDK Manager object
        this.emdkManager = emdkManager;
        // Acquire the barcode manager resources
        barcodeManager = (BarcodeManager) this.emdkManager.getInstance(com.symbol.emdk.EMDKManager.FEATURE_TYPE.BARCODE);
        if (barcodeManager != null) {
            barcodeManager.addConnectionListener(this);
        }

        // initialize the scanner
        initScanner();
    }

    @Override
    public void onClosed() {
        // This callback will be issued when the EMDK closes unexpectedly.
        if (emdkManager != null) {
            // Clean up the objects created by EMDK manager
            emdkManager.release();
            // Cleared so that a later scannerClose skips the release.
            emdkManager = null;
        }
    }


    /**
     * Reads the scanner's current config, changes the decoder flags and writes it back. Nothing
     * happens when no scanner is held, and a ScannerException is only logged.
     */
    private void setDecoders() {
        if (scanner != null) {
            try {

                ScannerConfig config = scanner.getConfig();
                //set EAN8
                config.decoderParams.ean8.enabled = true;
                //set EAN13
                config.decoderParams.ean13.enabled = true;
                //set Code39
                config.decoderParams.code39.enabled = true;
                //set Code128
                config.decoderParams.code128.enabled = true;
                //set interleaved 2 of 5
                config.decoderParams.i2of5.enabled = true;
                config.decoderParams.i2of5.length1 = 0;
                config.decoderParams.i2of5.length2 = 0;
                config.decoderParams.i2of5.securityLevel = ScannerConfig.SecurityLevel.LEVEL_0;
                config.decoderParams.i2of5.verifyCheckDigit = ScannerConfig.CheckDigitType.NO;
                config.decoderParams.i2of5.reportCheckDigit = true;
                //set Code11
                config.decoderParams.code11.enabled = true;
                //apply the settings
                scanner.setConfig(config);
            } catch (ScannerException e) {

                Log.e("ZebraTC26", e.getMessage());
            }
        }
    }

    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        String barcodeData;
        try {
            // Only the first item of the collection is passed on. Any exception, such as one from
            // an empty collection, is logged and no barcode is sent.
            barcodeData = scanDataCollection.getScanData().get(0).getData();

            listener.onScan(barcodeData);
        } catch (Exception ex) {
            Log.e("ZebraTC26", "retrieve scandata failed");
        }
    }

    @Override
    public void onConnectionChange(ScannerInfo scannerInfo, BarcodeManager.ConnectionState connectionState) {

        // Only changes for the device that is currently held are acted on. With no scanner held,
        // statusString keeps its initial value.
        String deviceName = scannerInfo.getFriendlyName();
        String statusString = "";
        if (scanner != null) {

            statusString = scanner.getScannerInfo().getFriendlyName();
            Log.d("ZebraTC26", "connection changed " + statusString);
        }

        // synchronize with scanner service while accessing scanner member variable (scanner != null)
        if (statusString.equalsIgnoreCase(deviceName)) {
            switch (connectionState) {
                case CONNECTED:
                    synchronized (lock) {
                        initScanner();
                        // Clearing the flag lets IDLE status start reads again.
                        bExtScannerDisconnected = false;
                    }
                    break;
                case DISCONNECTED:
                    // The flag is set before the scanner is released so that onStatus stops
                    // starting reads.
                    bExtScannerDisconnected = true;
                    Log.d("ZebraTC26", "scanengine offline");
                    deInitScanner();
                    break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // HANDLE DEVICE STATE
    ///////////////////////////////////////////////////////////////////////////

    private void initScanner() {

        // While a scanner is held this method does nothing, so repeated calls keep the same
        // device.
        if (scanner == null) {

            if ((barcodeManager != null)) {
                // Use the device at index 1 of the supported devices list
                scanner = barcodeManager.getDevice(barcodeManager.getSupportedDevicesInfo().get(1));
            }

            if (scanner != null) {

                // The listeners are added before enable so that the status events that start reads
                // reach onStatus.
                scanner.addDataListener(this);
                scanner.addStatusListener(this);

                try {

                    scanner.enable();

                } catch (ScannerException e) {

                    Log.e("ZebraTC26", "Failed to enable the scanner device.");
                    // A failed enable releases the scanner and sets it to null, so a later
                    // initScanner can try again.
                    deInitScanner();
                }
            } else {
                Log.e("ZebraTC26", "Failed to initialize the scanner device.");
            }
        }
    }

    /**
     * Each cleanup step has its own try, so one failure does not stop the others, and scanner
     * always ends up null.
     */
    private void deInitScanner() {

        if (scanner != null) {

            try {
                scanner.disable();
            } catch (Exception e) {
                Log.e("ZebraTC26", "Failed to disable the scanner device.");
            }

            try {
                scanner.removeDataListener(this);
                scanner.removeStatusListener(this);
            } catch (Exception e) {
                Log.e("ZebraTC26", "Failed to unitialize the scanner device.");
            }
            try {
                scanner.release();
            } catch (Exception e) {
                Log.e("ZebraTC26", "Failed to release the scanner device.");
            }

            scanner = null;
        }
    }

    @Override
    public void onStatus(StatusData statusData) {

        StatusData.ScannerStates state = statusData.getState();
        switch (state) {
            case IDLE:
                if (bDecoderSettingsChanged) {
                    // Hard Trigger
                    scanner.triggerType = Scanner.TriggerType.HARD;
                    setDecoders();
                    // Cleared so that the settings are applied once for each scannerInit and not
                    // on every IDLE.
                    bDecoderSettingsChanged = false;
                }
                // set scanner states to read

                if (!scanner.isReadPending() && !bExtScannerDisconnected) {
                    try {
                        scanner.read();
                    } catch (ScannerException e) {

                        Log.d("ZebraTC26", e.getMessage());
                    }
                }
                break;
            case WAITING:
                Log.d("ZebraTC26", "wait");

                break;
            case SCANNING:
                Log.d("ZebraTC26", "scan");

                break;
            case DISABLED:
                Log.d("ZebraTC26", "disabled");

                break;
            case ERROR:
                Log.d("ZebraTC26", "error");

                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasScanKey() {
        // Reports a scan key even though trigger handling is left to the hardware trigger.
        return true;
    }

    @Override
    public void scannerKeyDown(int keycode) {

    }

    @Override
    public void scannerKeyUp(int keycode) {

    }
}
