/*
 * Lists vehicles from a view model backed by the session's syncing data manager and lets the user
 * act on a row. A setting action opens ScanForBeaconsActivity with that vehicle's guid. A remove
 * action clears the vehicle's beacon through a REST call on a background thread. The view model
 * reloads the vehicle list after a successful removal, when the red button is pressed, and on
 * every resume after the first; its observer feeds the adapter. Click and swipe positions index
 * the adapter's current list, so rows are read from the adapter rather than from the view model.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.adapter.VehicleEntityListAdapter;
import com.selrevel.mobile.commons.adapter.viewmodel.VehicleEntityViewModel;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.exception.RestDefaultResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.UpdateBeaconDataRequest;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.RestUtils;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Enables setting vehicle beacons by starting the {@link ScanForBeaconsActivity} activity.
 * Lists all vehicles and enables removing the beacon of a vehicle.
 */
public class SetVehicleBeaconsActivity extends ItkBaseButtonBarActivity implements AndroidResourceReasoner, ClickSwipeActionExecutable {
    /**
     * Shared by all instances; used here only to log failed beacon removals.
     */
    private static ItkLogger logger = ItkLogger.getInstance();

    /**
     * The injected fields are package-visible so the injector in this package can assign them
     * directly; onCreate and removeBeaconFromVehicle read them, so they must be set before
     * onCreate runs.
     */
    @Inject
    ItkSessionHelper itkSessionHelper;
    @Inject ItkRegistration itkRegistration;
    @Inject RestConfig restConfig;
    @Inject RestPathEntityRelation restPathEntityRelation;

    private VehicleEntityViewModel mVehicleEntityViewModel;
    private RecyclerViewEmptySupport mVehicleListRecyclerView;
    private VehicleEntityListAdapter mVehicleEntityListAdapter;

