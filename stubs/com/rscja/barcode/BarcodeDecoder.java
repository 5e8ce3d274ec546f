/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.barcode;

import android.content.Context;

import com.rscja.deviceapi.entity.BarcodeEntity;

/**
 * Base of the barcode decoders; a decoder reports each scan through its DecodeCallback.
 */
public abstract class BarcodeDecoder {

    public interface DecodeCallback {
        void onDecodeComplete(BarcodeEntity barcodeEntity);
    }

    public interface IBarcodeImageCallback {
        void onBarcodeImage(byte[] data);
    }

    private volatile boolean open;

    public abstract boolean open(Context context);

    public abstract void close();

    public abstract boolean startScan();

    public abstract void stopScan();

    public abstract void setDecodeCallback(DecodeCallback callback);

    public abstract void setTimeOut(int timeOut);

    public boolean isOpen() {
        return open;
    }

    protected void setOpen(boolean open) {
        this.open = open;
    }

    public String getDecoderSVersionInfo() {
        return "";
    }

    /**
     * Returns true when the decoder took the value; a decoder without parameters takes none.
     */
    public boolean setParameter(int num, int value) {
        return false;
    }

    /**
     * Calls back once, with null when there is no image.
     */
    public void getLastDecImage(IBarcodeImageCallback callback) {
        if (callback != null) {
            callback.onBarcodeImage(null);
        }
    }
}
