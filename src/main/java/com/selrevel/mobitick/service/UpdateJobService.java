/*
 * Keeps a self-repeating job that starts UpdateService. schedule passes id 1 and delay bounds 30
 * and 45 to AndroidUtils.scheduleJob. Each run enqueues update work when UpdateService is not
 * running, then schedules itself again.
 */
package com.selrevel.mobitick.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.selrevel.mobile.commons.util.AndroidUtils;

/**
 * jobservice starting the updateservice after some delay.
 *
 */
public class UpdateJobService extends JobService {

    private static int UPDATE_JOB_ID = 1;
    private static int UPDATE_SERVICE_MIN_DELAY = 30;
    private static int UPDATE_SERVICE_MAX_DELAY = 45;


    @SuppressWarnings("WeakerAccess")
    public static void schedule(Context context) {
        AndroidUtils.scheduleJob(context, UPDATE_SERVICE_MIN_DELAY, UPDATE_SERVICE_MAX_DELAY, UpdateJobService.class, UPDATE_JOB_ID, 1, false, false);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Checking UpdateService.isRunning keeps a second update from being queued while one is
        // active.
        if (!UpdateService.isRunning) {
            Intent serviceIntent = new Intent(getApplicationContext(), UpdateService.class);
            UpdateService.enqueueWork(getApplicationContext(), serviceIntent);
        }
        UpdateJobService.schedule(getApplicationContext());
        // False marks the job finished, since the next run was already scheduled on the line
        // above.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // True would ask the scheduler to reschedule if the job were stopped while running.
        return true;
    }
}
