/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.barcode;

import android.content.Context;

import com.rscja.deviceapi.entity.BarcodeEntity;

public class BarcodeFactory {

    private static final BarcodeFactory INSTANCE = new BarcodeFactory();

    private final DeviceDecoder decoder = new DeviceDecoder();

    public static BarcodeFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The device's one decoder.
     */
    public BarcodeDecoder getBarcodeDecoder() {
        return decoder;
    }

    /**
     * Delivers a scan of the device to the callback of the decoder, if it is open.
     */
    public static void dispatchDecode(BarcodeEntity barcodeEntity) {
        BarcodeDecoder.DecodeCallback callback = INSTANCE.decoder.callback;
        if (INSTANCE.decoder.isOpen() && callback != null) {
            callback.onDecodeComplete(barcodeEntity);
        }
    }

    private static class DeviceDecoder extends BarcodeDecoder {

        private DecodeCallback callback;

        @Override
        public boolean open(Context context) {
            setOpen(true);
            return true;
        }

        @Override
        public void close() {
            setOpen(false);
        }

        @Override
        public boolean startScan() {
            return isOpen();
        }

        @Override
        public void stopScan() {
        }

        @Override
        public void setDecodeCallback(DecodeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setTimeOut(int timeOut) {
        }
    }
}
