/*
 * Drives the scanner through the vendor DecodeManager, which posts results to a Handler on the
 * main looper. A key-down on the scan key or either media key starts a decode with a 2000 ms
 * timeout, and the matching key-up cancels it. The handler holds this object only through a weak
 * reference and forwards the barcode data of message 4096 to the listener. Init first closes any
 * previous manager, so calling init again does not leave the old one open.
 */
package com.selrevel.device.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.honeywell.decodemanager.DecodeManager;
import com.honeywell.decodemanager.barcode.DecodeResult;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class Honeywell70e implements ScannerInterface {

    private final int ID_SCANSETTING = 18;
    private final int ID_CLEAR_SCREEN = 19;
    private final int SCANKEY = 148;
    private ScannerListener listener;
    private DecodeManager mDecodeManager = null; //decode
    private final int SCANTIMEOUT = 2000; // scanner timeout in milliseconds
    long mScanAccount = 0;
    private boolean mbKeyDown = true;
    private HoneyWellHandler getScanResultHandler;

    public Honeywell70e() {
        // The handler is built once per object on the main looper, so results are handled on the
        // main thread. The weak reference lets this scanner be collected while messages are still
        // queued.
        getScanResultHandler = new HoneyWellHandler(Looper.getMainLooper(), new WeakReference<>(this));
    }

    public boolean scannerInit(Context context, ScannerListener listener) {
        // Closing first also clears the listener, which is set again two lines below.
        scannerClose();
        mDecodeManager = new DecodeManager(context, getScanResultHandler);
        this.listener = listener;
        return true;
    }

    public boolean scannerClose() {
        if (mDecodeManager != null) {
            try {
                // If release throws IOException, the field keeps the old manager and the error is
                // only logged. The listener is still cleared.
                mDecodeManager.release();
                mDecodeManager = null;
            } catch (IOException e) {
                Log.e("close", e.getMessage());
            }
        }
        listener = null;
        return true;
    }

    public void scannerKeyDown(int keyCode) {
        // Three key codes count as the trigger: SCANKEY (148), media next and media previous. Any
        // other key is ignored.
        if (keyCode == SCANKEY || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            try {
                doScan();
            } catch (Exception e) {
                // Exceptions from doScan, including those raised when init has not run, are logged
                // here and not rethrown.
                Log.d("scannerKeyDown", e.getMessage());
            }
        }
    }

    @Override
    public boolean hasScanKey() {
        return true;
    }

    public void scannerKeyUp(int keyCode) {
        if (keyCode == SCANKEY || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            try {
                cancleScan();
            } catch (Exception e) {
                Log.d("scannerKeyUp", e.getMessage());
            }
        }
    }

    private void doScan() throws Exception {
        try {
            // RemoteException is logged here. Any other exception goes up to scannerKeyDown.
            mDecodeManager.doDecode(SCANTIMEOUT);
        } catch (RemoteException e) {
            Log.e("doScan()", e.getMessage());
        }
    }

    private void cancleScan() throws Exception {
        mDecodeManager.cancelDecode();
    }

    private static class HoneyWellHandler extends Handler {
        private WeakReference<Honeywell70e> honeywell70eWeakReference;

        public HoneyWellHandler(WeakReference<Honeywell70e> honeywell70eWeakReference) {
            super();
            this.honeywell70eWeakReference = honeywell70eWeakReference;
        }

        public HoneyWellHandler(Looper looper, WeakReference<Honeywell70e> honeywell70eWeakReference) {
            super(looper);
            this.honeywell70eWeakReference = honeywell70eWeakReference;
        }

        /**
         * 扫码线程返回值处理
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4096: // decode result
                    // Message 4096 carries a DecodeResult in obj. Only its barcodeData reaches the
                    // listener.
                    DecodeResult decodeResult = (DecodeResult) msg.obj;
                    byte codeId = decodeResult.codeId;
                    byte aimId = decodeResult.aimId;
                    int length = decodeResult.length;
                    if (honeywell70eWeakReference.get().listener != null) {
                        honeywell70eWeakReference.get().listener.onScan(decodeResult.barcodeData);
                    }
                    break;

                // Messages 4097 and 4098 are consumed without action. Every other code goes to the
                // base Handler.
                case 4097:
                    break;
                case 4098:
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
