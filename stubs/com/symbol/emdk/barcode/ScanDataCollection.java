/*
 * Stand-in for the Zebra EMDK (com.symbol.emdk), no device behind it. Only the members this
 * project uses.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public class ScanDataCollection {

    public static class ScanData {

        private final String data;

        public ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    private final ArrayList<ScanData> scanData = new ArrayList<>();

    public ScanDataCollection(String data) {
        scanData.add(new ScanData(data));
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
