/*
 * Holds one lazily built, low-importance notification channel for refresh notifications, with a
 * fixed id and name. Once the object is initialized on Android 8.0 (API 26) and later, that
 * channel has red lights turned on and vibration turned off.
 */
package com.selrevel.mobile.commons.service.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build

object NotificationChannels {
    private val REFRESH_NOTIFICATION_CHANNEL_ID = "1000"
    private val REFRESH_NOTIFICATION_CHANNEL_NAME = "refreshNotificationChannel"

    // notification channels are required from API 26 on
    val refreshNotificationChannel: NotificationChannel by lazy {
        NotificationChannel(REFRESH_NOTIFICATION_CHANNEL_ID,
            REFRESH_NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW)
    }

    /**
     * Reading the property here forces the lazy construction on API 26 and later, so the channel
     * is already set up the first time the object is touched.
     */
    init {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.O) {
            refreshNotificationChannel.enableLights(true)
            refreshNotificationChannel.lightColor = Color.RED
            refreshNotificationChannel.enableVibration(false)
        }
    }
}
