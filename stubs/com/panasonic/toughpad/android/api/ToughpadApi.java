/*
 * Stand-in for the Panasonic Toughpad SDK (com.panasonic.toughpad.android.api), no device behind
 * it. Only the members this project uses.
 */
package com.panasonic.toughpad.android.api;

import android.content.Context;

public class ToughpadApi {

    public static final int API_VERSION = 1;

    private static ToughpadApiListener listener;

    /**
     * The stand-in service is bound at once, so onApiConnected runs before this returns.
     */
    public static void initialize(Context context, ToughpadApiListener apiListener) {
        listener = apiListener;
        listener.onApiConnected(API_VERSION);
    }

    /**
     * Delivers the loss of the service connection to the listener.
     */
    public static void dispatchDisconnected() {
        if (listener != null) {
            listener.onApiDisconnected();
        }
    }
}
