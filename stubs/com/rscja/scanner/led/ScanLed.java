/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.scanner.led;

import android.content.Context;

public interface ScanLed {
    void init(Context context);

    void blink();

    void free();
}
