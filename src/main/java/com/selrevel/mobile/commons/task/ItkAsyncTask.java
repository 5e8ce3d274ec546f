package com.selrevel.mobile.commons.task;

import android.os.AsyncTask;

import com.selrevel.mobile.commons.activity.contract.SpinningWheelDisplayable;
import com.selrevel.mobile.commons.logging.ItkLogger;

/**
 * This class is an extension of the {@link AsyncTask} class which is used by the Android SDK to
 * execute long runtime actions asynchronously.
 * <p/>
 * It extends the AsyncTask by showing/hiding a spinner. It also provides a logger in its field
 * logger.
 *
 */
public abstract class ItkAsyncTask<T> extends AsyncTask<Object, Object, T> {

    /**
     * Static, so every task subclass shares this one field and logs through the same logger.
     */
    protected static ItkLogger logger = ItkLogger.getInstance();

    // the class which is used to display the spinner
    private SpinningWheelDisplayable displayer;

    protected Object mTransferredObject;

    public void setmTransferredObject(Object mTransferredObject) {
        this.mTransferredObject = mTransferredObject;
    }

    /**
     * This is the constructor of this class.
     *
     * @param displayer
     *         the object which is used to show/hide the spinner
     */
    public ItkAsyncTask(SpinningWheelDisplayable displayer) {
        this.displayer = displayer;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onProgressUpdate(Progress[])
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        // Any progress publication shows the spinner and the passed values are ignored, so
        // publishProgress() with no arguments is enough to show it.
        displayer.showSpinningWheel();
    }

    /**
     * This method hides the spinner which {@link #onProgressUpdate(Object...)} has shown.
     */
    protected void hideSpinningWheel() {
        // Nothing in this class calls this, so each subclass must hide the spinner itself once its
        // work is done.
        displayer.hideSpinningWheel();
    }
}
