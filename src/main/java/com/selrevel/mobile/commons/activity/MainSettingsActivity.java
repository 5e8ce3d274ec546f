/*
 * Shows a read-only list of registration, connection and device details. When opened in admin
 * mode, it adds tools for the test endpoint, database backup, reset and updates. onCreate reads
 * the ADMIN and PROJECTCODE extras, builds the rows from the injected registration payload or from
 * placeholder texts, and wires four bar buttons to backup, the reset dialog, validation refresh
 * and update download. A reset runs from showResetDialog to doLogout on a background thread, which
 * backs up the database before it resets the session and finishes with RESULT_OK.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.adapter.SimpleListAdaper;
import com.selrevel.mobile.commons.app.ItkBaseApp;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.data.db.helper.DataBaseHelper;
import com.selrevel.mobile.commons.data.view.contract.SimpleItem;
import com.selrevel.mobile.commons.data.view.model.SimpleItemImpl;
import com.selrevel.mobile.commons.data.view.model.SwitchItemImpl;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.CommonUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class MainSettingsActivity extends ItkBaseButtonBarActivity {

    private static final ItkLogger logger = ItkLogger.getInstance();

    /**
     * Injected fields are package-private so the members injector can assign them directly. They
     * stay null until injection has run; onCreate reads mItkRegistration, and later actions read
     * mDataBaseInfo and itkSessionHelper.
     */
    @Inject
    ItkLoggerHelper loggerHelper;
    @Inject
    DataBaseInfo mDataBaseInfo;
    @Inject
    ItkRegistration mItkRegistration;
    @Inject
    ItkSessionHelper itkSessionHelper;


    /**
     * Rows shown in the list, built only in onCreate; the adapter receives this same list
     * instance.
     */
    List<SimpleItem> mSimpleItemList;
    RecyclerViewEmptySupport lvSimpleItemListView;
    SimpleListAdaper mSimpleListAdapter;
    /**
     * Opened from the pref_file_key file in private mode in onCreate; the test URI switch listener
     * writes into it later.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Passed to refreshValidation; it stays null if the extras bundle exists but has no
     * PROJECTCODE.
     */
    private String projectCode;

    /**
     * Gates the editable test URI switch, the red, blue and yellow buttons, the admin toolbar
     * title and the options menu.
     */
    private boolean adminMode = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);

        try {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, so admin mode is on only for a
                // positive value. For example, ADMIN=1 gives true, while no ADMIN extra gives 0
                // and so false.
                adminMode = bundle.getInt("ADMIN") > 0;
                projectCode = bundle.getString("PROJECTCODE");
            }
        } catch(Exception e) {
            // On any failure while reading the extras, admin mode is forced off and a fixed
            // project code is used instead.
            logger.d("mainSetting", e.getMessage());
            adminMode = false;
            projectCode = "XXXX";
        }

        sharedPreferences = getSharedPreferences(getString(R.string.pref_file_key), Context.MODE_PRIVATE);
        // Defaults to false when the flag has never been written, so the test URI counts as
        // inactive until the switch stores a value.
        boolean isTestUriActive = sharedPreferences.getBoolean(getString(R.string.pref_is_test_uri_active), false);

        // get all simpleListViewItems and display them in a list
        lvSimpleItemListView = findViewById(R.id.lvMainSettings);
        lvSimpleItemListView.setLayoutManager(new LinearLayoutManager(this));
        lvSimpleItemListView.addItemDecoration(new VerticalSpaceItemDecoration(0));
        lvSimpleItemListView.addItemDecoration(new DividerItemDecoration(this, false));

        mSimpleItemList = new ArrayList<>();

        // fill list with settings fields
        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_base_uri),
                        getString(R.string.registration_url_rls)
                )
        );

        // With a registration payload the rows show its values. Without one, each registration row
        // shows a not-registered or not-validated text instead, in the same row order.
        if (null != mItkRegistration.getMPayload()) {
            mSimpleItemList.add(
                    new SimpleItemImpl(
                            getString(R.string.tv_main_settings_rest_uri),
                            mItkRegistration.getMPayload().getUri()
                    )
            );
            // Ordinary users see the test URI row only while it is already active. Only in admin
            // mode is the switch enabled and given a listener.
            if (isTestUriActive || adminMode) {
                SwitchItemImpl switchItem = new SwitchItemImpl(
                        getString(R.string.tv_main_settings_rest_test_uri),
                        mItkRegistration.getMPayload().getTestUri(),
                        isTestUriActive,
                        false,
                        null,
                        null);
                if (adminMode) {
                    switchItem.setEnabled(true);
                    // Persists the new checked state under the same key read above. apply() writes
                    // asynchronously, and the rows are not rebuilt afterwards.
                    switchItem.setOnCheckedChangeListener((compoundButton, b) -> {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean(getString(R.string.pref_is_test_uri_active), b);
                        editor.apply();
                    });
                }
                mSimpleItemList.add(switchItem);
            }
            mSimpleItemList.add(
                    new SimpleItemImpl(
                            getString(R.string.tv_main_settings_valid_until),
                            mItkRegistration.getMPayload().getValidUntil().toString()
                    )
            );
            mSimpleItemList.add(
                    new SimpleItemImpl(
                            getString(R.string.tv_main_settings_client_code),
                            mItkRegistration.getMPayload().getClientCode()
                    )
            );
        } else {
            mSimpleItemList.add(
                    new SimpleItemImpl(
                            getString(R.string.tv_main_settings_rest_uri),
                            getString(R.string.not_registered_info)
                    )
            );
            // Added without a listener, so this row never writes the preference.
            mSimpleItemList.add(
                    new SwitchItemImpl(
                            getString(R.string.tv_main_settings_rest_test_uri),
                            getString(R.string.not_registered_info),
                            false,
                            false,
                            null,
                            null
                    )
            );
            mSimpleItemList.add(
                    new SimpleItemImpl(
                            getString(R.string.tv_main_settings_valid_until),
                            getString(R.string.not_validated)
                    )
            );
            mSimpleItemList.add(
                    new SimpleItemImpl(
                            getString(R.string.tv_main_settings_client_code),
                            getString(R.string.not_registered_info)
                    )
            );
        }

        // Device rows follow the registration rows in a fixed order. Each value is read once here
        // and not refreshed while the activity stays open.
        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_connection),
                        AndroidUtils.getConnectionType(this)
                )
        );

        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_android_version),
                        Build.VERSION.RELEASE
                )
        );

        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_model),
                        AndroidUtils.getDeviceName()
                )
        );

        // add serial and imei to settings
        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_serial),
                        AndroidUtils.retrieveSerial(this)
                )
        );
        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_imei),
                        AndroidUtils.retrieveImei(this)
                )
        );
        mSimpleItemList.add(
                new SimpleItemImpl(
                        getString(R.string.tv_main_settings_version),
                        AndroidUtils.getVersionName(this)
                )
        );

        // set adapter to all simpleListViewItems
        mSimpleListAdapter = new SimpleListAdaper(
                this,
                null,
                mSimpleItemList
        );

        lvSimpleItemListView.setAdapter(mSimpleListAdapter);

        // Red, blue and yellow are enabled only in admin mode, while green is enabled for
        // everyone. The click listeners below are attached in both cases, but disabled buttons do
        // not deliver clicks.
        if(adminMode) {
            getBtnRed().setEnabled(true);
            getBtnBlue().setEnabled(true);
            getBtnYellow().setEnabled(true);
        }
        getBtnGreen().setEnabled(true);


        Toolbar myToolbar = findViewById(R.id.toolbarMainSettingsActivity);
        myToolbar.setNavigationIcon(
                AndroidUtils.getIconicsDrawableForToolbar(
                        this,
                        MaterialDesignDx.Icon.gmf_chevron_left
                )
        );
        if(adminMode) {
            // Only admin mode replaces the toolbar title.
            myToolbar.setTitle(R.string.main_settings_admin);
        }

        setSupportActionBar(myToolbar);

        myToolbar.setNavigationOnClickListener(view -> finish());

        // Red backs up the database, blue opens the reset dialog, green refreshes validation, and
        // yellow asks for and downloads an update.
        getBtnRed().setOnClickListener(view -> doDBBackup());
        getBtnBlue().setOnClickListener(view -> showResetDialog());
        getBtnGreen().setOnClickListener(view -> refreshValidation());
        getBtnYellow().setOnClickListener(view -> CommonUtils.askForAndDownloadUpdate(this, mItkRegistration, null, true));
    }

    /**
     * Delegates to the registration with the project code from the extras, which may be null or
     * the fixed fallback.
     */
    private void refreshValidation() {

        mItkRegistration.refreshValidation(this, projectCode);

    }


    /**
     * Returns the helper's success flag for the database named by the injected DataBaseInfo;
     * doDBBackup picks its toast from this result.
     */
    private boolean backupDB() {

        return DataBaseHelper.backupDatabaseOnce(this, mDataBaseInfo.getDbName());
    }

    /**
     * Success shows a short toast and failure a long one, so the failure message stays on screen
     * longer.
     */
    private void doDBBackup() {
        if (backupDB()) {
            AndroidUtils.showCenteredShortToast(
                    this,
                    R.string.database_saved
            );

        } else {
            AndroidUtils.showCenteredLongToast(
                    this,
                    R.string.database_save_fail
            );

        }
    }


    /**
     * The reset needs an explicit confirmation: OK stays disabled until the field holds exactly
     * RESET. OK then runs doLogout with the wipe-log checkbox state, while Cancel only closes the
     * dialog.
     */
    private void showResetDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_reset, null);
        EditText reset = dialogView.findViewById(R.id.reset);
        CheckBox cbWipeLog = dialogView.findViewById(R.id.cbWipeLog);
        alertDialogBuilder
                .setView(dialogView)
                .setTitle(R.string.action_reset)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // perform application reset
                        doLogout(cbWipeLog.isChecked());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // do nothing
                    }
                });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        ((ItkBaseApp) this.getApplication()).addAppCompatDialog(dialog);

        // The button is fetched only after show(), because AlertDialog creates its buttons when it
        // is shown and getButton returns null before that.
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setEnabled(false);


        reset.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Rechecked after every edit and case-sensitive. Typing RESET enables OK, while
                // RESETX or reset disables it again.
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setEnabled(s.toString().equals("RESET"));
            }
        });

    }

    /**
     * Runs the reset on a new single-thread executor. Calling shutdown() right after submit still
     * lets the queued task run and then ends the thread.
     */
    private void doLogout(boolean wipelog) {

        logger.d("mobiCommons", "performing application reset");
        final Context context = this;
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The session is reset only after the database backup succeeds. On failure nothing
                // is reset and a warning alert is shown instead.
                if (DataBaseHelper.backupDatabaseOnce(context, mDataBaseInfo.getDbName())) {
                    itkSessionHelper.resetByValue(2);

                    // Wiping the log finalizes and then reinitializes the shared logger, so the
                    // success message below goes into the fresh log.
                    if (wipelog) {
                        logger.finalizeLogger();
                        logger.initializeLogger();
                    }

                    logger.d("mobiCommons", "application reset succeeded");
                    // RESULT_OK tells the calling activity that the reset went through before this
                    // one closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    logger.d("mobiCommons", "application reset failed, could not perform db backup");
                    AndroidUtils.showAlertDialog(MainSettingsActivity.this, getString(R.string.warning), getString(R.string.reset_failed));
                }
            }
        });
        executor.shutdown();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false outside admin mode keeps the options menu from being shown, so the
        // beacon setup entry is reachable only by admins.
        if(adminMode) {
            getMenuInflater().inflate(R.menu.activity_set_vehicle_beacons_context, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the vehicle beacon setup screen; any other item is handled by the superclass.
        if(item.getItemId() == R.id.action_beacon_config) {
            Intent intent = new Intent(this, SetVehicleBeaconsActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
