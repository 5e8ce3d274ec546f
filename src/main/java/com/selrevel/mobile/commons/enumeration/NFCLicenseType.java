/*
 * Lists three license kinds with no codes; callers use name or ordinal.
 */
package com.selrevel.mobile.commons.enumeration;

public enum NFCLicenseType {
    NONE,
    TOUR,
    DRIVER
}
