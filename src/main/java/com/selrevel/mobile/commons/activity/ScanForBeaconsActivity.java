/*
 * Lists nearby beacons for one vehicle so that one can be picked for calibration. onCreate loads
 * the vehicle by the GUID extra and binds a ViewModel's beacon LiveData to the list adapter. It
 * also sets up the toolbar and the yellow button. Beacon discovery runs only between onResume and
 * onPause. The yellow button starts CalibrateBeaconActivity with the vehicle GUID and the selected
 * beacon's first identifier, and a child result code of 2 closes this screen as well.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.adapter.BeaconListAdapter;
import com.selrevel.mobile.commons.adapter.viewmodel.BeaconViewModel;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import javax.inject.Inject;

public class ScanForBeaconsActivity extends ItkBaseButtonBarActivity {

    private static ItkLogger logger = ItkLogger.getInstance();
    @Inject
    ItkSessionHelper itkSessionHelper;

    private BeaconViewModel mBeaconViewModel;
    private BeaconListAdapter mBeaconListAdapter;
    /**
     * Looked up once in onCreate; its number fills the toolbar subtitle and its GUID is passed to
     * the calibration screen.
     */
    private VehicleEntity selectedVehicleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // itkSessionHelper must already be set after this call, since the next statement uses it
        // to load the vehicle whose GUID came in the intent extra.
        super.onCreate(savedInstanceState);
        // get the vehicleentity we are editing
        selectedVehicleEntity = itkSessionHelper.getmItkSyncingDataManager().getEntity(VehicleEntity.class, VehicleEntityDao.Properties.Vehicleguid.eq(getIntent().getStringExtra(getString(R.string.vehicle_guid_extra))));

        setContentView(R.layout.activity_scan_for_beacons);

        // we use view models from android architecture components
        mBeaconViewModel = new ViewModelProvider(this).get(BeaconViewModel.class);

        // give the viewmodel an activity reference
        mBeaconViewModel.setWeakParentActivity(this);

        // initialize the recycler view and its adapter
        RecyclerViewEmptySupport beaconlisttrecyclerview = findViewById(R.id.beaconlist_recycler_view);
        mBeaconListAdapter = new BeaconListAdapter(this);

        // observe the live data in the view model
        mBeaconViewModel.getBeaconList().observe(this, beaconlist -> {
            // LiveData delivers updates only while this activity is at least started, and
            // submitList hands each new list to the adapter.
            mBeaconListAdapter.submitList(beaconlist);
        });

        beaconlisttrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        beaconlisttrecyclerview.addItemDecoration(new VerticalSpaceItemDecoration(0));
        beaconlisttrecyclerview.addItemDecoration(new DividerItemDecoration(this, false));
        beaconlisttrecyclerview.setEmptyView(findViewById(R.id.beacon_list_empty));
        beaconlisttrecyclerview.setAdapter(mBeaconListAdapter);

        // set up toolbar

        Toolbar myToolbar = findViewById(R.id.toolbarScanForBeaconsActivity);
        myToolbar.setNavigationIcon(
                AndroidUtils.getIconicsDrawableForToolbar(
                        this,
                        MaterialDesignDx.Icon.gmf_chevron_left
                )
        );



        myToolbar.setTitle(R.string.beacon_config);
        // The beacon_select string is a format pattern filled with the vehicle number.
        myToolbar.setSubtitle(String.format(getString(R.string.beacon_select),selectedVehicleEntity.getVehicleno()));

        setSupportActionBar(myToolbar);


        myToolbar.setNavigationOnClickListener(view -> finish());

        // Disabled here; the click handler reads the adapter's selected beacon and passes
        // identifier 0 of it as the UUID extra.
        getBtnYellow().setEnabled(false);

        getBtnYellow().setOnClickListener(view -> {

            Intent intent = new Intent(this, CalibrateBeaconActivity.class);
            intent.putExtra(getString(R.string.vehicle_guid_extra), selectedVehicleEntity.getVehicleguid() );
            intent.putExtra(getString(R.string.beacon_uuid_extra), mBeaconListAdapter.getSelectedBeacon().getIdentifier(0).toString() );
            // Request code 0; onActivityResult checks only the result code.
            startActivityForResult(intent, 0);

        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Discovery is started on every resume and ended on every pause, so scanning stops while
        // the screen is not in the foreground.
        mBeaconViewModel.startBeaconDiscovery();
    }

    @Override
    protected void onPause(){
        super.onPause();
        mBeaconViewModel.endBeaconDiscovery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // if the child activity exits with result code 2, we exit this activity too
        if (resultCode == 2) {
            finish();
        }
    }
}
