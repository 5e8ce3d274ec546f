/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), no device behind it. Only the members this
 * project uses.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public class Scanner {

    public enum TriggerType {
        HARD
    }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    /**
     * The enabled scanner; the events of the device go to its listeners.
     */
    private static Scanner enabled;

    public TriggerType triggerType;

    private final ScannerInfo scannerInfo;
    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean readPending;

    Scanner(ScannerInfo scannerInfo) {
        this.scannerInfo = scannerInfo;
    }

    public ScannerInfo getScannerInfo() {
        return scannerInfo;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public void enable() throws ScannerException {
        enabled = this;
    }

    public void disable() throws ScannerException {
        readPending = false;
        if (enabled == this) {
            enabled = null;
        }
    }

    public void release() throws ScannerException {
        disable();
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    /**
     * A read submitted with read() waits for the next barcode.
     */
    public void read() throws ScannerException {
        readPending = true;
    }

    public boolean isReadPending() {
        return readPending;
    }

    /**
     * Delivers a state of the device to the status listeners of the enabled scanner.
     */
    public static void dispatchStatus(StatusData.ScannerStates state) {
        if (enabled != null) {
            for (StatusListener listener : new ArrayList<>(enabled.statusListeners)) {
                listener.onStatus(new StatusData(state));
            }
        }
    }

    /**
     * Delivers a read of the device to the data listeners of the enabled scanner, if a read is
     * pending; that read is then done.
     */
    public static void dispatchData(String data) {
        if (enabled != null && enabled.readPending) {
            enabled.readPending = false;
            for (DataListener listener : new ArrayList<>(enabled.dataListeners)) {
                listener.onData(new ScanDataCollection(data));
            }
        }
    }
}
