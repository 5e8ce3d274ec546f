/*
 * Stand-in for the Image Algorithm Lab decoder library (com.imagealgorithmlab.barcode), no device
 * behind it. Only the members this project uses.
 */
package com.imagealgorithmlab.barcode;

public class DecodeEngine {

    public interface RegisterCallback {
        void registerStatus(boolean registered);
    }

    /**
     * No engine is loaded, so there are no symbologies to list.
     */
    public static SymbologySettingItem[] getSymbologyList() {
        return new SymbologySettingItem[0];
    }

    public static boolean setSymbologyOn(String symbology) {
        return true;
    }

    public static boolean setSymbologyOff(String symbology) {
        return true;
    }
}
