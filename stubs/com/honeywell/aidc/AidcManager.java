/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), no device behind it. Only the members
 * this project uses.
 */
package com.honeywell.aidc;

import android.content.Context;

public class AidcManager {

    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    /**
     * The stand-in service is bound at once, so the callback runs before create returns.
     */
    public static void create(Context context, CreatedCallback callback) {
        callback.onCreated(new AidcManager());
    }

    public BarcodeReader createBarcodeReader() {
        return new BarcodeReader();
    }

    public void close() {
    }
}
