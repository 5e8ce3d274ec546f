/*
 * Keeps a self-repeating job that starts RefreshService. schedule passes id 3 and delay bounds 240
 * and 300 to AndroidUtils.scheduleJob. Each run enqueues refresh work unless the service is
 * already running, then schedules itself again.
 */
package com.selrevel.mobitick.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.selrevel.mobile.commons.util.AndroidUtils;

/**
 * jobservice starting the refreshservice after some delay.
 *
 */
@SuppressWarnings("WeakerAccess")
public class RefreshJobService extends JobService {


    private static int REFRESH_JOB_ID = 3;
    private static int REFRESH_SERVICE_MIN_DELAY = 240;
    private static int REFRESH_SERVICE_MAX_DELAY = 300;

    public static void schedule(Context context) {
        AndroidUtils.scheduleJob(context, REFRESH_SERVICE_MIN_DELAY, REFRESH_SERVICE_MAX_DELAY, RefreshJobService.class, REFRESH_JOB_ID, 1, false, false);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The static isRunning flag, set in RefreshService.onCreate and cleared in onDestroy,
        // keeps a second refresh from being queued.
        if (!RefreshService.isRunning) {
            Intent refreshIntent = new Intent(getApplicationContext(), RefreshService.class);
            RefreshService.enqueueWork(getApplicationContext(), refreshIntent);
        }
        RefreshJobService.schedule(getApplicationContext());
        // False tells the scheduler the job is finished; the next run was already scheduled by
        // hand above.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // True would ask the scheduler to reschedule if the job were stopped while running.
        return true;
    }
}
