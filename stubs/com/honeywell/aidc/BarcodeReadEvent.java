/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), no device behind it. Only the members
 * this project uses.
 */
package com.honeywell.aidc;

public class BarcodeReadEvent {

    private final String barcodeData;

    public BarcodeReadEvent(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }
}
