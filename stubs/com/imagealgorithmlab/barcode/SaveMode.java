/*
 * Stand-in for the Image Algorithm Lab decoder library (com.imagealgorithmlab.barcode), no device
 * behind it. Only the members this project uses.
 */
package com.imagealgorithmlab.barcode;

public enum SaveMode {
    NOTSAVE,
    SAVEPREVIEWLASTBMP,
    SAVEDECODESUCCESSLASTBMP,
    SAVEPREVIEWALLBMP,
    SAVEDECODESUCCESSALLBMP
}
