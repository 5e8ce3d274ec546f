/*
 * Bound service that prints receipts and closes the printer through injected PrinterMaster and
 * PrinterData objects. Clients in the same process bind, get the instance from LocalBinder and
 * call print or closeConnection, each of which hands its job to a fresh single-thread executor. A
 * one-permit semaphore created in onCreate makes jobs on different threads run one after another.
 * On Android O and later, starting the service puts it in the foreground with a low-importance
 * channel.
 */
package com.selrevel.mobile.commons.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.selrevel.device.contract.Base;
import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.PrinterMaster;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.service.api.PrintCallback;
import com.selrevel.mobile.commons.util.AndroidUtils;

import dagger.android.AndroidInjection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

/**
 * Service that prints receipts and closes the printer connection in background threads,
 * one job at a time.
 */
public class RealPrintService extends Service {
    private static final String PRINT_NOTIFICATION_CHANNEL_ID = "3000";
    private static final String PRINT_NOTIFICATION_CHANNEL_NAME = "printNotificationChannel";
    private static NotificationChannel PRINT_NOTIFICATION_CHANNEL;
    private static Notification PRINT_NOTIFICATION;
    private static ItkLogger logger = ItkLogger.getInstance();

    private final IBinder mBinder = new LocalBinder();

    private Semaphore printMutex;

    @Inject
    PrinterData mPrinterData;
    @Inject
    PrinterMaster mPrinterMaster;

    public class LocalBinder extends Binder {
        public RealPrintService getService() {
            // Return this instance of LocalService so clients can call public methods
            return RealPrintService.this;
        }
    }

    static {
        // The channel is created only on O and later, which is also the only case in which
        // onStartCommand reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PRINT_NOTIFICATION_CHANNEL = new NotificationChannel(PRINT_NOTIFICATION_CHANNEL_ID, PRINT_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            PRINT_NOTIFICATION_CHANNEL.enableLights(false);
            PRINT_NOTIFICATION_CHANNEL.enableVibration(false);
        }
    }

    /**
     * Android instantiates services through a public no-argument constructor, and the dependencies
     * arrive later in onCreate.
     */
    public RealPrintService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
        // Created after injection; print and closeConnection both use it, so they rely on onCreate
        // having run first.
        printMutex = new Semaphore(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, AndroidUtils.getOneShotNotification(this, PRINT_NOTIFICATION_CHANNEL, PRINT_NOTIFICATION_CHANNEL_ID));
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    /**
     * Returns at once. The callback runs on the worker thread, and its second argument is true
     * when timeout is 0. If printing throws, the error is logged and the callback gets
     * ITKRC_FATALERROR.
     */
    public void print(String printData, Long timeout, PrintCallback printCallback) {
        // executed in a separate thread, serialized by printMutex
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // There is only one permit, so a second print or close waits here until the
                    // current job releases it.
                    printMutex.acquire();
                    Base.Result success = mPrinterMaster.printReceipt(printData, mPrinterData, timeout);
                    printCallback.printFinished(success, timeout == 0);


                } catch (Exception e) {
                    logger.e("mobiTour", e.getMessage());
                    printCallback.printFinished(Base.Result.ITKRC_FATALERROR, timeout == 0);
                } finally {
                    printMutex.release();
                }
            }
        });
        // shutdown() lets the submitted job finish and then ends its thread, so no executor is
        // left running after the job.
        executor.shutdown();
    }

    public void closeConnection() {
        // executed in a separate thread, serialized by printMutex
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    printMutex.acquire();
                    // Shares printMutex with print, so the connection is not closed while a print
                    // job holds the permit.
                    mPrinterMaster.close(0L);

                } catch (InterruptedException e) {
                    logger.e("mobiTour", e.getMessage());
                } finally {
                    printMutex.release();
                }
            }
        });
        executor.shutdown();
    }
}
