/*
 * PrinterMaster calls printReset, then printData, then printNow with the open Bluetooth
 * connection's output stream.
 */
package com.selrevel.device.printer;

import com.selrevel.device.contract.Base;

import java.io.IOException;
import java.io.OutputStream;

interface PrinterInterface {

    Base.Result printData(String data);
    Base.Result printNow(OutputStream stream) throws IOException;
    Base.Result printReset();

}
