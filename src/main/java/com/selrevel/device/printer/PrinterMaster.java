/*
 * Prints receipt text on a Bluetooth printer: printReceipt enables Bluetooth and waits, then
 * connect resolves the device from the PrinterData address and picks a driver, which buffers the
 * text through printReset and printData before printNow writes it to the shared connection's
 * stream. A positive handle is closed afterwards through close. printReceipt is synchronized
 * because each call reassigns and uses the shared printerInterface and bluetooth fields.
 */
package com.selrevel.device.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.selrevel.device.bluetooth.Bluetooth;
import com.selrevel.device.bluetooth.BluetoothUtils;
import com.selrevel.device.contract.Base;
import com.selrevel.device.printer.enumeration.PrinterType;

import java.io.OutputStream;

public class PrinterMaster {

    /**
     * Replaced by each DEFAULT connect, so every receipt starts from a new, empty line buffer.
     */
    private PrinterInterface printerInterface;
    private Bluetooth bluetooth = new Bluetooth();

    private Base.Result connect(PrinterType type, PrinterData printerData){


        try {

            // Any exception here or while connecting, such as an invalid address, is returned as
            // ITKRC_BT_PRNNOTFOUND.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printerData.getPrinterAdress(type));
            switch(type){
                case DEFAULT: {
                    printerInterface = new PrinterBixolonSPP();
                    break;
                }
                // Only DEFAULT assigns printerInterface; DOCUMENT and TRANSFER fall through and
                // leave the previous value in place.
                case DOCUMENT: {
                    //TODO: add new interface;
                }
                case TRANSFER: {
                    //TODO:add new interface;
                }
            }
            return bluetooth.connect(device);

        } catch (Exception e) {
            return Base.Result.ITKRC_BT_PRNNOTFOUND;
        }
    }

    public Base.Result close(final Long handle) {
        Base.Result rc = Base.Result.ITKRC_FATALERROR;
        if (bluetooth != null) {
            rc = bluetooth.disconnect(handle);
        }
        return rc;
    }


    /**
     * Print a receipt to the corresponding device
     * @param data String with the data to print
     * @param printerData object with the printer address
     * @param handle connection handle, closed after printing if greater than 0
     * @return Result From printing sequence
     */
    public synchronized Base.Result printReceipt(final String data, final PrinterData printerData, final Long handle) {
        Base.Result rc = Base.Result.ITKRC_SUCCESS;

        // When the printer is flagged unavailable, nothing is sent and ITKRC_SUCCESS is returned.
        if (printerData.getPrinterAvailable()) {
            rc = BluetoothUtils.bluetoothEnable();
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                rc = Base.Result.ITKRC_FATALERROR;
            }
            // Without braces this if governs only the connect call; the rc checks below still stop
            // the later steps after a failed enable.
            if (rc == Base.Result.ITKRC_SUCCESS)
                rc = this.connect(PrinterType.DEFAULT, printerData);
                if (rc == Base.Result.ITKRC_SUCCESS) {
                    // send preparation data
                    printerInterface.printReset();
                }
                if (rc == Base.Result.ITKRC_SUCCESS) {
                    // printNow runs whatever printData returned; a stream or write exception
                    // overrides rc with ITKRC_BT_SERIALERROR.
                    rc = printerInterface.printData(data);
                    try {
                        OutputStream stream;
                        stream = bluetooth.getStream();
                        printerInterface.printNow(stream);
                    } catch (Exception e) {
                        rc = Base.Result.ITKRC_BT_SERIALERROR;
                    } finally {
                        try {
                            // A null handle throws on unboxing and yields ITKRC_BT_CLOSEERROR; the
                            // close result replaces rc only when printing succeeded.
                            if (handle > 0L) {
                                Base.Result closeRc = close(handle);
                                if (rc == Base.Result.ITKRC_SUCCESS) {
                                    rc = closeRc;
                                }
                            }
                        } catch (Exception e) {
                            rc = Base.Result.ITKRC_BT_CLOSEERROR;
                        }
                    }
                }
        }
        return rc;
    }



}
