/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), no device behind it. Only the members this
 * project uses.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarcodeManager {

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    /**
     * The scanners of the device: the camera and the built-in imager.
     */
    private final List<ScannerInfo> devices = Arrays.asList(new ScannerInfo("Camera Scanner"),
            new ScannerInfo("2D Barcode Imager"));
    private final List<ScannerConnectionListener> connectionListeners = new ArrayList<>();

    public void addConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        return devices;
    }

    public Scanner getDevice(ScannerInfo scannerInfo) {
        return new Scanner(scannerInfo);
    }

    /**
     * Delivers a connection change of a scanner to the listeners.
     */
    public void dispatchConnectionChange(ScannerInfo scannerInfo, ConnectionState state) {
        for (ScannerConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnectionChange(scannerInfo, state);
        }
    }
}
