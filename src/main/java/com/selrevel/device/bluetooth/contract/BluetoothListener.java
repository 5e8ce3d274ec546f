/*
 * Receives callbacks from BluetoothDiscovery's receiver: found devices, the end of discovery and
 * completed bonds.
 */
package com.selrevel.device.bluetooth.contract;

import android.bluetooth.BluetoothDevice;

public interface BluetoothListener {
    void onDetection(BluetoothDevice ArgsDeviceInfo);
    void onEndDiscovery();
    void onBondEnd();
}
