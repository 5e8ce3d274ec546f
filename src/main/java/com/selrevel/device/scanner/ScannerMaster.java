/*
 * Chooses one scanner driver when it is constructed and routes calls to it. The device name is
 * built from the Build manufacturer and model and matched exactly against known names to get a
 * vendor code. The vendor code then selects a ScannerInterface implementation, and any unmatched
 * name uses CameraScanEngine. scannerInit passes this object to the driver as its listener. Each
 * barcode is then broadcast as an intent with the NOTIFICATION action, result 0 and the barcode
 * extra. scannerInit must run before a scan arrives, because onScan uses the context stored there.
 */
package com.selrevel.device.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScannerMaster implements ScannerListener {

    public static final String NOTIFICATION = "com.selrevel.device.scanservice";
    public static final String RESULT = "result";
    public static final String BARCODE = "barcode";

    private ScannerInterface itks;
    private Context context;
    /**
     * Holds the driver's last init result, and is set to false when close reports success.
     */
    private boolean active = false;

    @Inject
    public ScannerMaster() {
        String deviceName = getDeviceName();

        // -1 matches no case below, so an unknown device name falls to the default branch.
        byte vendor = -1;
        // Matching is exact and case sensitive. For example, a manufacturer "acme" with a model
        // "X1" gives "Acme X1", which matches no case and gets vendor -1.
        switch (deviceName) {
            case ("Honeywell EDA50"):
                vendor = 1;
                break;
            case ("Datalogic MEMOR 10"):
                vendor = 7;
                break;
            case ("Datalogic Memor 11"):
                vendor = 8;
                break;
            case ("Zebra Technologies TC26"):
                vendor = 9;
                break;
            case ("Zebra Technologies TC78"):
                vendor = 10;
                break;
            case ("POINTMOBILE PM80"):
                vendor = 2;
                break;
            case ("CASIO COMPUTER CO., LTD. IT-G400"):
                vendor = 3;
                break;
            case ("CASIO COMPUTER CO., LTD. IT-G650"):
                vendor = 4;
                break;
            case ("CASIO COMPUTER CO., LTD. ET-L10"):
                vendor = 5;
                break;
            case ("PANASONIC FZ-N1"):
                vendor = 6;
                break;
            case ("CHAINWAY C66"):
                vendor = 11;
                break;
            case ("Foxconn International Holdings Limited Dolphin 70e Black"):
                vendor = 0;
                break;
        }

        // Some codes share a driver: 2 and 3 use PointMobilePM80, 7 and 8 use DatalogicMEMOR10, 9
        // and 10 use ZebraTC26, and 4 uses the camera engine like the default does.
        switch (vendor) {
            default:
                itks = new CameraScanEngine();
                break;
            case (0):
                itks = new Honeywell70e();
                break;
            case (1):
                itks = new HoneywellEDA50();
                break;
            case (2):
                itks = new PointMobilePM80();
                break;
            case (3):
                itks = new PointMobilePM80();
                break;
            case (4):
                itks = new CameraScanEngine();
                break;
            case (5):
                itks = new CasioETL10();
                break;
            case (6):
                itks = new PanasonicFZN1();
                break;
            case (7):
                itks = new DatalogicMEMOR10();
                break;
            case (8):
                itks = new DatalogicMEMOR10();
                break;
            case (9):
                itks = new ZebraTC26();
                break;
            case (10):
                itks = new ZebraTC26();
                break;
            case (11):
                itks = new ChainwayC66();
                break;
        }

    }

    public void scannerInit(Context context1) {
        context = context1;
        // Stores the context for onScan and records whether the driver reports a successful start.
        active = itks.scannerInit(context1, this);
    }

    public void scannerClose() {
        // The driver returns true on success, so active becomes false.
        active = !itks.scannerClose();

    }

    public boolean isActive() {
        return active;
    }

    public void scannerKeyDown(int keycode) {
        itks.scannerKeyDown(keycode);
    }

    public void scannerKeyUp(int keycode) {
        itks.scannerKeyUp(keycode);
    }


    public boolean hasScanKey() {
        return itks.hasScanKey();
    }

    /**
     * @return the device name built from manufacturer and model
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the manufacturer. With manufacturer "acme", model "acme X1" gives "Acme
        // X1" and model "X1" gives "Acme X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as it is. Null or empty input gives
     * "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    @Override
    public void onScan(String result) {
        // Uses the context set by scannerInit. Every scan is sent with result 0.
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(RESULT, 0);
        intent.putExtra(BARCODE, result);
        context.sendBroadcast(intent);
    }

    public String getNotification() {
        return NOTIFICATION;

    }

}
