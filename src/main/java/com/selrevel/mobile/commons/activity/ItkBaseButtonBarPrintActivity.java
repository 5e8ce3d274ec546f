/*
 * Binds a RealPrintService for the life of the activity and turns its print callbacks into UI
 * steps. The binding is made in onCreate and released in onDestroy. The connection fills
 * mRealPrintService once the service is delivered and clears it on disconnect. printStarted shows
 * a spinner. printFinished hides it, then calls the subclass's printRetry on failure or hands over
 * to finishAndSignature, whose outcome depends on the signature flag and finishAfterPrint.
 */
package com.selrevel.mobile.commons.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.selrevel.device.contract.Base;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobile.commons.service.api.PrintCallback;
import com.selrevel.mobile.commons.util.CommonUtils;

public abstract class ItkBaseButtonBarPrintActivity extends ItkBaseButtonBarActivity implements PrintCallback {

    /**
     * Null until onServiceConnected runs, which is after bindService has returned, and null again
     * after a disconnect, so it can be null when read.
     */
    protected RealPrintService mRealPrintService;
    private boolean mIsBound = false;

    /**
     * Read only when a print succeeds: true closes the activity, either directly or through the
     * finish-print dialog.
     */
    protected boolean finishAfterPrint = false;
    protected boolean showFinishPrint = false;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mRealPrintService = ((RealPrintService.LocalBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            mRealPrintService = null;
        }
    };

    private void doBindService() {
        bindService(new Intent(this, RealPrintService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    private void doUnbindService() {
        // The flag keeps unbindService from being called when no binding was recorded or it was
        // already released.
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doBindService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doUnbindService();
    }

    @Override
    public void printStarted(Long jobId) {
        // The callback can come from a non-UI thread, so the spinner change is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinningWheel(R.string.printer_start);
            }
        });
    }

    @Override
    public void printFinished(Base.Result result, boolean signatureAtEnd) {
        // Recorded on the calling thread before the UI work is posted.
        showFinishPrint = signatureAtEnd;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSpinningWheel();
                // Any result other than ITKRC_SUCCESS goes to the subclass's retry handling.
                if (!result.equals(Base.Result.ITKRC_SUCCESS)) {
                    printRetry();
                } else {
                    finishAndSignature(signatureAtEnd, finishAfterPrint);
                }
            }
        });
    }

    /**
     * With a signature, the dialog gets the close decision. Without one, the activity only
     * finishes when closeActivity is true, and otherwise it stays open.
     */
    protected void finishAndSignature(boolean signatureAtEnd, boolean closeActivity) {
        if (signatureAtEnd) {
            CommonUtils.showFinishPrintDialog(this, mRealPrintService, closeActivity);
        } else if (closeActivity) {
            finishAndLog();
        }
    }

    /**
     * Called on the UI thread after a failed print.
     */
    protected abstract void printRetry();

    protected void finishAndLog() {
        logger.d("mobileCommons", String.format("activity %s has finished", this.getClass().getName()));
        finish();
    }

}
