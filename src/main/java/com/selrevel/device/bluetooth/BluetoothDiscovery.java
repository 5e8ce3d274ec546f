/*
 * Wraps Bluetooth device discovery and pairing around the default adapter and passes results on to
 * registered BluetoothListener objects. prepDiscovery registers a broadcast receiver for found
 * devices, bond-state changes and discovery end. inquiry then starts a scan, and the receiver
 * calls onDetection, onBondEnd and onEndDiscovery on every listener. setBonding and the delete
 * methods change pairings, and bond completion arrives later through the same receiver. The
 * receiver is unregistered by stopDiscoveryAndUnregisterReceiver or bluetoothDisableForDiscovery.
 */
package com.selrevel.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.selrevel.device.bluetooth.contract.BluetoothListener;
import com.selrevel.device.contract.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothDiscovery {

    private static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private Context context;
    private List<BluetoothListener> listeners;

    public BluetoothDiscovery(Context myContext){
        context = myContext;
        listeners = new ArrayList<>();

        // A context that is itself a listener is registered automatically. Passing it again to the
        // two-argument constructor adds it twice, so it receives every callback twice.
        if(myContext instanceof BluetoothListener){
            listeners.add((BluetoothListener) myContext);
        }
    }

    public BluetoothDiscovery(Context myContext, BluetoothListener listener){
        this(myContext);
        listeners.add(listener);
    }

    public Base.Result inquiry(){
        Base.Result result = Base.Result.ITKRC_SUCCESS;
        // An inquiry that is already running counts as success; ITKRC_BT_OPENERROR is returned
        // only when startDiscovery refuses to start.
        if(!bluetoothAdapter.isDiscovering()) {
            if(!bluetoothAdapter.startDiscovery()) result = Base.Result.ITKRC_BT_OPENERROR;
        }
        return result;
    }

    public Base.Result deleteAllPaired(){
        return deletePairedExceptOne("");
    }

    public Base.Result deletePairedExceptOne(String address){
        // The result reflects the last device attempted. It stays ITKRC_BT_NOTHINGFOUND if no bond
        // was touched, and a failure followed by a success ends as ITKRC_SUCCESS.
        Base.Result result = Base.Result.ITKRC_BT_NOTHINGFOUND;
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        for(BluetoothDevice pairedDevice : pairedDevices){
            if(!(pairedDevice.getAddress().equals(address))) {
                try{
                    // removeBond is looked up by reflection on the runtime class; any failure,
                    // including a missing method, sets ITKRC_FATALERROR for that device.
                    pairedDevice.getClass().getMethod("removeBond", (Class[]) null).invoke(pairedDevice, (Object[]) null);
                    result = Base.Result.ITKRC_SUCCESS;
                }catch(Exception ex){
                    result = Base.Result.ITKRC_FATALERROR;
                }
            }
        }
        return result;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            if(action == null) return;

            if (action.equals(BluetoothDevice.ACTION_FOUND)){
                BluetoothDevice BTDc;
                BTDc = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                try{
                    // Devices that report no name are skipped, and any exception thrown by a
                    // listener is swallowed, so later listeners in the loop are not called.
                    if(listeners != null && listeners.size() > 0 && BTDc.getName() != null){
                        for(BluetoothListener listener : listeners){
                            listener.onDetection(BTDc);
                        }
                    }
                }catch(Exception ex){
                }

            } else if(action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)){
                try {
                    // Only a transition to BOND_BONDED notifies listeners. ERROR is the default
                    // when the extra is absent, so such intents are ignored.
                    if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR) == BluetoothDevice.BOND_BONDED &&
                            listeners != null && listeners.size() > 0){
                        for(BluetoothListener listener : listeners){
                            listener.onBondEnd();
                        }
                    }
                } catch (Exception ex){
                    Log.d("device.btdiscovery",ex.getMessage());
                }
            } else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED) && listeners != null && listeners.size() > 0){
                for(BluetoothListener listener : listeners){
                    listener.onEndDiscovery();
                }
            }
        }
    };

    public void prepDiscovery(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Must run before inquiry for any callbacks to arrive, and each registration needs exactly
        // one matching unregister.
        context.registerReceiver(mReceiver, filter);
    }

    public Base.Result bluetoothEnableForDiscovery(){
        return BluetoothUtils.bluetoothEnable();
    }

    public Base.Result bluetoothDisableForDiscovery(){
        // Requires a prior prepDiscovery, because unregistering a receiver that is not registered
        // throws IllegalArgumentException, which propagates out of this method.
        context.unregisterReceiver(mReceiver);
        return BluetoothUtils.bluetoothDisable();
    }

    public Base.Result setBonding(BluetoothDevice targetDevice, boolean deleteOther){
        Base.Result result = Base.Result.ITKRC_SUCCESS;
        if(deleteOther) {
            // The outcome of the bond removal is ignored. The 500 ms pause separates it from the
            // new bond request, and an interrupt during the pause aborts with
            // ITKRC_BT_BONDINGERROR.
            deleteAllPaired();
            try{
                Thread.sleep(500);
            }catch(Exception ex){
                return Base.Result.ITKRC_BT_BONDINGERROR;
            }
        }
        // createBond only starts pairing; completion is reported later through onBondEnd from the
        // receiver.
        if(!targetDevice.createBond()) {
            result = Base.Result.ITKRC_BT_BONDINGERROR;
        }

        return result;
    }

    public boolean stopDiscoveryAndUnregisterReceiver(){
        boolean result = false;
        try{
            // If unregistering throws, cancelDiscovery is skipped and the method returns false.
            context.unregisterReceiver(mReceiver);
            result = bluetoothAdapter.cancelDiscovery();
        }catch(Exception ex){
        }
        return result;
    }
}
