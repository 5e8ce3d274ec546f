/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi.enums;

public enum AntEnum {
    ANT1(1), ANT2(2), ANT3(3), ANT4(4), ANT5(5), ANT6(6), ANT7(7), ANT8(8);

    private final int value;

    AntEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
