package com.selrevel.device.scanner.util;

import android.view.KeyEvent;

import androidx.core.util.Pair;

import com.selrevel.device.scanner.DatalogicMEMOR10;
import com.selrevel.device.scanner.PanasonicFZN1;
import com.selrevel.device.scanner.ScannerMaster;

/**
 * Key handling for the hardware scan keys. The state passed in and returned is true while no scan
 * key is held (the callers start with true); the first value of the pair tells whether the key
 * was consumed.
 */
public class ScannerUtils {

    private static final int HONEYWELL_SCAN_KEY = 148;

    public static Pair<Boolean, Boolean> onScanKeyDown(ScannerMaster scanner, int keyCode, KeyEvent event, boolean ready) {
        if (!isScanKey(scanner, keyCode)) {
            return new Pair<>(false, ready);
        }
        // Repeats of a held key start no new scan.
        if (ready) {
            scanner.scannerKeyDown(keyCode);
        }
        return new Pair<>(true, false);
    }

    public static Pair<Boolean, Boolean> onScanKeyUp(ScannerMaster scanner, int keyCode, KeyEvent event, boolean ready) {
        if (!isScanKey(scanner, keyCode)) {
            return new Pair<>(false, ready);
        }
        if (!ready) {
            scanner.scannerKeyUp(keyCode);
        }
        return new Pair<>(true, true);
    }

    /**
     * The scan keys the drivers name, on a device with a scan key.
     */
    private static boolean isScanKey(ScannerMaster scanner, int keyCode) {
        if (!scanner.hasScanKey()) {
            return false;
        }
        switch (keyCode) {
            case HONEYWELL_SCAN_KEY:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case DatalogicMEMOR10.DTLMEMO10_BUTTON:
            case PanasonicFZN1.FZN1_LEFT_BUTTON:
            case PanasonicFZN1.FZN1_RIGHT_BUTTON:
                return true;
            default:
                return false;
        }
    }
}
