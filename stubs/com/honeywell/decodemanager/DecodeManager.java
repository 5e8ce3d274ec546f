/*
 * Stand-in for the Honeywell decode manager SDK (com.honeywell.decodemanager), no device behind it.
 * Only the members this project uses.
 */
package com.honeywell.decodemanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.honeywell.decodemanager.barcode.DecodeResult;

import java.io.IOException;

public class DecodeManager {

    /**
     * Message code of a decode result sent to the handler; the result is the message object.
     */
    public static final int MESSAGE_DECODE_RESULT = 4096;

    /**
     * The manager that is not released yet; the reads of the device go to its handler.
     */
    private static DecodeManager current;

    private final Handler handler;

    public DecodeManager(Context context, Handler handler) {
        this.handler = handler;
        current = this;
    }

    public void doDecode(int timeout) throws RemoteException {
    }

    public void cancelDecode() {
    }

    public void release() throws IOException {
        if (current == this) {
            current = null;
        }
    }

    /**
     * Sends a read of the device to the handler of the current manager.
     */
    public static void dispatchResult(String barcodeData) {
        if (current != null) {
            DecodeResult result = new DecodeResult();
            result.barcodeData = barcodeData;
            result.length = barcodeData.length();
            Message.obtain(current.handler, MESSAGE_DECODE_RESULT, result).sendToTarget();
        }
    }
}
