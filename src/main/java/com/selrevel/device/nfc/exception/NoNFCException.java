/*
 * Checked exception whose fixed message reports that the device lacks NFC support.
 */
package com.selrevel.device.nfc.exception;

public class NoNFCException extends Exception {
    public NoNFCException(){
        super( "Device does not support nfc");
    }
}
