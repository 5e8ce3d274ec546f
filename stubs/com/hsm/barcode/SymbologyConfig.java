/*
 * Stand-in for the Honeywell decoder library (com.hsm.barcode), no device behind it. Only the
 * members this project uses.
 */
package com.hsm.barcode;

public class SymbologyConfig {
    public int Flags;
    public int Mask;
    public int MinLength;
    public int MaxLength;
}