    /**
     * Tells the first onResume, which follows onCreate, apart from later ones.
     */
    private boolean isResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_vehicle_beacons);

        // set up the view model that supplies the vehicle list
        mVehicleEntityViewModel = ViewModelProviders.of(this).get(VehicleEntityViewModel.class);
        // The view model gets the session's data manager and the incoming relation for the VEHICLE
        // master data table before its vehicle list is observed below.
        mVehicleEntityViewModel.setItkSyncingDataManager(itkSessionHelper.getmItkSyncingDataManager());
        mVehicleEntityViewModel.setRelationItem(restPathEntityRelation.getIncomingByMasterDataTableName("VEHICLE"));

        mVehicleListRecyclerView = findViewById(R.id.vehiclelist_recycler_view);
        mVehicleEntityListAdapter = new VehicleEntityListAdapter(this);

        // Each emitted list replaces the adapter's list through submitList, tied to this
        // activity's lifecycle; row positions later index this list.
        mVehicleEntityViewModel.getVehicleEntities().observe(this,vehicleEntities -> mVehicleEntityListAdapter.submitList(vehicleEntities));

        mVehicleListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVehicleListRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(0));
        mVehicleListRecyclerView.addItemDecoration(new DividerItemDecoration(this, false));

        // call in order to see the empty list text view when there is no data to load.
        mVehicleListRecyclerView.setEmptyView(findViewById(R.id.vehicle_list_empty));
        mVehicleListRecyclerView.setAdapter(mVehicleEntityListAdapter);

        //Find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.toolbarSetVehicleBeaconsActivity);

        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));

        //Set the toolbar to replace the action bar
        toolbar.setTitle(R.string.beacon_config);
        toolbar.setSubtitle(R.string.vehicle_select);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> finish());

        // The red button forces a fresh lookup, and the observer above pushes the result into the
        // adapter.
        getBtnRed().setEnabled(true);
        getBtnRed().setOnClickListener(view -> mVehicleEntityViewModel.startVehicleEntityLookup());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // reload the vehicles on every resume except the first one
        if (isResumed) {
            mVehicleEntityViewModel.startVehicleEntityLookup();
        } else {
            isResumed = true;
        }
    }

    /**
     * pos indexes the adapter's current list; a row without a position (being replaced) and any
     * action other than SETTING and REMOVE_ITEM are ignored.
     */
    @Override
    public void executeClickSwipeAction(ClickSwipeAction action, int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (action.equals(ClickSwipeAction.SETTING)) {
            startScanForBeaconsActivity(pos);
        } else if (action.equals(ClickSwipeAction.REMOVE_ITEM)) {
            removeBeaconFromVehicle(pos);
        }
    }

    /**
     * Start the scan for beacon activity and pass the vehicle guid of the clicked vehicle
     */
    private void startScanForBeaconsActivity(int pos) {
        String vehicleguid = mVehicleEntityListAdapter.getCurrentList().get(pos).getVehicleguid();

        Intent scanForBeaconsActivityIntent = new Intent(this, ScanForBeaconsActivity.class);
        // The extra key is a string resource, so the receiving activity must read the guid with
        // the same resource key.
        scanForBeaconsActivityIntent.putExtra(getString(R.string.vehicle_guid_extra), vehicleguid);
        startActivity(scanForBeaconsActivityIntent);
    }

    /**
     * Shows a spinner, sends the delete request off the UI thread, then hides the spinner and
     * either reloads the list or shows an error. The vehicle is read from the adapter before the
     * background task starts, so a later list change cannot alter which vehicle is sent.
     */
    private void removeBeaconFromVehicle(int pos) {
        showSpinningWheel(R.string.beacon_deletion);
        final VehicleEntity vehicleEntity = mVehicleEntityListAdapter.getCurrentList().get(pos);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            boolean success = true;
            DefaultResponse errorResponse = null;
            try {
                // The request is built from the session data manager, the registration and the
                // vehicle guid.
                UpdateBeaconDataRequest updateBeaconData = UpdateBeaconDataRequest.createDeleteFromRegistrationAndSession(itkSessionHelper.getmItkSyncingDataManager(), itkRegistration, vehicleEntity.getVehicleguid());

                // The URL is the registration payload URI with the beacon update path resource
                // appended; the response body is read as a VehicleEntity array and returned as a
                // list.
                List<VehicleEntity> vehicleEntities = RestUtils.getRestResponse(restConfig.getConfiguredRestTemplate(), updateBeaconData,
                                                                                itkRegistration.getMPayload().getUri() + getString(R.string.vehicle_beacon_update_path),
                                                                                VehicleEntity[].class, this);

                // The first returned vehicle replaces the local copy; an empty response throws
                // here, and the catch below handles it as a failure.
                itkSessionHelper.getmItkSyncingDataManager().refreshEntity(vehicleEntities.get(0));
            } catch (Exception e) {
                success = false;
                // Only a RestDefaultResponseException carries a server DefaultResponse; any other
                // exception leaves errorResponse null, which selects the generic deletion-failed
                // message.
                if (e instanceof RestDefaultResponseException) {
                    errorResponse = ((RestDefaultResponseException) e).getDefaultResponse();
                }
                logger.e("mobiTour", e.getMessage());
            }

            // The spinner is hidden on the UI thread in both outcomes, before the reload or the
            // error message.
            runOnUiThread(this::hideSpinningWheel);

            if (success) {
                mVehicleEntityViewModel.startVehicleEntityLookup();
            } else {
                // errorResponse is reassigned in the catch, so it is copied to an effectively
                // final local that the UI lambda can capture.
                DefaultResponse ef = errorResponse;
                runOnUiThread(() -> {
                    if (ef != null) {
                        showErrorMessage(ef);
                    } else {
                        showErrorMessage(R.string.beacon_deletion_failed);
                    }
                });
            }
        });
        // shutdown lets the one queued task finish and then ends the executor's thread; it does
        // not wait for the task.
        executor.shutdown();
    }
}
