/*
 * Lets the user find, test and clear the mobile printer and toggle two printer flags. Each choice
 * is stored as an integer or string parameter through the tour manager's parameter helper.
 * onCreate wires the buttons and checkboxes to those parameters. onResume reads the printer state
 * from the printout creator and updates the checkboxes and name label each time the screen becomes
 * visible. A test print configures a PrintThread taken from the injected provider, and the retry
 * dialog shown by printRetry repeats that same test print.
 */
package com.selrevel.mobitick.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarPrintActivity;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.printer.PrintThread;
import com.selrevel.mobitick.printer.TourPrintoutCreator;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import javax.inject.Inject;
import javax.inject.Provider;

public class PrinterSettingActivity extends ItkBaseButtonBarPrintActivity {
  @Inject
  protected TourManager mTourManager;
  @Inject
  protected TourPrintoutCreator mTourPrintoutCreator;
  /**
   * The provider is kept instead of a PrintThread, so each test print asks it for a thread at
   * click time rather than reusing one held in a field.
   */
  @Inject
  Provider<PrintThread> printThreadProvider;

  private CheckBox cbPrinterAvailable;
  private CheckBox cbCombinedReceipt;
  private TextView tvName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_print_settings);

    Button btSearch = findViewById(R.id.btSearch);
    Button btTestPrint = findViewById(R.id.btTestPrint);
    Button btDelete = findViewById(R.id.btDelete);
    cbPrinterAvailable = findViewById(R.id.cbPrinterAvailable);
    cbCombinedReceipt = findViewById(R.id.cbPrinterCombinedReceipt);

    btSearch.setOnClickListener(view -> {
      onClickSearch();
    });
    btTestPrint.setOnClickListener(view -> {
      onClickTestPrint();
    });
    btDelete.setOnClickListener(view -> {
      onClickDelete();
    });
    // Checking writes 1 and unchecking writes 0 to the printer-online parameter. The listener also
    // fires when onResume or onClickDelete call setChecked and the state actually changes, so
    // those calls write the parameter too.
    cbPrinterAvailable.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked)
        mTourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_mobile_printer_online), 1);
      else
        mTourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_mobile_printer_online), 0);
    });
    // Same 1/0 mapping, applied to the combined-receipt parameter.
    cbCombinedReceipt.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked)
        mTourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_mobile_printer_combined), 1);
      else
        mTourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_mobile_printer_combined), 0);
    });

    tvName = findViewById(R.id.tvName);
    Toolbar myToolbar = findViewById(R.id.toolbarPrinterSettingActivity);
    myToolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this,
      MaterialDesignDx.Icon.gmf_chevron_left));
    setSupportActionBar(myToolbar);
    myToolbar.setNavigationOnClickListener(view -> finish());
  }

  /**
   * Override of the base class retry hook: shows an error dialog whose retry button runs
   * onClickTestPrint again. The stop button gets the listener from
   * createEmptyDialogOnClickListener.
   */
  @Override
  protected void printRetry() {
    DialogInterface.OnClickListener onClickRetryListener = (dialog, which) -> {
      onClickTestPrint();
    };

    DialogInterface.OnClickListener onClickStopListener = AndroidUtils.createEmptyDialogOnClickListener();

    AndroidUtils.showAlertDialog(this,
      getString(R.string.printer_error),
      getString(R.string.printer_fail),
      onClickRetryListener,
      onClickStopListener
    );
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Resyncing here rather than only in onCreate means that returning from another screen, such
    // as the search screen, shows the current printer state.
    if (mTourPrintoutCreator.isPrinterAvailable())
      cbPrinterAvailable.setChecked(true);
    else
      cbPrinterAvailable.setChecked(false);

    if (mTourPrintoutCreator.isPrinterCombined())
      cbCombinedReceipt.setChecked(true);
    else
      cbCombinedReceipt.setChecked(false);

    setLabel();
  }

  private void onClickSearch() {
    Intent i = new Intent(this,PrintSearchActivity.class);
    startActivity(i);
  }

  /**
   * Configures a test print with service type "printServiceTest", flag 1, an empty location number
   * and tour stop id -1. This activity is registered as the print callback, and run() is invoked
   * directly on the instance.
   */
  private void onClickTestPrint() {
    PrintThread printThread = printThreadProvider.get();
    printThread.setPrintCallback(this);
    printThread.setRealPrintService(mRealPrintService);
    printThread.setPrintServiceType("printServiceTest");
    printThread.setPrintFlag(1);
    printThread.setLocationno("");
    printThread.setTourStopId(-1L);
    printThread.run();
  }

  /**
   * Marks the printer offline and resets the stored name to "N/A", the same fallback setLabel
   * uses. It then unchecks the box and refreshes the label. The combined-receipt flag is left as
   * it is.
   */
  private void onClickDelete() {
    mTourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_mobile_printer_online), 0);
    mTourManager.getParamValueHelper().setParamValueString(getString(R.string.pv_mobile_printer_name), "N/A");
    cbPrinterAvailable.setChecked(false);
    setLabel();
  }

  /**
   * Shows "Name: " followed by the stored printer name, or "N/A" when none is stored. Any
   * exception from the lookup is only logged and leaves the previous label text in place.
   */
  private void setLabel() {
    try {
      tvName.setText("Name: " + mTourManager.getParamValueHelper().getParamValueString(getString(R.string.pv_mobile_printer_name), "N/A"));
    } catch (Exception e) {
      logger.d("mobiTour",e.getMessage());
    }
  }
}
