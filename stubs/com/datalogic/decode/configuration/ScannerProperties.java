/*
 * Stand-in for the Datalogic SDK (com.datalogic.decode, com.datalogic.device), no device behind it.
 * Only the members this project uses.
 */
package com.datalogic.decode.configuration;

import com.datalogic.decode.BarcodeManager;

/**
 * The scanner settings, grouped as the service groups them. They are held here only.
 */
public class ScannerProperties {

    public static class Property<T> {

        private T value;

        public void set(T value) {
            this.value = value;
        }
    }

    public static class Interleaved25 {
        public final Property<Boolean> enable = new Property<>();
        public final Property<Boolean> enableChecksum = new Property<>();
        public final Property<Boolean> sendChecksum = new Property<>();
    }

    public static class Ean13 {
        public final Property<Boolean> sendSystemDigit = new Property<>();
        public final Property<Boolean> sendChecksum = new Property<>();
    }

    public static class Code128 {
        public final Property<Boolean> enable = new Property<>();
        public final Property<Boolean> gs1_128 = new Property<>();
    }

    public static class Enabling {
        public final Property<Boolean> enable = new Property<>();
    }

    public static class ScannerOptions {
        public final Property<Boolean> picklistEnable = new Property<>();
    }

    public static class IntentWedge {
        public final Property<Boolean> enable = new Property<>();
        public final Property<String> action = new Property<>();
        public final Property<String> category = new Property<>();
        public final Property<IntentDeliveryMode> deliveryMode = new Property<>();
    }

    public static class Format {
        public final Property<Boolean> removeNonPrintableChars = new Property<>();
        public final Property<String> labelSuffix = new Property<>();
    }

    public final Interleaved25 interleaved25 = new Interleaved25();
    public final Ean13 ean13 = new Ean13();
    public final Code128 code128 = new Code128();
    public final Enabling multiScan = new Enabling();
    public final ScannerOptions scannerOptions = new ScannerOptions();
    public final Enabling keyboardWedge = new Enabling();
    public final IntentWedge intentWedge = new IntentWedge();
    public final Format format = new Format();

    /**
     * Returns fresh, all-unset properties and ignores the manager, unlike the Datalogic SDK, whose
     * edit loads the scanner's current configuration.
     */
    public static ScannerProperties edit(BarcodeManager manager) {
        return new ScannerProperties();
    }

    /**
     * Returns 0 when the settings are stored.
     */
    public int store(BarcodeManager manager, boolean save) {
        // Always 0, and nothing is applied, unlike the SDK, where store writes the set values to
        // the scanner service.
        return 0;
    }
}
