/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), no device behind it. Only the members
 * this project uses.
 */
package com.honeywell.aidc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarcodeReader {

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    /**
     * The reader that holds the scanner; the events of the device go to its listeners.
     */
    private static BarcodeReader claimed;

    private final List<BarcodeListener> barcodeListeners = new ArrayList<>();
    private final List<TriggerListener> triggerListeners = new ArrayList<>();

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        triggerListeners.add(listener);
    }

    public void setProperty(String name, String value) throws UnsupportedPropertyException {
    }

    public void setProperties(Map<String, Object> properties) {
    }

    public void claim() throws ScannerUnavailableException {
        claimed = this;
    }

    public void close() {
        if (claimed == this) {
            claimed = null;
        }
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
    }

    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
    }

    /**
     * Delivers a read of the device to the listeners of the claimed reader.
     */
    public static void dispatchBarcode(String data) {
        if (claimed != null) {
            for (BarcodeListener listener : new ArrayList<>(claimed.barcodeListeners)) {
                listener.onBarcodeEvent(new BarcodeReadEvent(data));
            }
        }
    }

    /**
     * Delivers a press (true) or release (false) of the scan trigger to the claimed reader.
     */
    public static void dispatchTrigger(boolean state) {
        if (claimed != null) {
            for (TriggerListener listener : new ArrayList<>(claimed.triggerListeners)) {
                listener.onTriggerEvent(new TriggerStateChangeEvent(state));
            }
        }
    }
}
