/*
 * Chooses which address PrinterMaster looks up and which driver it creates.
 */
package com.selrevel.device.printer.enumeration;

public enum PrinterType {

    DEFAULT,
    DOCUMENT,
    TRANSFER
}
