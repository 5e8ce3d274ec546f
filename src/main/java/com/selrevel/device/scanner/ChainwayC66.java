/*
 * Wraps the vendor barcode decoder, which is obtained from the factory when the object is built.
 * Init opens the decoder and registers a callback that passes successful decodes to the listener.
 * It also turns on the success and failure sounds and applies the release-scan setting. Close only
 * closes the decoder; the callback and listener stay set.
 */
package com.selrevel.device.scanner;

import android.content.Context;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.BarcodeFactory;
import com.rscja.barcode.BarcodeUtility;

public class ChainwayC66 implements ScannerInterface {

    BarcodeDecoder barcodeDecoder = BarcodeFactory.getInstance().getBarcodeDecoder();
    private ScannerListener listener = null;

    @Override
    public boolean scannerInit(Context context, ScannerListener listener) {
        this.listener = listener;
        // scannerInit returns this result from open, so a failed open reports false. The callback
        // and sound settings are still applied after a failure.
        boolean barcodeOff =  barcodeDecoder.open(context);
        barcodeDecoder.setDecodeCallback(barcodeEntity -> {
            // result code 1 means successful decode
            if(barcodeEntity.getResultCode() == 1){
                // Entities with any other result code are dropped without reaching the listener.
                this.listener.onScan(barcodeEntity.getBarcodeData());
            }
        });
        BarcodeUtility.getInstance().enablePlaySuccessSound(context,true);
        BarcodeUtility.getInstance().enablePlayFailureSound(context,true);
        BarcodeUtility.getInstance().setReleaseScan(context, true);
        return barcodeOff;
    }

    @Override
    public boolean scannerClose() {
        barcodeDecoder.close();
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
