/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.barcode;

import android.content.Context;

public class BarcodeUtility {

    private static final BarcodeUtility INSTANCE = new BarcodeUtility();

    public static BarcodeUtility getInstance() {
        return INSTANCE;
    }

    public void enablePlaySuccessSound(Context context, boolean enable) {
    }

    public void enablePlayFailureSound(Context context, boolean enable) {
    }

    public void setReleaseScan(Context context, boolean release) {
    }
}
