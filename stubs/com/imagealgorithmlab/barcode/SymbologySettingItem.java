/*
 * Stand-in for the Image Algorithm Lab decoder library (com.imagealgorithmlab.barcode), no device
 * behind it. Only the members this project uses.
 */
package com.imagealgorithmlab.barcode;

public class SymbologySettingItem {

    private final String name;
    private final int value;

    public SymbologySettingItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
