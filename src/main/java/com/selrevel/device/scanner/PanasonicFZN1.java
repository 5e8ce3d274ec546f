/*
 * Connects the scanner to the app through broadcast intents. Change-parameter broadcasts set up
 * the reader's DefaultProfile so that it sends each scan as an intent with this class's action and
 * category. A receiver registered for those intents passes each nonblank barcode string to the
 * listener. The first scannerInit sends the whole configuration and starts ToughpadApi.
 * onApiConnected then picks the reader and enables it in the background. Later scannerInit calls
 * only switch the reader preference back on and rerun the enable task. The key methods press and
 * release the software trigger, and scannerClose unregisters the receiver, switches the reader
 * preference off and drops the listener and context.
 */
package com.selrevel.device.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.panasonic.toughpad.android.api.ToughpadApi;
import com.panasonic.toughpad.android.api.ToughpadApiListener;
import com.panasonic.toughpad.android.api.barcode.BarcodeData;
import com.panasonic.toughpad.android.api.barcode.BarcodeException;
import com.panasonic.toughpad.android.api.barcode.BarcodeListener;
import com.panasonic.toughpad.android.api.barcode.BarcodeReader;
import com.panasonic.toughpad.android.api.barcode.BarcodeReaderManager;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;

public class PanasonicFZN1 implements ScannerInterface, BarcodeListener, ToughpadApiListener {

    /**
     * Set by scannerInit and cleared by scannerClose. scannerClose uses it to unregister the
     * receiver and to send the reader-off parameter.
     */
    private Context context;
    private ScannerListener listener = null;

    public static final int FZN1_LEFT_BUTTON = 303;
    public static final int FZN1_RIGHT_BUTTON = 305;

    /**
     * configureReader writes this action and the category below into the profile, and scannerInit
     * uses them in the receiver's filter, so the two places must stay the same.
     */
    private static final String INTENT_ACTION_NAME = "android.intent.action.SCANRESULT";
    private static final String INTENT_CATEGORY_NAME = "itk_scan";

