/*
 * Connects to the vendor AIDC service asynchronously. Init only requests the AidcManager; the
 * reader is created, configured and claimed later in the creation callback. This object is its own
 * barcode listener and trigger listener. Trigger changes switch aiming, light and decoding on or
 * off, and each read barcode is passed to the ScannerListener. The key methods are empty because
 * trigger events drive scanning. Close releases the reader and then the manager.
 */
package com.selrevel.device.scanner;

import android.content.Context;

import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.HashMap;
import java.util.Map;

public class HoneywellEDA50 implements ScannerInterface, BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener {

    private AidcManager manager;
    private BarcodeReader mBarcodeReader;
    private ScannerListener listener = null;
    private Boolean trigger = false;

    /**
     * Returning true means only that the create request was made. Reader setup happens later in
     * onCreated and its outcome is not reported. An exception from create gives false.
     */
    public boolean scannerInit(Context context, ScannerListener listener) {
        this.listener = listener;
        try {
            AidcManager.create(context, new AidcManager.CreatedCallback() {
                @Override
                public void onCreated(AidcManager aidcManager) {
                    manager = aidcManager;
                    mBarcodeReader = manager.createBarcodeReader();
                    // Until this callback runs, mBarcodeReader is null, so a scannerClose before
                    // it skips the reader.
                    preInit();
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void preInit() {
        if (mBarcodeReader != null) {
            mBarcodeReader.addBarcodeListener(this);
            try {
                // Client control sends trigger presses to onTriggerEvent, which then turns aiming,
                // light and decoding on and off itself. If the property is unsupported, the reader
                // keeps its default mode.
                mBarcodeReader.setProperty("TRIG_CONTROL_MODE", "clientControl");
            } catch (UnsupportedPropertyException e) {
                // trigger control mode not supported, keep default
            }
            mBarcodeReader.addTriggerListener(this);
            Map<String, Object> properties = new HashMap<>();
            properties.put("DEC_CODE128_ENABLED", true);
            properties.put("DEC_GS1_128_ENABLED", true);
            properties.put("DEC_QR_ENABLED", true);
            properties.put("DEC_CODE39_ENABLED", true);
            properties.put("DEC_DATAMATRIX_ENABLED", true);
            properties.put("DEC_UPCA_ENABLE", true);
            properties.put("DEC_EAN13_ENABLED", true);
            properties.put("DEC_AZTEC_ENABLED", false);
            properties.put("DEC_CODABAR_ENABLED", false);
            properties.put("DEC_I25_ENABLED", false);
            properties.put("DEC_PDF417_ENABLED", false);
            // Besides enabling and disabling symbologies, this set caps Code 39 length at 24 and
            // turns off the bad-read notification.
            properties.put("DEC_CODE39_MAX_LENGTH", 24);
            properties.put("DEC_WINDOW_MODE",true);
            properties.put("NTF_BAD_READ_ENABLED",false);
            mBarcodeReader.setProperties(properties);
            try {
                // If claiming fails, only a stack trace is printed. Later trigger events then
                // reach the ScannerNotClaimedException catch in onTriggerEvent.
                mBarcodeReader.claim();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean scannerClose() {
        if (mBarcodeReader != null) {
            mBarcodeReader.close();
            mBarcodeReader = null;
        }
        // The manager is closed after the reader it created.
        if (manager != null) {
            manager.close();
        }
        return true;
    }

    @Override
    public void onFailureEvent(BarcodeFailureEvent event) {

    }

    @Override
    public void onBarcodeEvent(BarcodeReadEvent event) {
        trigger = false;
        // The listener is checked because a read can arrive while the listener is still null.
        if (listener != null) {
            listener.onScan(event.getBarcodeData());
        }
    }

    @Override
    public void onTriggerEvent(TriggerStateChangeEvent event) {
        try {
            // getState is true while the trigger is pressed and false on release. The same three
            // calls therefore start scanning on press and stop it on release.
            mBarcodeReader.aim(event.getState());
            mBarcodeReader.light(event.getState());
            mBarcodeReader.decode(event.getState());
        } catch (ScannerNotClaimedException e) {
            e.printStackTrace();
        } catch (ScannerUnavailableException e) {
            e.printStackTrace();
        }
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
