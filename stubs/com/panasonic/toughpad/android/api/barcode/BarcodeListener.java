/*
 * Stand-in for the Panasonic Toughpad SDK (com.panasonic.toughpad.android.api), no device behind
 * it. Only the members this project uses.
 */
package com.panasonic.toughpad.android.api.barcode;

public interface BarcodeListener {
    void onRead(BarcodeReader barcodeReader, BarcodeData barcodeData);
}
