/*
 * Runs a beacon calibration screen for one vehicle whose GUID and beacon UUID arrive as intent
 * extras. Pressing the yellow button starts a background task that waits, switches threshold
 * measurement on for a fixed window, averages the readings and posts the average to the server.
 * The vehicle the server returns refreshes the local entity, and the outcome is shown in a dialog
 * on the UI thread. onResume hands the beacon UUID and a threshold of -200 to the base class each
 * time the screen comes back, so the readings come from the base class's beacon handling.
 */
package com.selrevel.mobile.commons.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.exception.RestDefaultResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.UpdateBeaconDataRequest;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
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

public class CalibrateBeaconActivity extends ItkBaseButtonBarActivity implements AndroidResourceReasoner {

    private static ItkLogger logger = ItkLogger.getInstance();

    @Inject
    ItkSessionHelper itkSessionHelper;

    @Inject
    ItkRegistration itkRegistration;

    @Inject
    RestConfig restConfig;

    /**
     * Set once in onCreate from the intent, then read by the background task and by onResume.
     */
    private String selectedBeaconUUID;

    private VehicleEntity selectedVehicleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setDisableActionBarShowVehicle(true);
        // Looks up the local vehicle whose GUID equals the vehicle GUID extra; it supplies the
        // vehicle number for the titles and the GUID sent with the update.
        selectedVehicleEntity = itkSessionHelper.getmItkSyncingDataManager().getEntity(VehicleEntity.class,
                VehicleEntityDao.Properties.Vehicleguid.eq(getIntent().getStringExtra(getString(R.string.vehicle_guid_extra))));
        selectedBeaconUUID = getIntent().getStringExtra(getString(R.string.beacon_uuid_extra));

        setContentView(R.layout.activity_calibrate_beacon);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarCalibrateBeaconActivity);
        toolbar.setNavigationIcon(
                AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        toolbar.setTitle(R.string.beacon_config);
        toolbar.setSubtitle(String.format(getString(R.string.beacon_calibration),
                selectedVehicleEntity.getVehicleno()));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> finish());

        getBtnYellow().setEnabled(true);
        getBtnYellow().setOnClickListener(view -> {
            showSpinningWheel(R.string.beacon_calibrate_now);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                // An interrupt cuts this pause short and is only logged, so the run still goes on
                // to measure.
                try {
                    // wait before starting the measurement
                    Thread.sleep(15000);
                } catch (InterruptedException ex) {
                    logger.w("mobiCommons",
                            "putting thread to sleep failed due to: " + ex.getMessage());
                }

                boolean success = true;
                Integer averageCalibrationThreshold = null;
                DefaultResponse errorResponse = null;

                // Measuring is on only for the 15 s window between these two calls, and the
                // gathered values are read back from the base class right after it is switched
                // off.
                setEnableMeasureThresholds(true);
                try {
                    // put the thread to sleep to get the measured thresholds
                    Thread.sleep(15000);
                } catch (InterruptedException ex) {
                    logger.w("mobiCommons",
                            "putting thread to sleep failed due to: " + ex.getMessage());
                }
                setEnableMeasureThresholds(false);

                int thresholdSum = 0;
                for (Integer threshold : getMeasuredBeaconThresholds()) {
                    thresholdSum += threshold;
                }
                // A zero sum, which includes an empty list, leaves the average null and counts as
                // failure; this also keeps the division away from an empty list. Example: readings
                // -60, -70, -81 give -211 / 3 = -70, since integer division truncates toward zero.
                if (thresholdSum != 0) {
                    averageCalibrationThreshold = thresholdSum / getMeasuredBeaconThresholds().size();
                }

                if (averageCalibrationThreshold != null) {
                    try {
                        UpdateBeaconDataRequest updateBeaconDataRequest =
                                UpdateBeaconDataRequest.createUpdateFromRegistrationAndSession(
                                        itkSessionHelper.getmItkSyncingDataManager(), itkRegistration, selectedVehicleEntity.getVehicleguid(),
                                        selectedBeaconUUID, averageCalibrationThreshold);

                        // Posts the request to the registration payload URI plus the beacon update
                        // path and reads the reply as an array of vehicles.
                        List<VehicleEntity> result = RestUtils.getRestResponse(
                                restConfig.getConfiguredRestTemplate(), updateBeaconDataRequest,
                                itkRegistration.getMPayload().getUri() + getString(R.string.vehicle_beacon_update_path), VehicleEntity[].class,
                                this);
                        // Only the first returned vehicle refreshes the local copy; an empty reply
                        // throws here and, like any REST error, reaches the catch below as a
                        // failure.
                        itkSessionHelper.getmItkSyncingDataManager().refreshEntity(result.get(0));
                    } catch (Exception ex) {
                        // This exception carries the server's own response, which is kept so the
                        // error dialog can show it instead of the generic failure text.
                        if (ex instanceof RestDefaultResponseException) {
                            errorResponse = ((RestDefaultResponseException) ex).getDefaultResponse();
                        }
                        logger.e("mobiTour", ex.getMessage());
                        success = false;
                    }
                } else {
                    success = false;
                }

                // Views may only be touched on the UI thread, so the spinner is hidden there
                // before either outcome dialog is posted.
                runOnUiThread(this::hideSpinningWheel);

                if (success) {
                    runOnUiThread(() -> {
                        AndroidUtils.showAlertDialog(CalibrateBeaconActivity.this,
                                String.format(getString(R.string.beacon_calibration), selectedVehicleEntity.getVehicleno()),
                                getString(R.string.beacon_calibration_success),
                                (dialogInterface, i) -> {
                                    // Result code 2 is set only on success, once the user confirms
                                    // the dialog, and the activity then closes.
                                    setResult(2);
                                    finish();
                        });
                    });
                } else {
                    // Copied into an effectively final local because the lambda cannot capture
                    // errorResponse, which is reassigned above.
                    DefaultResponse finalErrorResponse = errorResponse;
                    runOnUiThread(() -> {
                        if (finalErrorResponse != null) {
                            showErrorMessage(finalErrorResponse, new DialogInterface.OnClickListener[0]);
                        } else {
                            showErrorMessage(R.string.beacon_calibration_failed, new DialogInterface.OnClickListener[0]);
                        }
                    });
                }
            });
            // shutdown lets the submitted task run to completion and only stops the executor from
            // taking more work, so its thread ends when the task does.
            executor.shutdown();
        });
    }

    @Override
    protected void onResume() {
        // Reapplied on every resume with the beacon UUID taken from the intent, before the base
        // onResume, which binds the beacon monitor only for a region already set.
        setBeaconUUIDAndThreshold(selectedBeaconUUID, -200);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
