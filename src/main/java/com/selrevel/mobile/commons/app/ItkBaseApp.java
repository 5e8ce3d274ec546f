/*
 * Application base that keeps a static handle to itself, holds device identifiers, open dialogs
 * and a beacon power saver for other code, and acts as the Dagger injector root through the
 * injected DispatchingAndroidInjector. onCreate publishes the instance, limits beacon scanning to
 * a single parser layout and loads the icon font from assets. Subclasses supply the session
 * identifier and the log persistence.
 */
package com.selrevel.mobile.commons.app;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.selrevel.fonticon.FontIconTypefaceHolder;
import com.selrevel.mobile.commons.app.contract.SessionIDable;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

public abstract class ItkBaseApp extends Application implements HasAndroidInjector, SessionIDable {

    /**
     * Set only in onCreate, so getInstance returns null and getContext throws NullPointerException
     * until the application has been created.
     */
    private static ItkBaseApp instance;

    /**
     * Handed out live by getAppCompatDialogSet, so callers change this same set; adding a dialog
     * that is already present leaves it unchanged.
     */
    private final Set<AppCompatDialog> appCompatDialogSet = new HashSet<>();

    private String imei;
    private String serial;
    private String phoneNumber;

    /**
     * Only a reference is kept here: setBackgroundPowerSaver replaces it with a new saver built on
     * this application, and clearBackgroundPowerSaver just drops the reference.
     */
    private BackgroundPowerSaver backgroundPowerSaver;

    /**
     * Assigned from outside by the members injector after construction; androidInjector returns
     * null until that has happened.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    public static ItkBaseApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public abstract String getSessionIdentificator();

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Set<AppCompatDialog> getAppCompatDialogSet() {
        return appCompatDialogSet;
    }

    public void addAppCompatDialog(AppCompatDialog appCompatDialog) {
        appCompatDialogSet.add(appCompatDialog);
    }

    public void clearAppCompatDialogSet() {
        appCompatDialogSet.clear();
    }

    public void setBackgroundPowerSaver() {
        backgroundPowerSaver = new BackgroundPowerSaver(this);
    }

    public void clearBackgroundPowerSaver() {
        backgroundPowerSaver = null;
    }

    @Override
    public void onCreate() {
        // Published before super.onCreate so that code reached during the superclass call can
        // already use getInstance and getContext.
        instance = this;
        super.onCreate();

        /*
            Only the iBeacon layout is registered, so beacons of other layouts are not detected.
         */
        final BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);

        // Clearing first removes any parsers already registered, so afterwards the list holds
        // exactly the one layout added below.
        beaconManager.getBeaconParsers().clear();
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

        // No URL is configured for updating the beacon library's distance model.
        BeaconManager.setDistanceModelUpdateUrl(null);

        // The font file must exist under this name in the app's assets.
        FontIconTypefaceHolder.init(getAssets(), "icons.ttf");
    }

    public abstract void writeLogFileToDB();

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public Locale getLocale() {
        // Primary locale of the current resources configuration, so it follows runtime locale
        // changes.
        return getResources().getConfiguration().locale;
    }

}
