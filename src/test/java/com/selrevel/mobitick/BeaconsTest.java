/*
 * Exercises the vehicle-beacon screens with Robolectric and the AltBeacon library: the vehicle
 * list, a beacon removal that fails, the scan screen and the calibration screen. No radio is used.
 * Instead, range builds Beacon objects and hands them straight to the notifiers the screens
 * registered on the shared BeaconManager, after first reporting the region as entered. Each test
 * logs in and marks Bluetooth LE as present. waitFor then idles the main looper until a list
 * reflects those callbacks. The second test sets a distance calculator and clears it again in
 * finally.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.activity.CalibrateBeaconActivity;
import com.selrevel.mobile.commons.activity.ScanForBeaconsActivity;
import com.selrevel.mobile.commons.activity.SetVehicleBeaconsActivity;
import com.selrevel.mobile.commons.adapter.VehicleEntityListAdapter;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandinServer;

/** Vehicle beacons, from the vehicle list to the calibration screen. */
@RunWith(RobolectricTestRunner.class)
public class BeaconsTest {

    /**
     * Ranged as a beacon's id1, and, upper-cased, the guid that vehicle HH-ST 102 must still hold
     * after the failed removal.
     */
    private static final String BEACON = "e2c56db5-dffb-48d2-b060-d0f5a71096e0";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        StandinServer.stop();
    }

    @Test
    public void vehiclesBeaconsAndCalibration() throws Exception {
        SyncFixture.login();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        // the list shows the vehicles, which the screen looks up again at the server
        SetVehicleBeaconsActivity vehicles = Robolectric.buildActivity(SetVehicleBeaconsActivity.class).setup().get();
        RecyclerView vehicleList = vehicles.findViewById(R.id.vehiclelist_recycler_view);
        // Waits until the vehicle list holds the two vehicles loaded from the server.
        waitFor(() -> vehicleList.getAdapter().getItemCount() == 2);
        // the loaded list shows in place of the empty text
        assertEquals(View.VISIBLE, vehicleList.getVisibility());
        assertEquals(View.GONE, vehicles.findViewById(R.id.vehicle_list_empty).getVisibility());
        List<VehicleEntity> listed = ((VehicleEntityListAdapter) vehicleList.getAdapter()).getCurrentList();
        // The vehicles' order is not assumed. withBeacon is 0 when the first row has a beacon
        // guid, else 1, and 1 - withBeacon is then the row of the other vehicle.
        int withBeacon = listed.get(0).getBeaconguid() != null ? 0 : 1;

        // removing a beacon needs the registration's data (register guid, server uri): the gate
        // never gives them, so the app reports the failure and the vehicle keeps its beacon
        row(vehicleList, withBeacon).findViewById(R.id.btDelete).performClick();
        waitFor(() -> app.getString(R.string.beacon_deletion_failed).equals(dialogMessage()));
        // The vehicle's database row still carries the beacon, stored in upper case.
        assertEquals(BEACON.toUpperCase(), TicketFixture.tourManager().getSingleEntity(VehicleEntity.class,
                VehicleEntityDao.Properties.Vehicleno.eq("HH-ST 102")).getBeaconguid());

        // the setting button scans beacons for the vehicle without one
        row(vehicleList, 1 - withBeacon).findViewById(R.id.btSetting).performClick();
        Intent scanIntent = shadowOf(vehicles).getNextStartedActivity();
        ActivityController<ScanForBeaconsActivity> scan = Robolectric.buildActivity(ScanForBeaconsActivity.class, scanIntent).setup();
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(app);
        // One beacon at -60 dBm is delivered, and the scan list must show it as its only row.
        range(beacon(BEACON, -60));
        RecyclerView beaconList = scan.get().findViewById(R.id.beaconlist_recycler_view);
        waitFor(() -> beaconList.getAdapter().getItemCount() == 1);

        // the chosen beacon opens the calibration for the vehicle, which starts the beacon monitor
        row(beaconList, 0).findViewById(R.id.checked_item_layout).performClick();
        // Checking the beacon's row and pressing yellow starts the calibration screen, with the
        // beacon uuid and the beaconless vehicle's guid as extras.
        scan.get().getBtnYellow().performClick();
        Intent calibrateIntent = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(CalibrateBeaconActivity.class.getName(), calibrateIntent.getComponent().getClassName());
        assertEquals(BEACON, calibrateIntent.getStringExtra(app.getString(R.string.beacon_uuid_extra)));
        assertEquals(listed.get(1 - withBeacon).getVehicleguid(), calibrateIntent.getStringExtra(app.getString(R.string.vehicle_guid_extra)));
        // The scan screen is paused before the calibration screen is built, as on leaving it. The
        // calibration screen must then be bound to the BeaconManager.
        scan.pause();
        CalibrateBeaconActivity calibrate = Robolectric.buildActivity(CalibrateBeaconActivity.class, calibrateIntent).setup().get();
        assertTrue("calibration screen does not monitor the beacon", beaconManager.isBound(calibrate));
    }

    @Test
    public void farAndLongUnseenBeaconsLeaveTheList() throws Exception {
        SyncFixture.login();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // as the beacon service does: a distance from the signal (here 1 m per dB below the tx power)
        Beacon.setDistanceCalculator((txPower, rssi) -> txPower - rssi);
        try {
            Intent intent = new Intent(app, ScanForBeaconsActivity.class).putExtra(app.getString(R.string.vehicle_guid_extra),
                    TicketFixture.tourManager().getEntityList(VehicleEntity.class).get(0).getVehicleguid());
            RecyclerView beaconList = Robolectric.buildActivity(ScanForBeaconsActivity.class, intent).setup().get()
                    .findViewById(R.id.beaconlist_recycler_view);
            // With tx power -59 the calculator gives 1 m for the -60 beacon and 16 m for the -75
            // one; only the near beacon is expected in the list.
            range(beacon(BEACON, -60), beacon("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", -75));
            waitFor(() -> beaconList.getAdapter().getItemCount() == 1);
            // Twenty empty rangings must still leave the beacon listed; the sleep and idle let any
            // posted update apply before the count is read.
            for (int i = 0; i < 20; i++) {
                range();
            }
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals("unseen for 20 rangings only", 1, beaconList.getAdapter().getItemCount());
            // The 21st empty ranging is the one that must remove the beacon.
            range();
            waitFor(() -> beaconList.getAdapter().getItemCount() == 0);
        } finally {
            // Clearing the calculator keeps the 1 m per dB rule from reaching other tests.
            Beacon.setDistanceCalculator(null);
        }
    }

    private static Beacon beacon(String uuid, int rssi) {
        // Every test beacon has id2 1, id3 2 and tx power -59, so beacons differ only in uuid and
        // signal strength.
        return new Beacon.Builder().setId1(uuid).setId2("1").setId3("2").setRssi(rssi).setTxPower(-59).build();
    }

    /** Delivers a ranging result through the beacon library's callbacks, after the region's "inside". */
    private void range(Beacon... beacons) {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(app);
        Region any = new Region("configBeaconMonitoring", null, null, null);
        // A region with no ids matches any beacon. Each monitoring notifier hears INSIDE first,
        // then each ranging notifier gets the list, which is empty when range is called without
        // arguments.
        for (MonitorNotifier monitor : beaconManager.getMonitoringNotifiers()) {
            monitor.didDetermineStateForRegion(MonitorNotifier.INSIDE, any);
        }
        for (RangeNotifier ranging : beaconManager.getRangingNotifiers()) {
            ranging.didRangeBeaconsInRegion(Arrays.asList(beacons), any);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 480 by 1600 so the RecyclerView binds rows. A
        // position without a laid-out row gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when there is no dialog and when it has no standard message view, so
        // waitFor can poll this before any dialog appears.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Polls up to 100 times, 100 ms apart, idling the main looper after each sleep so posted
     * callbacks run. A final check fails with "timed out" after about ten seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
