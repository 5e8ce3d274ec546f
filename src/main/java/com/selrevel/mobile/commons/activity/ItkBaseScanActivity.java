package com.selrevel.mobile.commons.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.device.scanner.util.ScannerUtils;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.contract.MessageSettable;
import com.selrevel.mobile.commons.layout.ItkIconicsButton;
import com.selrevel.mobile.commons.util.AndroidUtils;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ItkBaseScanActivity extends ItkBaseButtonBarActivity implements MessageSettable {

    // The barcode scan module
    private ScannerMaster scanner;

    @Inject
    public void setScanner(ScannerMaster scanner) {
        this.scanner = scanner;
    }

    private EditText etBarcode;

    private boolean mbKeyDown = true;

    protected void scanManual() {
        scanner.scannerKeyDown(0);
    }

    protected void changeHint(String message) {
        etBarcode.setHint(message);
    }

    protected void clearValue(){
        etBarcode.setText("");
    }

    /**
     * Create the activity (a new view for the window) and initialize the objects for the scanner events.
     * @param savedInstanceState Saved state information from an earlier end of the activity (see onSaveInstanceState)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // come to the superclass - this is the common handling
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        etBarcode = findViewById(R.id.etBarcode);
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    scanEvent(v.getText().toString());
                    v.clearFocus();
                    AndroidUtils.hideSoftKeyboard(ItkBaseScanActivity.this);
                }
                return false;
            }
        });

        if (!scanner.hasScanKey()) {
            ItkIconicsButton btScan = findViewById(R.id.btBarcode);
            btScan.setVisibility(View.VISIBLE);
            btScan.setOnClickListener((v) -> scanner.scannerKeyDown(0));

        }
    }

    /**
     * Event handler for starting the activity
     */
    @Override
    protected void onResume() {
        // Call the superclass
        super.onResume();

        IntentFilter filter = new IntentFilter("com.selrevel.device.scanservice");
        registerReceiver(receiver, filter);
        // init scan module
        scanner.scannerInit(this);
    }

    /**
     * Event handler for ending the activity
     */
    @Override
    protected void onPause() {
        super.onPause();
        scanner.scannerClose();
        // At the end of the activity, no more handling the BroadcastReceiver is needed
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignore) {
            // Not a problem if the receiver wasn't registered
        }
    }

    /**
     * Event handler at the end of the activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Event handler for a pressed key
     *
     * @param keyCode Key identifier
     * @param event   Event information
     * @return true, if the event was consumed, otherwise false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Execute scanner event
        Pair<Boolean, Boolean> res = ScannerUtils.onScanKeyDown(scanner, keyCode, event, mbKeyDown);
        mbKeyDown = res.second;
        // If no event was handled and no event was consumed, so we go to the superclass
        return res.first || super.onKeyDown(keyCode, event);
    }

    /**
     * Event handler for a released key
     *
     * @param keyCode Key identifier
     * @param event   Event information
     * @return true, if the event was consumed, otherwise false
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Execute scanner event
        Pair<Boolean, Boolean> res = ScannerUtils.onScanKeyUp(scanner, keyCode, event, mbKeyDown);
        mbKeyDown = res.second;
        // If no event was handled and no event was consumed, so we go to the superclass
        return res.first || super.onKeyUp(keyCode, event);
    }

    /**
     * Event handler for a start activity with a result
     *
     * @param requestCode ID of the activity
     * @param resultCode  Result of an activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Observe the result value (requestCode) and handle the result of the activity
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                etBarcode.setText(scanResult.getContents(), TextView.BufferType.EDITABLE);
                scanEvent(scanResult.getContents());
            }
        } else {
            // Other activitys with an result
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    protected void resetBarcode() {
        etBarcode.setText("");
    }

    /**
     *
     * When scan finished, override this method
     *  */
    protected void scanEvent(String barcode) {
    }


    @Override
    public void setMsg(int resource) {
        // Override this, for example to show a toast-message
    }

    /**
     * A broadcast receiver instance to handle incoming broadcast-calls of the scanner module
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        /**
         * This method is called, if the handled broadcast was called (Intent).
         * @param context
         * @param intent
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int resultCode = bundle.getInt("result");
                String barcodeString = bundle.getString("barcode");

                if (resultCode == 0 && StringUtils.isNotEmpty(barcodeString)) {
                    etBarcode.setText(barcodeString, TextView.BufferType.EDITABLE);
                    scanEvent(barcodeString);
                }
            }
        }
    };


}
