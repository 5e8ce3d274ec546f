/*
 * Application class that, on start-up, registers icon fonts, observes the lifecycle of the whole
 * process, gets its TourManager and ItkLoggerHelper injected, turns admin mode off and seeds a
 * default logging context. When the app goes to the background, it stops the print service. When
 * the app returns to the foreground, it reschedules the update and refresh jobs and starts the
 * print service again. writeLogFileToDB persists the current log file off the main thread.
 */
package com.selrevel.mobitick;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.selrevel.mobile.commons.app.ItkBaseApp;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.di.component.DaggerApplicationComponent;
import com.selrevel.mobitick.service.RefreshJobService;
import com.selrevel.mobitick.service.UpdateJobService;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@SuppressWarnings("deprecation")
public class App extends ItkBaseApp implements LifecycleObserver {


    @Override
    public void onCreate() {

            super.onCreate();
            //init icons
            Iconics.init(getApplicationContext(), null);
            Iconics.registerFont(MaterialDesignIconic.INSTANCE);
            Iconics.registerFont(MaterialDesignDx.INSTANCE);
            // ProcessLifecycleOwner reports start and stop for the app as a whole, not per
            // activity; these events drive onAppBackgrounded and onAppForegrounded below.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // Injection has to finish here, before tourManager is used a few lines below; until
            // then that field is null.
            DaggerApplicationComponent.builder()
                    .application(this)
                    .build()
                    .inject(this);

            SharedPreferences sharedPref = this.getSharedPreferences(
                    getString(R.string.pref_file_key), Context.MODE_PRIVATE);

            //init editor for save paramvalues
            SharedPreferences.Editor editor = sharedPref.edit();
            tourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_admin_mode), 0); //Turn admin mode off

            // Written only when absent, so a context stored earlier survives later launches.
            if (sharedPref.getString(getString(R.string.pref_log_default_context), null) == null) {
                editor.putString(getString(R.string.pref_log_default_context), "mobiTick");
                editor.apply();
            }

            if(Build.VERSION.SDK_INT < 23){
                ItkLogger.getInstance().initializeLogger();
            }

    }

    @Override
    public String getSessionIdentificator() {
        // Falls back to "NO-ID" while the TourManager holds no session GUID.
        return tourManager.getmSessionGuid() != null ? tourManager.getmSessionGuid().toString() : "NO-ID";
    }

    @Inject
    TourManager tourManager;

    @Inject
    ItkLoggerHelper loggerHelper;

    @Override
    public void writeLogFileToDB() {
        // Each call creates a new single-thread executor. Calling shutdown() right after
        // submitting lets the queued task run to completion and then lets the thread end. Only
        // IOException is caught and logged.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                loggerHelper.persistCurrentLogFileToBlobDataEntity();
            } catch (IOException e) {
                Log.e("mobiTick", e.getMessage());
            }
        });
        executor.shutdown();
    }



    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Intent printServiceIntent = new Intent(this, RealPrintService.class);
        stopService(printServiceIntent);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        UpdateJobService.schedule(getBaseContext());
        RefreshJobService.schedule(getBaseContext());

        // start the print service when mobitick is back in the foreground
        Intent printServiceIntent = new Intent(this, RealPrintService.class);

        // On API 26 and later, the platform expects a service started this way to call
        // startForeground shortly afterwards.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(printServiceIntent);
        } else {
            startService(printServiceIntent);
        }
    }
}
