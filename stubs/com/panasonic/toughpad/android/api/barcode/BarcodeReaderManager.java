/*
 * Stand-in for the Panasonic Toughpad SDK (com.panasonic.toughpad.android.api), no device behind
 * it. Only the members this project uses.
 */
package com.panasonic.toughpad.android.api.barcode;

import java.util.Collections;
import java.util.List;

public class BarcodeReaderManager {

    /**
     * The device's one built-in reader.
     */
    private static final List<BarcodeReader> READERS = Collections.singletonList(new BarcodeReader());

    public static List<BarcodeReader> getBarcodeReaders() {
        return READERS;
    }
}
