/*
 * Stand-in for the Point Mobile scanner SDK (device.sdk, device.common), no device behind it. Only
 * the members this project uses.
 */
package device.sdk;

import android.content.Context;
import android.content.Intent;

import device.common.DecodeResult;

/**
 * The scan service announces each read with the broadcast {@link #ACTION_USERMSG}; the result is
 * then fetched with aDecodeGetResult.
 */
public class ScanManager {

    public static final String ACTION_USERMSG = "device.common.USERMSG";

    private static int lastSymId;
    private static String lastValue;

    public void aDecodeAPIInit() {
    }

    public void aDecodeAPIDeinit() {
    }

    public void aDecodeSetDecodeEnable(int enable) {
    }

    public void aDecodeSetResultType(int type) {
    }

    public void aDecodeSetBeepEnable(int enable) {
    }

    public void aDecodeSetLedEnable(int enable) {
    }

    public void aDecodeGetResult(DecodeResult result) {
        result.symId = lastSymId;
        result.decodeValue = lastValue;
    }

    /**
     * A read of the device: keeps the result and announces it.
     */
    public static void dispatchResult(Context context, int symId, String value) {
        lastSymId = symId;
        lastValue = value;
        context.sendBroadcast(new Intent(ACTION_USERMSG));
    }
}
