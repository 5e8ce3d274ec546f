/*
 * Queues and runs a background sync job through JobIntentService. Each run uploads pending
 * outgoing entities through UpdateUtils and may first store the current log file. If the tour has
 * finished and the upload sent something, the run also backs up the database, clears tour data and
 * broadcasts NOTIFICATION. Dependencies are injected in onCreate, so onHandleWork relies on
 * onCreate having run, and two synchronized flags link the worker thread with onDestroy and
 * outside callers.
 */
package com.selrevel.mobitick.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.data.db.helper.DataBaseHelper;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.logging.LogSyncCycle;
import com.selrevel.mobile.commons.logging.util.LoggerUtils;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.util.UpdateUtils;

import dagger.android.AndroidInjection;

import java.io.IOException;

import javax.inject.Inject;

public class UpdateService extends JobIntentService {
    /**
     * Action of the broadcast sent by publishTourFinished; a receiver filtering on it finds
     * Activity.RESULT_OK under the RESULT extra.
     */
    public static final String NOTIFICATION = "com.selrevel.auxilium.service.updatereceiver";
    public static final String RESULT = "result";
    public static final String RESULT_MESSAGE = "result_message";
    private static ItkLogger logger = ItkLogger.getInstance();
    /**
     * Set to true in onCreate and back to false in onDestroy, so it reflects whether an instance
     * of this service currently exists.
     */
    public static boolean isRunning;
    /**
     * Job id handed to JobIntentService.enqueueWork; the library expects the same id for every
     * enqueue of this service class.
     */
    public static final int JOB_ID = 5002;

    private TourManager tourManager;
    private RestPathEntityRelation restPathEntityRelation;
    private RestConfig restConfig;
    private DataBaseInfo dataBaseInfo;
    @Inject
    ItkSessionHelper itkSessionHelper;

    @Inject
    ItkLoggerHelper loggerHelper;

    @Inject
    public void setTourManager(TourManager tourManager) {
        this.tourManager = tourManager;
    }

    @Inject
    public void setRestPathEntityRelation(RestPathEntityRelation restPathEntityRelation) {
        this.restPathEntityRelation = restPathEntityRelation;
    }

    @Inject
    public void setRestConfig(RestConfig restConfig) {
        this.restConfig = restConfig;
    }

    @Inject
    public void setDataBaseInfo(DataBaseInfo dataBaseInfo) {
        this.dataBaseInfo = dataBaseInfo;
    }

    /**
     * Checked at the start of each onHandleWork; once onDestroy sets it to false, no later run on
     * this instance uploads anything.
     */
    private boolean shouldContinue = true;
    /**
     * Set from outside when the tour has ended; the next run then sends the log file under the
     * tour cycle and, if it uploaded items, closes the tour.
     */
    private boolean tourFinishedFlag = false;

    /**
     * The flag accessors are synchronized on the service instance because onDestroy and outside
     * callers write the flags while onHandleWork reads them on the worker thread.
     */
    public synchronized boolean isShouldContinue() {
        return shouldContinue;
    }

    private synchronized void setShouldContinue(boolean shouldContinue) {
        this.shouldContinue = shouldContinue;
    }

    private synchronized boolean isTourFinishedFlag() {
        return tourFinishedFlag;
    }

    public synchronized void setTourFinishedFlag(boolean tourFinishedFlag) {
        this.tourFinishedFlag = tourFinishedFlag;
    }

    public UpdateService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        // Injection runs after super.onCreate and before any work is handled; onHandleWork
        // dereferences restConfig and tourManager without null checks.
        AndroidInjection.inject(this);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     * @param context context
     * @param work Work
     */
    public static void enqueueWork(Context context, Intent work) {
        // onHandleWork never reads the intent, so any extras put on the work intent have no
        // effect.
        enqueueWork(context, UpdateService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String baseUrl = restConfig.getBaseURI();
        if (tourManager.getmSessionGuid() != null) {
            logger.d("updateService", "starting UpdateJob");
        }

        int updatedEntities = 0;
        // Uploads only if the service was not destroyed, no service ticket is in progress and a
        // tour instance exists; otherwise updatedEntities stays 0, so the backup and cleanup below
        // are skipped.
        if (isShouldContinue() && !tourManager.hasServiceTicketInProgress() && tourManager.getTourinstanceEntity() != null) {

            LogSyncCycle logSyncCycle = LoggerUtils.getLogSyncCycleFromParamValues(tourManager);
            // A null cycle, or any value other than sync and tour, stores no log file; with tour,
            // the file is stored only while tourFinishedFlag is set.
            if (logSyncCycle != null && (logSyncCycle.equals(LogSyncCycle.sync) || (logSyncCycle.equals(LogSyncCycle.tour) && tourFinishedFlag))) {
                // log file is transmitted on every sync or only once at tour end
                try {
                    logger.d("updateService", "persisting logfile to blobdata");
                    loggerHelper.persistCurrentLogFileToBlobDataEntity();
                } catch (IOException ex) {
                    // The failure is only logged, and the upload below still runs.
                    logger.e("updateService", "persisting logfile to blobdata failed");
                }

            }
            // The returned count drives everything after this, including the log line, the
            // notification call and closing the tour.
            updatedEntities = UpdateUtils.updateOutgoings(restPathEntityRelation.getOutgoingList(), baseUrl, 0, null, tourManager, this);
        } else {
            logger.t("updateService", "did not update because of reporting in service");
        }

        // Logged when a session exists or something was sent; for example, a run without a session
        // that sent 3 items still logs "3 items updated".
        if (tourManager.getmSessionGuid() != null || updatedEntities > 0) {
            logger.i("updateService", String.format("ending UpdateJob: %d items updated", updatedEntities));
        }
        
        if (updatedEntities > 0) {
            showSyncSuccessNotification(updatedEntities);
            // A finished tour is closed only on a run that actually uploaded something, so with
            // nothing pending the flag stays set until a later run sends items.
            if (tourFinishedFlag) {
                // Session data and parameter values are cleared and the broadcast is sent only if
                // the rolling backup succeeds. The flag is reset in both cases, so the next run
                // does not try the backup again.
                if (DataBaseHelper.backupDatabaseRolling(this, dataBaseInfo.getDbName())) {
                    // and after the sync, we can clean up the local database
                    itkSessionHelper.clearNonMasterDataAndSessionPrefs();
                    // clear paramValues
                    itkSessionHelper.clearParamValuesForTour();
                    publishTourFinished();
                }
                tourFinishedFlag = false;
            }
        }
    }

    /**
     * Sent only after the backup and both clear calls in onHandleWork have completed.
     */
    private void publishTourFinished() {

        Intent intent = new Intent(UpdateService.NOTIFICATION);
        // Puts the status into the Intent
        intent.putExtra(UpdateService.RESULT, Activity.RESULT_OK);
        sendBroadcast(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.t("updateService", "got on destroy, asking background thread to stop as well");
        // From now on isShouldContinue returns false for this instance, so any later onHandleWork
        // call skips the upload.
        setShouldContinue(false);
        isRunning = false;
    }

    private void showSyncSuccessNotification(int updatedEntities) {
    }
}
