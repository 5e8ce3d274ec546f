/*
 * Stand-in for the Zebra 2D decoder library (com.zebra.adc.decoder), no device behind it. Only the
 * members this project uses.
 */
package com.zebra.adc.decoder;

public class Barcode2DSHardwareInfo {

    /**
     * No engine is fitted, so the type and suffix are empty.
     */
    public static String getCurrentHardwareType() {
        return "";
    }

    public static String getCurrent_zebra_engine_suffix() {
        return "";
    }
}
