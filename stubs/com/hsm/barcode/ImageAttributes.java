/*
 * Stand-in for the Honeywell decoder library (com.hsm.barcode), no device behind it. Only the
 * members this project uses.
 */
package com.hsm.barcode;

public class ImageAttributes {
}
