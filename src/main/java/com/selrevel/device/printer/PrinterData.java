/*
 * Supplies the Bluetooth printer address for each PrinterType and whether printing should run at
 * all.
 */
package com.selrevel.device.printer;

import com.selrevel.device.printer.enumeration.PrinterType;

public interface PrinterData {
    String getPrinterAdress(PrinterType type);
    Boolean getPrinterAvailable();
}
