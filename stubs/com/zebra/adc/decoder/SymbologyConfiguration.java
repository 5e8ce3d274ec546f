/*
 * Stand-in for the Zebra 2D decoder library (com.zebra.adc.decoder), no device behind it. Only the
 * members this project uses.
 */
package com.zebra.adc.decoder;

import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.SymbologyConfig;

public class SymbologyConfiguration {

    public enum BarcodeSymbologyID {
    }

    /**
     * Applies the settings to the decoder; false when the decoder refuses them.
     */
    public boolean SetSymbologySettings(Decoder decoder, BarcodeSymbologyID symbologyID, SymbologyConfig config) {
        try {
            decoder.setSymbologyConfig(config);
            return true;
        } catch (DecoderException e) {
            return false;
        }
    }
}
