/*
 * Stand-in for the Image Algorithm Lab decoder library (com.imagealgorithmlab.barcode), no device
 * behind it. Only the members this project uses.
 */
package com.imagealgorithmlab.barcode;

/**
 * One decoded symbol: its symbology code and name, and its bytes (getByteCount of them are used).
 */
public class SymbologyData {

    private final int code;
    private final String name;
    private final byte[] bytes;
    private final int decodeTime;

    public SymbologyData(int code, String name, byte[] bytes, int decodeTime) {
        this.code = code;
        this.name = name;
        this.bytes = bytes;
        this.decodeTime = decodeTime;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getByteCount() {
        return bytes.length;
    }

    public String getData() {
        return new String(bytes);
    }

    public int getDecodeTime() {
        return decodeTime;
    }
}