    /**
     * Stays null until onApiConnected runs. scannerInit checks it to choose between full setup and
     * only re-enabling the reader.
     */
    private BarcodeReader selectedReader;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode;
            try {
                // requireNonNull throws when the intent carries no extras, and the catch below
                // then drops that broadcast without a callback.
                barcode = Objects.requireNonNull(intent.getExtras()).getString("com.panasonic.mobile.barcodereader.data_string");
                // Null or blank strings are skipped, as are broadcasts that arrive after
                // scannerClose has cleared the listener.
                if (listener != null && StringUtils.isNotBlank(barcode)) {
                    listener.onScan(barcode);
                }
            } catch (NullPointerException e) {
            }
        }
    };

    @Override
    public boolean scannerInit(Context context, ScannerListener listener) {
        this.context = context;
        this.listener = listener;

        // The filter needs both the action and the category, so it only accepts intents that match
        // the profile output set in configureReader.
        IntentFilter intentFilter = new IntentFilter(INTENT_ACTION_NAME);
        intentFilter.addCategory(INTENT_CATEGORY_NAME);
        context.registerReceiver(receiver, intentFilter);

        if (selectedReader == null) {
            // configureReader resets and selects DefaultProfile first, so the decoder settings
            // from configurePreferences are sent after that reset.
            configureReader(context);
            configurePreferences(context);
            try {
                // Registers this object as the API listener. Choosing and enabling the reader
                // happens later, in onApiConnected.
                ToughpadApi.initialize(context, this);
            } catch (Exception ex) {
                Log.d("device", ex.getMessage());
                return false;
            }
        } else {
            // Turns the reader preference back on after scannerClose switched it off, then makes
            // sure the reader is enabled again.
            sendChangeParameterIntent(context, "pref_key_barcode_reader", "true");
            new EnableReaderTask().execute(selectedReader);
        }
        return true;
    }

    @Override
    public boolean scannerClose() {
        if (context != null)
            context.unregisterReceiver(receiver);

        // Switching the reader preference off here is undone by the else branch of the next
        // scannerInit.
        sendChangeParameterIntent(context, "pref_key_barcode_reader", "false");

        listener = null;
        context = null;

        return true;
    }

    @Override
    public boolean hasScanKey() {
        return true;
    }

    @Override
    public void scannerKeyDown(int keycode) {
        try {
            // Before onApiConnected has set selectedReader, the call fails and the catch drops it,
            // so trigger presses do nothing until then.
            selectedReader.pressSoftwareTrigger(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void scannerKeyUp(int keycode) {
        try {
            selectedReader.pressSoftwareTrigger(false);
        } catch (Exception e) {
        }
    }

    /**
     * Resets the profile and then switches to DefaultProfile, the profile that every
     * change-parameter broadcast in this class targets.
     */
    private void resetToDefaultProfile(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.panasonic.mobile.barcodereader.api.ACTION_RESETDEFAULTPROFILE");
        context.sendBroadcast(intent);

        Intent i1 = new Intent();
        i1.setAction("com.panasonic.mobile.barcodereader.api.ACTION_SWITCHTOPROFILE");
        i1.putExtra("com.panasonic.mobile.barcodereader.api.EXTRA_PROFILENAME", "DefaultProfile");
        context.sendBroadcast(i1);
    }

    /**
     * Turns keyboard-wedge output off and intent output on, so barcodes reach the registered
     * receiver and not the focused input field.
     */
    private void configureReader(Context context) {
        sendChangeParameterIntent(context, "pref_key_barcode_reader", "true");
        resetToDefaultProfile(context);

        sendChangeParameterIntent(context, "pref_key_keyboard_wedge", "false");
        sendChangeParameterIntent(context, "pref_key_intent_output", "true");
        sendChangeParameterIntent(context, "pref_key_intent_action_name", INTENT_ACTION_NAME);
        sendChangeParameterIntent(context, "pref_key_intent_category_name", INTENT_CATEGORY_NAME);
        sendChangeParameterIntent(context, "pref_key_intent_delivery_type", "2");
        sendChangeParameterIntent(context, "pref_key_trigger_mode", "1");
    }

    /**
     * Sets symbology options in DefaultProfile. The MSI length bounds are 6 and 55, and every
     * value is sent as a string.
     */
    private void configurePreferences(Context context) {
        sendChangeParameterIntent(context, "pref_key_msi", "true");
        sendChangeParameterIntent(context, "pref_key_msi_length1", "6");
        sendChangeParameterIntent(context, "pref_key_msi_length2", "55");
        sendChangeParameterIntent(context, "pref_key_interleaved_2_of_5", "true");
        sendChangeParameterIntent(context, "pref_key_interleaved_2_of_5_length1", "0");
        sendChangeParameterIntent(context, "pref_key_interleaved_2_of_5_length2", "0");
        sendChangeParameterIntent(context, "pref_key_interleaved_2_of_5_verify_check_digit", "0");
        sendChangeParameterIntent(context, "pref_key_interleaved_2_of_5_report_check_digit", "true");
    }

    /**
     * Each call sends one broadcast that sets one named parameter of DefaultProfile.
     */
    private void sendChangeParameterIntent(Context context, String key, String value) {
        Intent intent = new Intent();
        intent.setAction("com.panasonic.mobile.barcodereader.api.ACTION_CHANGEPARAMETER");
        intent.putExtra("com.panasonic.mobile.barcodereader.api.EXTRA_PROFILENAME", "DefaultProfile");
        intent.putExtra("com.panasonic.mobile.barcodereader.api.EXTRA_PARAMETERNAME", key);
        intent.putExtra("com.panasonic.mobile.barcodereader.api.EXTRA_PARAMETERVALUE", value);
        context.sendBroadcast(intent);
    }

    /**
     * Enables the reader off the main thread and allows it 10 * 1000 = 10000 ms. Either exception
     * makes the result false.
     */
    private class EnableReaderTask extends AsyncTask<BarcodeReader, Void, Boolean> {

        @Override
        protected Boolean doInBackground(BarcodeReader... params) {
            try {
                // When the reader is already enabled, enable is skipped, so rerunning the task on
                // each scannerInit does no extra work.
                if (!params[0].isEnabled()) {
                    params[0].enable(10 * 1000);
                }
                return true;
            } catch (BarcodeException e) {
                return false;
            } catch (TimeoutException e) {
                return false;
            }
        }
    }

    @Override
    public void onApiConnected(int i) {
        // Takes the first reader in the list and starts enabling it.
        selectedReader = BarcodeReaderManager.getBarcodeReaders().get(0);
        new EnableReaderTask().execute(selectedReader);
    }

    @Override
    public void onApiDisconnected() {

    }

    /**
     * Left empty because barcodes come in through the broadcast receiver.
     */
    @Override
    public void onRead(BarcodeReader barcodeReader, BarcodeData barcodeData) {

    }

}
