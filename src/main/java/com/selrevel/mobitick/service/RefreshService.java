/*
 * Pulls refreshable entities from the server on the JobIntentService background thread and
 * announces new records. Dependencies are injected in onCreate, which also sets the static
 * isRunning flag that RefreshJobService checks before enqueuing; onDestroy clears that flag and
 * sets shouldContinue to false. Each onHandleWork runs one refresh pass through
 * RefreshUtils.updateIncomings. It then shows a notification and broadcasts on NOTIFICATION when
 * new records arrived.
 */
package com.selrevel.mobitick.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.core.app.JobIntentService;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.logging.LogSyncCycle;
import com.selrevel.mobile.commons.logging.util.LoggerUtils;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.util.RefreshUtils;

import dagger.android.AndroidInjection;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Service that refreshes listable, dependant entities from the server.
 * <p>
 * Services normally run in the ui thread. An intentService runs on its own background thread.
 */
public class RefreshService extends JobIntentService {

    public static final int JOB_ID = 5001;
    public static final String NOTIFICATION = "com.selrevel.auxilium.service.refreshreceiver";
    public static final String RESULT = "refreshResult";
    public static final String NEWITEMCOUNTER = "newItemCounter";
    /**
     * Static flag read by RefreshJobService; true from onCreate until onDestroy.
     */
    public static boolean isRunning;
    private static ItkLogger logger = ItkLogger.getInstance();

    @Inject
    ItkLoggerHelper loggerHelper;
    @Inject
    ItkSessionHelper itkSessionHelper;
    private TourManager tourManager;
    private RestPathEntityRelation restPathEntityRelation;
    private RestConfig restConfig;
    private DataBaseInfo dataBaseInfo;
    /**
     * Cleared by onDestroy; once it is false, later work on this instance skips the refresh.
     */
    private boolean shouldContinue = true;

    @Inject
    public void setTourManager(TourManager pTourManager) {
        tourManager = pTourManager;
    }

    @Inject
    public void setRestPathEntityRelation(RestPathEntityRelation pRestPathEntityRelation) {
        restPathEntityRelation = pRestPathEntityRelation;
    }

    @Inject
    public void setRestConfig(RestConfig pRestConfig) {
        restConfig = pRestConfig;
    }

    @Inject
    public void setDataBaseInfo(DataBaseInfo pDataBaseInfo) {
        dataBaseInfo = pDataBaseInfo;
    }

    /**
     * Synchronized so the worker thread sees the value written by onDestroy on the main thread.
     */
    public synchronized boolean isShouldContinue() {
        return shouldContinue;
    }

    private synchronized void setShouldContinue(boolean shouldContinue) {
        this.shouldContinue = shouldContinue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        AndroidInjection.inject(this);
    }

    /**
     * Uses the fixed JOB_ID so all refresh work goes into the same JobIntentService queue.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RefreshService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        int updatet = 0;
        int newRecords = 0;

        // Base URI of the REST configuration, passed as the host to the update call.
        String hostName = restConfig.getBaseURI();

        if (tourManager.getmSessionGuid() != null) {
            logger.d("refreshService", "starting RefreshJob");
        }
        // Refreshes only while the service should continue, no service ticket is in progress and a
        // tour instance is loaded; otherwise both counters stay 0.
        if (isShouldContinue() && !tourManager.hasServiceTicketInProgress()
                && tourManager.getTourinstanceEntity() != null) {
            LogSyncCycle cycleMode = LoggerUtils.getLogSyncCycleFromParamValues(tourManager);
            // With the sync log cycle, the current log file is stored as blob data before the
            // refresh; an IOException is only logged and the refresh still runs.
            if (cycleMode != null
                    && cycleMode.equals(LogSyncCycle.sync)) {
                try {
                    logger.d("refreshService", "persisting logfile to blobdata");
                    loggerHelper.persistCurrentLogFileToBlobDataEntity();
                } catch (IOException exception) {
                    logger.e("refreshService", "persisting logfile to blobdata failed");
                }

            }
            // Returns the updated count first and the new-record count second; for example (5, 2)
            // logs 5 items refreshed and 2 new, and triggers the notification and the broadcast.
            Pair<Integer, Integer> pair = RefreshUtils.updateIncomings(restPathEntityRelation.getRefreshableList(), hostName, 0, 0, null, tourManager, this);
            updatet = pair.first;
            newRecords = pair.second;
        } else {
            logger.t("refreshService", "did not refresh because of reporting in service");
        }


        // The closing line is logged only when a session exists or something was updated.
        if (tourManager.getmSessionGuid() != null || updatet > 0) {
            logger.i("refreshService", String.format("ending RefreshJob: %d items refreshed, %d new", updatet, newRecords));
        }

        // Nothing is shown or broadcast when no new records arrived.
        if (newRecords > 0) {
            showSyncSuccessNotification(newRecords);
            publishNewItem(newRecords);
        }

    }

    private void showSyncSuccessNotification(int newRecords) {
        AndroidUtils.showNotification(this, 2, newRecords, R.string.sync_successful, String.format(getString(R.string.received_new_items), newRecords));
    }

    /**
     * The broadcast carries RESULT_OK under RESULT and the new-record count under NEWITEMCOUNTER.
     */
    private void publishNewItem(int newRecords) {
        Intent localIntent = new Intent(NOTIFICATION);
        localIntent.putExtra(RESULT, Activity.RESULT_OK);
        localIntent.putExtra(NEWITEMCOUNTER, newRecords);
        sendBroadcast(localIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.t("refreshService", "got on destroy, asking background thread to stop as well");
        setShouldContinue(false);
        isRunning = false;
    }

}
