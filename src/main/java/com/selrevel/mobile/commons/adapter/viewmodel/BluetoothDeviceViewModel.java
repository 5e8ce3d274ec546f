/*
 * Collects Bluetooth devices found by a BluetoothDiscovery and publishes them as LiveData.
 * getBluetoothDevices must run before the first detection, because it creates the list that
 * onDetection uses. setBluetoothDiscovery starts an inquiry, and every end of discovery starts the
 * next one.
 */
package com.selrevel.mobile.commons.adapter.viewmodel;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrevel.device.bluetooth.BluetoothDiscovery;
import com.selrevel.device.bluetooth.contract.BluetoothListener;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceViewModel extends ViewModel implements BluetoothListener {

    private BluetoothDiscovery bluetoothDiscovery;

    private MutableLiveData<List<BluetoothDevice>> listMutableLiveData;
    private List<BluetoothDevice> bluetoothDevices;

    public void setBluetoothDiscovery(BluetoothDiscovery bluetoothDiscovery) {
        this.bluetoothDiscovery = bluetoothDiscovery;
        startBluetoothDiscovery();
    }

    public LiveData<List<BluetoothDevice>> getBluetoothDevices() {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            bluetoothDevices = new ArrayList<>();
        }
        return listMutableLiveData;
    }

    private void startBluetoothDiscovery() {
        if (bluetoothDiscovery != null) {
            bluetoothDiscovery.inquiry();
        }
    }

    @Override
    public synchronized void onDetection(BluetoothDevice device) {
        int count = bluetoothDevices.indexOf(device);
        if (count == -1) {
            bluetoothDevices.add(device);
            listMutableLiveData.setValue(new ArrayList<BluetoothDevice>(bluetoothDevices));
        } else if (bluetoothDevices.get(count).getName() == null && device.getName() != null) {
            bluetoothDevices.set(count, device);
            listMutableLiveData.setValue(new ArrayList<BluetoothDevice>(bluetoothDevices));
        }
    }

    @Override
    public void onBondEnd() {

    }

    @Override
    public void onEndDiscovery() {
        startBluetoothDiscovery();
    }

}
