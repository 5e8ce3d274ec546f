/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), no device behind it. Only the members this
 * project uses.
 */
package com.symbol.emdk.barcode;

/**
 * Public fields hold decoder enable flags and I2of5 options, starting false, zero or null.
 */
public class ScannerConfig {

    public enum SecurityLevel {
        LEVEL_0
    }

    public enum CheckDigitType {
        NO
    }

    public static class Decoder {
        public boolean enabled;
    }

    public static class I2of5 extends Decoder {
        public int length1;
        public int length2;
        public SecurityLevel securityLevel;
        public CheckDigitType verifyCheckDigit;
        public boolean reportCheckDigit;
    }

    public static class DecoderParams {
        public Decoder ean8 = new Decoder();
        public Decoder ean13 = new Decoder();
        public Decoder code39 = new Decoder();
        public Decoder code128 = new Decoder();
        public Decoder code11 = new Decoder();
        public I2of5 i2of5 = new I2of5();
    }

    public DecoderParams decoderParams = new DecoderParams();
}
