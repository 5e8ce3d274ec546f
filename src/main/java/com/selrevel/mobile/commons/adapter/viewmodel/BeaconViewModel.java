/*
 * Tracks nearby beacons through the AltBeacon library and publishes them to observers as a
 * LiveData list sorted by distance. The calls must come in order: setWeakParentActivity supplies
 * the BeaconManager and context, getBeaconList creates the LiveData and working list, and only
 * then may startBeaconDiscovery bind the manager. Once the beacon service connects, monitoring
 * starts for a wildcard region. Entering that region, or being found inside it, starts ranging.
 * Each ranging result is filtered by distance and by how long a beacon has gone unseen, then
 * merged into the shared list under this view model's lock. The view model is its own
 * BeaconConsumer and forwards service binding to an activity it holds only weakly.
 */
package com.selrevel.mobile.commons.adapter.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.logging.ItkLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class BeaconViewModel extends ViewModel implements BeaconConsumer {

    protected static ItkLogger logger = ItkLogger.getInstance();

    /**
     * Null until getBeaconList runs. startBeaconDiscovery and both merge methods use it without a
     * null check.
     */
    private MutableLiveData<List<Beacon>> listMutableLiveData;
    /**
     * Working list guarded by this object's lock. Observers only ever receive copies, so later
     * changes to this list never reach a value they already hold.
     */
    private List<Beacon> beaconList;

    private BeaconManager beaconManager;
    private WeakReference<Activity> weakParentActivity;
    private Region region;
    private RangeMonitorNotifier rangeMonitorNotifier;

    /**
     * Must run before startBeaconDiscovery, because beaconManager stays null until this call sets
     * it.
     */
    public void setWeakParentActivity(Activity parentActivity) {
        this.weakParentActivity = new WeakReference<>(parentActivity);
        this.beaconManager =  BeaconManager.getInstanceForApplication(parentActivity);
    }

    public LiveData<List<Beacon>> getBeaconList() {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<List<Beacon>>();
            beaconList = new ArrayList<>();
        }
        return listMutableLiveData;
    }

    public void startBeaconDiscovery() {

        // setValue must run on the main thread. The lock keeps this reset from interleaving with
        // the synchronized add and remove methods.
        synchronized (this) {
            beaconList = new ArrayList<>();
            listMutableLiveData.setValue(beaconList);
        }

        if (region == null) {
            // A region with all identifiers null matches any beacon. It is created once and
            // reused, so stopping discovery targets the same region that was started.
            region = new Region("configBeaconMonitoring", null, null, null);
        }

        // Unbinding first makes a repeated start bind again from scratch, which fires
        // onBeaconServiceConnect anew and replaces the notifier.
        if (beaconManager.isBound(this)) {
            beaconManager.unbind(this);
        }
        beaconManager.bind(this);
    }

    public void endBeaconDiscovery() {
        ItkBaseButtonBarActivity.unbindBindBeaconManagerAndStopDiscovery(beaconManager, this, region);
    }

    /**
     * indexOf relies on Beacon equality, so a beacon that is already known is replaced only when
     * its distance changed. Nothing is posted when no entry changed.
     */
    private synchronized void addOrUpdateBeacons(List<Beacon> beacons) {

        boolean listUpdated = false;

        for (Beacon beacon : beacons) {
            int beaconIndex = beaconList.indexOf(beacon);
            if (beaconIndex == -1) {
                beaconList.add(beacon);
                listUpdated = true;
            } else if (beaconList.get(beaconIndex).getDistance() != beacon.getDistance()) {
                beaconList.set(beaconIndex, beacon);
                listUpdated = true;
            }
        }

        if (listUpdated) {
            Collections.sort(beaconList, (beacon1, beacon2) -> {
                double distance1 = beacon1.getDistance();
                double distance2 = beacon2.getDistance();
                // Sorts by ascending distance. For example, 2.5 against 4.0 gives -1 and 4.0
                // against 4.0 gives 0.
                return distance1 <= distance2 ? distance1 < distance2 ? -1 : 0 : 1;
            });

            // postValue, unlike setValue, may be called off the main thread. A copy is posted so
            // that later merges do not change the value observers already have.
            listMutableLiveData.postValue(new ArrayList<>(beaconList));
        }
    }

    private synchronized void removeBeacons(List<Beacon> beacons) {

        boolean listUpdated = false;

        for (Beacon beacon : beacons) {
            if (beaconList.contains(beacon)) {
                beaconList.remove(beacon);
                listUpdated = true;
            }
        }

        if (listUpdated) {
            listMutableLiveData.postValue(new ArrayList<>(beaconList));
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // Removing the previous notifier keeps repeated binds from stacking duplicate callbacks.
        if (rangeMonitorNotifier != null) {
            beaconManager.removeMonitorNotifier(rangeMonitorNotifier);
        }
        rangeMonitorNotifier = new RangeMonitorNotifier();
        beaconManager.addMonitorNotifier(rangeMonitorNotifier);

        try {
            beaconManager.startMonitoringBeaconsInRegion(region);
        } catch (RemoteException e) {
            logger.t("mobileCommons", e.getMessage());
        }
    }


    @Override
    public Context getApplicationContext() {
        // Null when no activity was set or it was collected; the service calls below are forwarded to that activity.
        Activity activity = this.weakParentActivity != null ? this.weakParentActivity.get() : null;
        return activity != null ? activity.getApplicationContext() : null;
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        Activity activity = this.weakParentActivity != null ? this.weakParentActivity.get() : null;
        if (activity != null) {
            activity.unbindService(serviceConnection);
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        Activity activity = this.weakParentActivity != null ? this.weakParentActivity.get() : null;
        // Returns false once the activity has been collected, so a late bind fails instead of
        // throwing.
        return activity != null
                && activity.bindService(intent, serviceConnection, i);
    }

    /**
     * A single object handles both jobs. Its monitor callbacks start or stop ranging, and its
     * ranging callback decides which beacons to add, update or drop.
     */
    private class RangeMonitorNotifier implements RangeNotifier, MonitorNotifier {

        /**
         * Maps each beacon to the number of consecutive ranging cycles in which it was missing. A
         * beacon is reset to 0 whenever it is seen.
         */
        HashMap<Beacon, Integer> beaconCountedMap = new HashMap<>();

        @Override
        public void didEnterRegion(Region region) {

            logger.t("mobileCommons", "beacon entered region, starting region scanning");

            // Clearing all range notifiers before adding this one leaves exactly one ranging
            // listener, even when both enter and inside-state callbacks fire.
            beaconManager.removeAllRangeNotifiers();
            beaconManager.addRangeNotifier(this);

            try {
                beaconManager.startRangingBeaconsInRegion(region);
            } catch (RemoteException e) {
                logger.t("mobileCommons", e.getMessage());
            }
        }

        @Override
        public void didExitRegion(Region region) {

            logger.t("mobileCommons", "beacon exited region, stopping region scanning");

            try {
                beaconManager.stopRangingBeaconsInRegion(region);
            } catch (RemoteException e) {
                logger.t("mobileCommons", e.getMessage());
            }
        }

        @Override
        public void didDetermineStateForRegion(int state, Region region) {

            logger.t("mobileCommons", "beacon state: " + state);

            // Covers the case where the state is reported as inside without an enter event, and
            // starts ranging the same way didEnterRegion does.
            if (state == MonitorNotifier.INSIDE) {
                beaconManager.removeAllRangeNotifiers();
                beaconManager.addRangeNotifier(this);

                try {
                    beaconManager.startRangingBeaconsInRegion(region);
                } catch (RemoteException e) {
                    logger.t("mobileCommons", e.getMessage());
                }
            }
        }

        @Override
        public synchronized void didRangeBeaconsInRegion(Collection<Beacon> beaconsInRegion, Region region) {

            List<Beacon> beaconsToAdd = new ArrayList<>();
            List<Beacon> beaconsToRemove = new ArrayList<>();
            List<Beacon> beaconsExpired = new ArrayList<>();

            // A beacon missing from 21 consecutive cycles reaches a count of 21, which is above
            // 20, so it is dropped from the list and from the map. Counts of 20 or fewer keep it.
            for (Beacon beacon : beaconCountedMap.keySet()) {
                if (beaconsInRegion.contains(beacon)) {
                    beaconCountedMap.put(beacon, 0);
                } else {
                    beaconCountedMap.put(beacon, beaconCountedMap.get(beacon) + 1);
                }
                if (beaconCountedMap.get(beacon) > 20) {
                    beaconsToRemove.add(beacon);
                    beaconsExpired.add(beacon);
                }
            }

            // Expired keys are removed after the loop, because removing them while iterating
            // keySet would throw ConcurrentModificationException. The put calls above only replace
            // existing keys, so they do not disturb the iteration.
            for (Beacon beacon : beaconsExpired) {
                beaconCountedMap.remove(beacon);
            }

            for (Beacon beacon : beaconsInRegion) {

                // New beacons start at 0, so they take part in miss counting from the next cycle.
                if (!beaconCountedMap.containsKey(beacon)) {
                    beaconCountedMap.put(beacon, 0);
                }

                logger.t("mobileCommons", "beacon-uuid: " + beacon.getId1().toString() +
                        ", distance: " + beacon.getDistance());

                // Only beacons closer than 10 are listed. One reported at 12 is removed from the
                // list but stays in the map, so it can return once it comes closer.
                if (beacon.getDistance() < 10) {
                    beaconsToAdd.add(beacon);
                } else {
                    beaconsToRemove.add(beacon);
                }
            }

            if (beaconsToAdd.size() > 0) {
                addOrUpdateBeacons(beaconsToAdd);
            }

            if (beaconsToRemove.size() > 0) {
                removeBeacons(beaconsToRemove);
            }
        }
    }
}
