/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.utility;

import android.util.Log;

public class LogUtility {

    /**
     * Debug details are off; the debug lines are still written.
     */
    public static boolean isDebug() {
        return false;
    }

    public static void myLogInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void myLogDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void myLogErr(String tag, String msg) {
        Log.e(tag, msg);
    }
}
