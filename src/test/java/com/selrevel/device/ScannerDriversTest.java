/*
 * Checks two things against a table of device models. For each model, ScannerMaster must pick the
 * expected driver, report itself active and turn one vendor-style read into exactly one result
 * broadcast. ScannerUtils must consume only the scan key and start or stop the scanner once per
 * press. Build values set through ShadowBuild persist between rows, so every row sets both
 * manufacturer and model.
 */
package com.selrevel.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import androidx.core.util.Pair;

import com.honeywell.aidc.BarcodeReader;
import com.honeywell.decodemanager.DecodeManager;
import com.rscja.barcode.BarcodeFactory;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.selrevel.device.scanner.ChainwayC66;
import com.selrevel.device.scanner.CasioETL10;
import com.selrevel.device.scanner.DatalogicMEMOR10;
import com.selrevel.device.scanner.Honeywell70e;
import com.selrevel.device.scanner.HoneywellEDA50;
import com.selrevel.device.scanner.PanasonicFZN1;
import com.selrevel.device.scanner.PointMobilePM80;
import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.device.scanner.ZebraTC26;
import com.selrevel.device.scanner.util.ScannerUtils;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.StatusData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.sdk.ScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The driver ScannerMaster picks by device model, on its vendor stand-in, and the key handling of
 * ScannerUtils. The unknown model and the Casio IT-G650 (both CameraScanEngine) are in ScanningTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerDriversTest {

    /** A read of the device, delivered as the vendor's SDK or service delivers it. */
    private interface Read {
        /**
         * The barcode given here is the one ScannerMaster's broadcast must carry back unchanged.
         */
        void deliver(Context context, String barcode);
    }

    /**
     * Column order is manufacturer, model, expected driver class, read; the loop below casts by
     * index, so this order must hold.
     */
    private static Object[] row(String manufacturer, String model, Class<?> driver, Read read) {
        return new Object[] {manufacturer, model, driver, read};
    }

    /**
     * Kept as constants because several rows share the same driver and therefore the same way of
     * delivering a read.
     */
    private static final Read PANASONIC_INTENT = (c, b) -> c.sendBroadcast(new Intent("android.intent.action.SCANRESULT")
            .addCategory("itk_scan").putExtra("com.panasonic.mobile.barcodereader.data_string", b));
    /**
     * The delivered value ends in a carriage return, but the expected result is the bare barcode,
     * so the driver must drop it.
     */
    private static final Read DATALOGIC_WEDGE = (c, b) -> c.sendBroadcast(new Intent("com.datalogic.examples.decode_action")
            .addCategory("com.datalogic.examples.decode_category")
            .putExtra("com.datalogic.decode.intentwedge.barcode_string", b + "\r"));
    /**
     * Two calls in order: an idle status first, then the data.
     */
    private static final Read ZEBRA = (c, b) -> {
        Scanner.dispatchStatus(StatusData.ScannerStates.IDLE);
        Scanner.dispatchData(b);
    };
    /**
     * Shared by the PM80 and the Casio IT-G400 rows, which both expect PointMobilePM80.
     */
    private static final Read POINTMOBILE = (c, b) -> ScanManager.dispatchResult(c, 1, b);

    /**
     * Model strings must match what the device reports exactly; pairs such as MEMOR 10 and Memor
     * 11 check that differently named models reach the same driver.
     */
    private static final List<Object[]> MODELS = Arrays.asList(
            row("Foxconn International Holdings Limited", "Dolphin 70e Black", Honeywell70e.class,
                    (c, b) -> DecodeManager.dispatchResult(b)),
            row("Honeywell", "EDA50", HoneywellEDA50.class, (c, b) -> BarcodeReader.dispatchBarcode(b)),
            row("POINTMOBILE", "PM80", PointMobilePM80.class, POINTMOBILE),
            row("CASIO COMPUTER CO., LTD.", "IT-G400", PointMobilePM80.class, POINTMOBILE),
            row("CASIO COMPUTER CO., LTD.", "ET-L10", CasioETL10.class,
                    (c, b) -> c.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", b))),
            row("PANASONIC", "FZ-N1", PanasonicFZN1.class, PANASONIC_INTENT),
            row("Datalogic", "MEMOR 10", DatalogicMEMOR10.class, DATALOGIC_WEDGE),
            row("Datalogic", "Memor 11", DatalogicMEMOR10.class, DATALOGIC_WEDGE),
            row("Zebra Technologies", "TC26", ZebraTC26.class, ZEBRA),
            row("Zebra Technologies", "TC78", ZebraTC26.class, ZEBRA),
            row("CHAINWAY", "C66", ChainwayC66.class, (c, b) -> {
                // Only the barcode data set on the entity is checked by the assertions.
                BarcodeEntity entity = new BarcodeEntity(1, 40);
                entity.setBarcodeData(b);
                BarcodeFactory.dispatchDecode(entity);
            }));

    /**
     * Each model gets a ScannerMaster of its own, built as ApplicationModule.provideScannerMaster builds
     * the app's one (the model is read when it is built), started and closed as a scan screen does.
     */
    @Test
    public void eachModelScansThroughItsDriver() {
        // One receiver serves all rows; the list is cleared per row instead of re-registering.
        Application app = RuntimeEnvironment.getApplication();
        List<String> scans = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing RESULT extra shows up as -1, so the expected "0 ..." requires the
                // driver to send RESULT 0.
                scans.add(intent.getIntExtra(ScannerMaster.RESULT, -1) + " " + intent.getStringExtra(ScannerMaster.BARCODE));
            }
        }, new IntentFilter(ScannerMaster.NOTIFICATION));

        for (Object[] model : MODELS) {
            String name = model[0] + " " + model[1];
            ShadowBuild.setManufacturer((String) model[0]);
            ShadowBuild.setModel((String) model[1]);
            ScannerMaster scanner = new ScannerMaster();
            // Cleared before scannerInit, so a notification sent while starting would land in the
            // list and break the exact comparison below.
            scans.clear();

            scanner.scannerInit(app);
            // Robolectric delivers posted work and broadcasts only when the main looper is idled.
            ShadowLooper.idleMainLooper();
            // Reads the private field itks by reflection and compares exact classes, so renaming
            // the field or returning a subclass fails this check.
            assertEquals(name, model[2], ReflectionHelpers.getField(scanner, "itks").getClass());
            assertEquals(name, true, scanner.isActive());

            // Unique per row: the fourth row (IT-G400) gets "40013", so a leftover read from an
            // earlier row cannot match.
            String barcode = "4001" + MODELS.indexOf(model);
            ((Read) model[3]).deliver(app, barcode);
            ShadowLooper.idleMainLooper();
            // Exactly one notification: a driver that reported the read twice would fail here.
            assertEquals(name, Arrays.asList("0 " + barcode), scans);

            // Closing each driver keeps its listeners from answering the next row's read.
            scanner.scannerClose();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * ScannerUtils as the scan screens call it: the state starts true (no scan key held), and each
     * returned pair is (consumed, next state).
     */
    @Test
    public void scanKeyStartsAndStopsTheScanner() {
        // Datalogic is chosen so that DTLMEMO10_BUTTON is the scan key for the ScannerMaster built
        // next.
        ShadowBuild.setManufacturer("Datalogic");
        ShadowBuild.setModel("MEMOR 10");
        List<String> calls = new ArrayList<>();
        // Records each key call before passing it on, so the test can count how often the scanner
        // was started and stopped.
        ScannerMaster scanner = new ScannerMaster() {
            @Override
            public void scannerKeyDown(int keycode) {
                calls.add("down " + keycode);
                super.scannerKeyDown(keycode);
            }

            @Override
            public void scannerKeyUp(int keycode) {
                calls.add("up " + keycode);
                super.scannerKeyUp(keycode);
            }
        };
        scanner.scannerInit(RuntimeEnvironment.getApplication());
        int key = DatalogicMEMOR10.DTLMEMO10_BUTTON;
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, key);

        // Scan key down with state true: consumed, state becomes false and scannerKeyDown runs
        // once.
        assertPair(true, false, ScannerUtils.onScanKeyDown(scanner, key, down, true));
        // A second down while the state is already false is still consumed, but the call list
        // shows scannerKeyDown is not called again.
        assertPair(true, false, ScannerUtils.onScanKeyDown(scanner, key, down, false));
        assertEquals(Arrays.asList("down " + key), calls);
        // Key up with state false: consumed, the state returns to true and scannerKeyUp runs.
        assertPair(true, true, ScannerUtils.onScanKeyUp(scanner, key, new KeyEvent(KeyEvent.ACTION_UP, key), false));
        assertEquals(Arrays.asList("down " + key, "up " + key), calls);

        // Other keys go on to the screen, the state kept.
        assertPair(false, true, ScannerUtils.onScanKeyDown(scanner, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), true));
        // A non-scan key up is not consumed and the false state is passed through unchanged.
        assertPair(false, false, ScannerUtils.onScanKeyUp(scanner, KeyEvent.KEYCODE_ENTER,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER), false));
        // Still two calls: neither of the other keys reached the scanner.
        assertEquals(2, calls.size());
        scanner.scannerClose();
    }

    /**
     * Pair.first is whether the key was consumed; Pair.second is the state to pass on the next
     * call.
     */
    private static void assertPair(boolean consumed, boolean state, Pair<Boolean, Boolean> result) {
        assertEquals("consumed", consumed, result.first);
        assertEquals("state", state, result.second);
    }
}
