/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi.interfaces;

import android.view.Surface;

public interface IBarcodePhoto {
    void setPreviewDisplay(Surface surface);

    void startPreview();

    void stopPreview();

    void takePicture(IBarcodePictureCallback callback);

    void startVideo(IBarcodeVideoCallback callback);
}
