/*
 * Lets the user find a Bluetooth printer and choose it as the mobile printer. A BluetoothDiscovery
 * reports devices into a view model whose live list feeds the recycler adapter. The red button
 * starts an inquiry; the yellow one saves the selected device's address and name, starts bonding
 * and marks the printer online. Discovery is prepared on resume and detached and stopped on pause,
 * and the activity closes once bonding ends.
 */
package com.selrevel.mobitick.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.device.bluetooth.BluetoothDiscovery;
import com.selrevel.device.bluetooth.contract.BluetoothListener;
import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.adapter.BluetoothDeviceListAdapter;
import com.selrevel.mobile.commons.adapter.viewmodel.BluetoothDeviceViewModel;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import javax.inject.Inject;

public class PrintSearchActivity extends ItkBaseButtonBarActivity implements BluetoothListener {

    private RecyclerView bluetoothDeviceRecyclerView;
    private BluetoothDeviceListAdapter bluetoothDeviceListAdapter;
    private BluetoothDeviceViewModel bluetoothDeviceViewModel;

    /**
     * Created once in onCreate and shared by the lifecycle methods and the button handlers.
     */
    private BluetoothDiscovery bluetoothDiscovery;

    @Inject
    protected TourManager mTourManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_search);

        bluetoothDeviceViewModel = ViewModelProviders.of(this)
                .get(BluetoothDeviceViewModel.class);

        // This local shadows the field; both hold the same object, which the red button's lambda
        // captures.
        BluetoothDiscovery bluetoothDiscovery = new BluetoothDiscovery(this, bluetoothDeviceViewModel);
        this.bluetoothDiscovery = bluetoothDiscovery;

        bluetoothDiscovery.bluetoothEnableForDiscovery();

        bluetoothDeviceRecyclerView = (RecyclerView) findViewById(R.id.lvDevices);
        bluetoothDeviceListAdapter = new BluetoothDeviceListAdapter();
        // Observing with the activity as owner ties updates to its lifecycle, so submitList runs
        // only while the activity is at least started.
        bluetoothDeviceViewModel.getBluetoothDevices()
                .observe(this, bluetoothDevices -> bluetoothDeviceListAdapter.submitList(bluetoothDevices));

        bluetoothDeviceRecyclerView.setAdapter(bluetoothDeviceListAdapter);
        bluetoothDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bluetoothDeviceRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(0));
        bluetoothDeviceRecyclerView.addItemDecoration(new DividerItemDecoration(this, false));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPrinterSearchActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        getBtnRed().setOnClickListener((v) -> bluetoothDiscovery.inquiry());
        getBtnYellow().setOnClickListener((v) -> startOnCLickSelect());

        getBtnRed().setEnabled(true);
        getBtnYellow().setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Prepared again on every resume because onPause stops discovery and unregisters its
        // receiver.
        bluetoothDiscovery.prepDiscovery();
        bluetoothDeviceViewModel.setBluetoothDiscovery(bluetoothDiscovery);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaches the discovery from the view model before stopping it.
        bluetoothDeviceViewModel.setBluetoothDiscovery(null);
        bluetoothDiscovery.stopDiscoveryAndUnregisterReceiver();
    }

    @Override
    public void onEndDiscovery() {
        // Do nothing, we are not interessted in this callback
    }

    @Override
    public void onDetection(BluetoothDevice device) {
        // Do nothing, we are not interessted in this callback
    }

    /**
     * The only listener callback acted on: bonding has ended, so the screen closes.
     */
    @Override
    public void onBondEnd() {
        finish();
    }

    private void startOnCLickSelect() {
        // Without a selected device the yellow button does nothing.
        if (bluetoothDeviceListAdapter.getSelectedBluetoothDevice() != null) {
            try {
                // Address and name are stored before bonding starts, and the online flag after it.
                // If a step throws, the later steps are skipped and the error is only logged,
                // while the values already stored stay saved.
                mTourManager.getParamValueHelper().setParamValueString(getString(R.string.pv_mobile_printer_address), bluetoothDeviceListAdapter.getSelectedBluetoothDevice().getAddress());
                mTourManager.getParamValueHelper().setParamValueString(getString(R.string.pv_mobile_printer_name), bluetoothDeviceListAdapter.getSelectedBluetoothDevice().getName());
                bluetoothDiscovery.setBonding(bluetoothDeviceListAdapter.getSelectedBluetoothDevice(), true);

                mTourManager.getParamValueHelper().setParamValueInt(getString(R.string.pv_mobile_printer_online), 1);

            } catch (Exception x) {
                logger.d("mobiTour", x.getMessage());
            }
        }

    }
}
