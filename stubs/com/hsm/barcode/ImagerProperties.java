/*
 * Stand-in for the Honeywell decoder library (com.hsm.barcode), no device behind it. Only the
 * members this project uses.
 */
package com.hsm.barcode;

public class ImagerProperties {
    public int FirmwareEngineID;
    public int Columns;
    public int Rows;
    public int AimerType;
    public int Optics;
}
