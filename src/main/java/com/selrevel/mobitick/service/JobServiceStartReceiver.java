/*
 * On any received broadcast, schedules both the update job and the refresh job, each of which
 * reschedules itself after every run.
 */
package com.selrevel.mobitick.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * restarts all jobservices.
 */
@SuppressWarnings("WeakerAccess")
public class JobServiceStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateJobService.schedule(context);
        RefreshJobService.schedule(context);
    }
}
