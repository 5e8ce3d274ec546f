/*
 * Static helpers that switch the default Bluetooth adapter on or off and turn exceptions into
 * Base.Result codes.
 */
package com.selrevel.device.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.selrevel.device.contract.Base;

public abstract class BluetoothUtils {

    private static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public static Base.Result bluetoothEnable(){
        Base.Result result = Base.Result.ITKRC_SUCCESS;
        try{
            // ITKRC_SUCCESS only means that no exception occurred; the adapter may still be in the
            // middle of turning on.
            if(!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            }
        }catch (Exception ex){
            result = Base.Result.ITKRC_BT_OPENERROR;
        }
        return result;
    }

    public static Base.Result bluetoothDisable(){
        Base.Result result = Base.Result.ITKRC_SUCCESS;
        try{
            // Discovery is cancelled before disabling, and an adapter that is already off still
            // yields success.
            bluetoothAdapter.cancelDiscovery();
            if(bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            }
        }catch (Exception ex){
            result = Base.Result.ITKRC_BT_CLOSEERROR;
        }
        return result;
    }
}
