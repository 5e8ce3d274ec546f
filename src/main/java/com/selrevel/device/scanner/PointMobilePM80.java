/*
 * Gets barcodes from ScanManager. A receiver registered for the device.common.USERMSG broadcast
 * fetches the latest decode result each time and passes its string to the listener when a symbol
 * was decoded. scannerInit starts the decode API, waits 500 ms, then switches on decoding, beep
 * and LED. scannerClose reverses the registration and the API setup, and the key methods do
 * nothing.
 */
package com.selrevel.device.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import device.common.DecodeResult;
import device.sdk.ScanManager;

public class PointMobilePM80 implements ScannerInterface {

    private Context context;
    private ScanManager mScanner;
    /**
     * One DecodeResult is reused for every broadcast, and each aDecodeGetResult call overwrites
     * it.
     */
    private DecodeResult mDecodeResult = new DecodeResult();
    private ScannerListener listener = null;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // mScanner is null after scannerClose, so broadcasts that arrive late are ignored.
            if (mScanner != null) {
                mScanner.aDecodeGetResult(mDecodeResult);
                // A symId of 0 is treated as no decoded symbol, and nothing is passed on.
                if (listener != null && mDecodeResult.symId != 0)
                    listener.onScan(mDecodeResult.toString());
            }
        }
    };


    @Override
    public boolean scannerInit(Context context, ScannerListener listener) {
        this.context = context;
        this.listener = listener;

        IntentFilter filter = new IntentFilter("device.common.USERMSG");
        context.registerReceiver(receiver, filter);
        mScanner = new ScanManager();
        mScanner.aDecodeAPIInit();

        try {
            // Blocks the calling thread for 500 ms after aDecodeAPIInit and before the decode
            // settings are applied. An interruption is ignored.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        mScanner.aDecodeSetDecodeEnable(1);
        mScanner.aDecodeSetResultType(0);
        mScanner.aDecodeSetBeepEnable(1);
        mScanner.aDecodeSetLedEnable(1);

        return true;
    }

    @Override
    public boolean scannerClose() {
        // The receiver is unregistered only when a scanner exists, so the unregister call is tied
        // to a completed scannerInit.
        if (mScanner != null) {
            if (context != null) {
                context.unregisterReceiver(receiver);
            }
            mScanner.aDecodeAPIDeinit();
        }
        mScanner = null;
        listener = null;
        context = null;

        return true;
    }

    @Override
    public void scannerKeyDown(int keycode) {

    }

    @Override
    public void scannerKeyUp(int keycode) {

    }

    @Override
    public boolean hasScanKey() {
        return true;
    }

}
