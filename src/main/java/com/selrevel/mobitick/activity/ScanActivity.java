/*
 * Fills a barcode text field from scans that arrive as broadcasts on the scan-service action, and
 * also handles ZXing scan results. The scanner is opened and the receiver registered in onResume,
 * and both are released in onPause, so broadcasts only reach the field while the screen is in the
 * foreground. Hardware key events are passed to ScannerUtils, which returns whether it consumed
 * the key and the new value for mbKeyDown.
 */
package com.selrevel.mobitick.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.device.scanner.util.ScannerUtils;
import com.selrevel.mobitick.R;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ScanActivity extends AppCompatActivity {

  /**
   * Key-state flag handed to ScannerUtils on every key down and up, then replaced with the value
   * it returns. It starts as true.
   */
  private boolean mbKeyDown = true;
  private EditText etBarcode;

  @Inject
  protected ScannerMaster scanner;

  private BroadcastReceiver receiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      Bundle bundle = intent.getExtras();
      // Only a result of 0 writes the barcode; other results and intents without extras are
      // ignored. Bundle.getInt returns 0 when "result" is absent, so a bundle carrying only a
      // barcode is also accepted.
      if (bundle != null) {
        int result = bundle.getInt("result");
        String barcodeData = bundle.getString("barcode");
        if (result == 0)
          etBarcode.setText(barcodeData, TextView.BufferType.EDITABLE);
      }
    }

  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_scan);

    Toolbar myToolbar = findViewById(R.id.toolbarScanActivity);
    setSupportActionBar(myToolbar);

    // Injection must complete before onResume, which is the first place scanner is used.
    AndroidInjection.inject(this);

    etBarcode = (EditText) findViewById(R.id.etBarcode);

  }

  @Override
  protected void onResume() {
    super.onResume();

    scanner.scannerInit(this);
    registerReceiver(receiver, new IntentFilter(
        "com.selrevel.device.scanservice"));

    // On devices without a hardware scan key, the on-screen button is made visible and calls
    // scannerKeyDown(0) when tapped.
    if (!scanner.hasScanKey()) {
      Button btScan = (Button) findViewById(R.id.btScan);
      btScan.setVisibility(View.VISIBLE);
      btScan.setOnClickListener(v -> scanner.scannerKeyDown(0));
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    unregisterReceiver(receiver);
    scanner.scannerClose();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // result.first says whether the scanner handled the key. Only keys it did not handle fall
    // through to the default handling.
    Pair<Boolean, Boolean> result = ScannerUtils.onScanKeyDown(scanner, keyCode, event, mbKeyDown);
    mbKeyDown = result.second;
    return result.first || super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    Pair<Boolean, Boolean> result = ScannerUtils.onScanKeyUp(scanner, keyCode, event, mbKeyDown);
    mbKeyDown = result.second;
    return result.first || super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // parseActivityResult returns null for results that are not ZXing scans, and those go to the
    // default handler. Null contents means the scan was cancelled. Otherwise the contents are
    // shown in a toast and passed to scanner.onScan.
    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    if (scanResult != null) {
      if (scanResult.getContents() == null) {
        Toast toast = Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG);
        toast.show();
      } else {
        Toast toast = Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG);
        toast.show();
        scanner.onScan(scanResult.getContents());
      }
    } else {
      super.onActivityResult(requestCode, resultCode, intent);
    }
  }
}
