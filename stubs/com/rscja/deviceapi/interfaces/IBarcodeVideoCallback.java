/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi.interfaces;

public interface IBarcodeVideoCallback {
    void onVideoFrame(int format, int width, int height, byte[] data);
}
