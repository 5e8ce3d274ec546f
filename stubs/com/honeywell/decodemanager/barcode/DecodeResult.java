/*
 * Stand-in for the Honeywell decode manager SDK (com.honeywell.decodemanager), no device behind it.
 * Only the members this project uses.
 */
package com.honeywell.decodemanager.barcode;

public class DecodeResult {
    public String barcodeData;
    public byte codeId;
    public byte aimId;
    public int length;
}
