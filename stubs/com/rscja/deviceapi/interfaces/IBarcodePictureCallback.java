/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi.interfaces;

public interface IBarcodePictureCallback {
    void onPictureTaken(int length, int resultStatus, int bitsPerPixel, byte[] data);
}
