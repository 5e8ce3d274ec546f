/*
 * Builds one ad-hoc service ticket as a draft in the shared Ticket object, then saves it. A
 * scanned location barcode, taken only while there is no draft, is looked up among local devices.
 * If there is no local match it is queried on the server in the background, and the first device
 * returned becomes the draft through the factory. A failed query lets the user build an offline
 * draft from the barcode alone. The two spinners and the reason screens fill in the draft,
 * refreshUI mirrors it, and the yellow button persists it and moves it on to arrived.
 */
package com.selrevel.mobitick.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.selrevel.mobile.commons.activity.ItkBaseScanActivity;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.gui.CollapseTextView;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.RestUtils;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.api.model.DeviceRequest;
import com.selrevel.mobitick.data.db.model.DeviceEntity;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.factory.ServiceTicketEntityFactory;
import com.selrevel.mobitick.enumeration.Maintenance;
import com.selrevel.mobitick.enumeration.Operation;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.util.TourUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class AddServiceTicketActivity extends ItkBaseScanActivity implements AndroidResourceReasoner, AdapterView.OnItemSelectedListener {

    /**
     * Injected through its setter. Supplies local entity lookups and persistence, and the tour
     * instance whose team guid and data seed each draft.
     */
    private TourManager mTourManager;
    /**
     * Shared holder of both the draft (temp ticket) and the current ticket. Every screen action
     * here reads or replaces its draft.
     */
    private Ticket mTicket;
    private Spinner spATMInService;
    private Spinner spATMMaintenance;
    private CollapseTextView ctvATMMachine;
    private CollapseTextView ctvATMFailReason;
    /**
     * Read once in onCreate and reused for the machine info and maintenance strings, so both are
     * formatted with the same configuration locale.
     */
    private Locale locale;

    /**
     * Assigned directly by the members injector. Gives the base URI and the REST template for the
     * location lookup.
     */
    @Inject
    RestConfig restConfig;

    @Inject
    public void setmTicket(Ticket mTicket) {
        this.mTicket = mTicket;
    }

    @Inject
    public void setmTourManager(TourManager mTourManager) {
        this.mTourManager = mTourManager;
    }


    /**
     * Spinner labels, in the order of Operation.getOperationList(false). A spinner position is
     * stored as the draft's operation flag.
     */
    List<String> operatelevel;
    ArrayAdapter<String> operatelevelAdapter;
    /**
     * Labels in Maintenance.getMaintenanceList(false) order. Position p stands for maintenance
     * level p+1.
     */
    List<String> maintenancelevel;
    ArrayAdapter<String> maintenancelevelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service_ticket);
        setupUI(findViewById(android.R.id.content));
        locale = getResources().getConfiguration().locale;
        Toolbar toolbar = findViewById(R.id.toolbarAddServiceTicketActivity);
        toolbar.setTitle(R.string.add_new_ticket);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        spATMInService = findViewById(R.id.spATMInService);
        spATMMaintenance = findViewById(R.id.spATMMaintenance);
        ctvATMMachine = findViewById(R.id.ctvATMMachine);
        ctvATMFailReason = findViewById(R.id.ctvATMFailReason);

        spATMInService.setOnItemSelectedListener(this);
        spATMMaintenance.setOnItemSelectedListener(this);
        // Tapping the failure reason does nothing until a draft exists (see showEditReason).
        ctvATMFailReason.setOnClickListener(v -> showEditReason());

        getBtnRed().setEnabled(true);
        getBtnBlue().setEnabled(true);
        // Red clears the draft and yellow saves it. The yellow button's enabled state is then
        // managed by refreshUI.
        getBtnRed().setOnClickListener(v -> clearValues());
        getBtnYellow().setOnClickListener(v -> startAddTicket());


        // The labels are built by resolving each enum's text resource, so each position lines up
        // with the enum's index in this list.
        List<Operation> operationList = Operation.getOperationList(false);
        operatelevel = new ArrayList<>();
        for(Operation operation: operationList)
            operatelevel.add(getString(operation.getTextResId()));

        operatelevelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, operatelevel);
        operatelevelAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spATMInService.setAdapter(operatelevelAdapter);


        List<Maintenance> maintenanceList = Maintenance.getMaintenanceList(false);
        maintenancelevel = new ArrayList<>();
        for(Maintenance maintenance: maintenanceList)
            maintenancelevel.add(getString(maintenance.getTextResId()));

        maintenancelevelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, maintenancelevel);
        maintenancelevelAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spATMMaintenance.setAdapter(maintenancelevelAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the view shows the draft as it is now, including after
        // returning from the reason screens started by showEditReason.
        refreshUI();
    }


    @Override
    protected void scanEvent(String barcode) {
        // A scan is only taken while no draft exists. Otherwise the user is asked whether to
        // discard the current one, and after discarding must scan again.
        if (mTicket.getTemp_Ticket_ste()==null) {
            // When the barcode already matches a local device, the screen is only redrawn and no
            // draft is created from it.
            if (mTourManager.getSingleEntity(DeviceEntity.class,DeviceEntityDao.Properties.Locationno.eq(barcode))==null) {
                getTicketFromServer(barcode);
            } else {
                refreshUI();
            }
        } else
        {
            showAskForDiscard();
        }
    }


    private void refreshUI() {
        // Either fills every control from the draft or resets them to their empty prompts. The
        // spinners are disabled while there is no draft.
        ServiceTicketEntity ticket = mTicket.getTemp_Ticket_ste();
        ctvATMMachine.setTitle(getString(R.string.device_name));
        ctvATMFailReason.setTitle(getString(R.string.ticket_failure));

        if(ticket != null) {
            Pair<String, String> tmpMachine = TourUtils.getMachineInfoString(locale, getString(R.string.device_name), ticket);
            ctvATMMachine.setCollapseTitle(tmpMachine.first);
            ctvATMMachine.setText(tmpMachine.second);
            ctvATMMachine.setCollapseState(true);

            spATMInService.setEnabled(true);
            // The stored operation flag is used directly as the spinner position, which matches
            // what onItemSelected writes.
            spATMInService.setSelection(ticket.getOperationflag());

            // maintenance levels start at 1, spinner positions at 0
            spATMMaintenance.setEnabled(true);
            spATMMaintenance.setSelection(ticket.getMaintenance()-1);

            ctvATMFailReason.setCollapseState(true);
            // Yellow is enabled only once a task number is set. The draft branch never disables
            // it, and the empty branch below does.
            if(ticket.getTaskno() != null) {
                String tmpReason = getString(R.string.ticket_failure) + ": " + ticket.getTaskno();
                ctvATMFailReason.setCollapseTitle(tmpReason);
                ctvATMFailReason.setTitle(tmpReason);
                ctvATMFailReason.setText(ticket.getOrdertext());
                getBtnYellow().setEnabled(true);
            }


        } else {
            ctvATMMachine.setCollapseTitle(getString(R.string.device_name));
            ctvATMMachine.setCollapseState(false);

            spATMInService.setEnabled(false);
            spATMMaintenance.setEnabled(false);
            ctvATMFailReason.setCollapseState(false);
            ctvATMFailReason.setCollapseTitle(getString(R.string.ticket_failure));
            ctvATMFailReason.setText("\n\n" + getString(R.string.ticket_select_reason));
            getBtnYellow().setEnabled(false);
        }
    }

    private void clearValues() {
        // Dropping the draft is all it takes to reset, because refreshUI rebuilds every control
        // from the draft.
        mTicket.setTemp_Ticket_ste(null);
        refreshUI();
    }


    private void startAddTicket() {
        try {
            // The draft is labelled with the ad-hoc service name before saving. A missing draft
            // throws here and ends in the failure dialog.
            mTicket.getTemp_Ticket_ste().setServicename(getString(R.string.ticket_ad_hoc));
            ServiceTicketEntity newTicket = mTourManager.persistEntity(mTicket.getTemp_Ticket_ste());
            if (newTicket != null) {
                mTicket.setTicket_ste(newTicket);
                // The two updates run in this order: the second call takes up from LIFTOFF, the
                // state the first call moved to. The saved ticket therefore ends as ARRIVED.
                mTicket.updateTicket(ServiceTicketState.LIFTOFF, ServiceTicketState.ACCEPTED);
                mTicket.updateTicket(ServiceTicketState.ARRIVED, ServiceTicketState.LIFTOFF);
            }
            // The draft is cleared and the screen closed even when persistEntity returns null.
            // Only an exception keeps the screen open with an error.
            mTicket.setTemp_Ticket_ste(null);
            finish();
        } catch (Exception e) {
            logger.d("mobiTick", e.getMessage());
            AndroidUtils.showAlertDialog(this, getString(R.string.error_dialog_title), getString(R.string.database_save_fail));
        }
    }

    private void showSelectReason() {
        // Mode 1 is passed as an extra so the measure screen can tell it was opened to pick a
        // reason for a draft.
        Intent in = new Intent(this, ServiceTicketMeasureActivity.class);
        in.putExtra("TASKMODE", 1);
        startActivity(in);
    }

    private void showEditReason() {
        ServiceTicketEntity ticket = mTicket.getTemp_Ticket_ste();
        if(ticket != null) {
            // A draft that already has order text goes to the text editor. One without it goes to
            // reason selection first.
            if (ticket.getOrdertext()!=null) {
                Intent in = new Intent(this, EditReasonActivity.class);
                in.putExtra("TICKETMODE", 1);
                startActivity(in);
            } else {
                showSelectReason();
            }
        }
    }



    private void showAskForDiscard() {
        // The dialog's OK clears the draft, and cancel does nothing, so the existing draft is
        // kept.
        DialogInterface.OnClickListener okListener = (dialog, which) -> clearValues();
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> {};
        AndroidUtils.showAlertDialog(this,getString(R.string.ticket_add),getString(R.string.ticket_discard), okListener,cancelListener);
    }






    private void getTicketFromServer(String barcode) {
        // The spinning wheel stays up until the finally block below posts hideSpinningWheel back
        // to the UI thread, on success and failure alike.
        showSpinningWheel();
        // A one-off single-thread executor per scan. shutdown() right after execute lets the
        // queued lookup finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            DeviceRequest deviceRequest = new DeviceRequest();
            try {
                TourinstanceEntity tourinstanceEntity = mTourManager.getTourinstanceEntity();
                // A team guid that is not a valid UUID makes fromString throw, which is handled
                // like a connection failure.
                deviceRequest.setSessionGuid(UUID.fromString(tourinstanceEntity.getTeamguid()));
                deviceRequest.setLocationNo(barcode);

                String url = restConfig.getBaseURI() + getString(R.string.location_lookup_path);

                List<DeviceEntity> lookupResult = RestUtils.getRestResponse(restConfig.getConfiguredRestTemplate(20, 20), deviceRequest, url, DeviceEntity[].class, this);

                // Only the first device in the result is used. A null or empty result leaves the
                // draft unset and shows no message.
                if(lookupResult != null && !lookupResult.isEmpty()) {
                    ServiceTicketEntity createdTicket = ServiceTicketEntityFactory.createServiceTicket(lookupResult.get(0), tourinstanceEntity);
                    // The template code starts out as the text for the factory's maintenance
                    // level, the same text onItemSelected writes when the level changes.
                    createdTicket.setTemplatecode(TourUtils.getMaintenanceString(locale, createdTicket.getMaintenance(), this));
                    mTicket.setTemp_Ticket_ste(createdTicket);
                    // The draft is set on the worker thread, but view updates are posted to the UI
                    // thread.
                    runOnUiThread(this::refreshUI);
                }
            } catch (Exception e) {
                logger.d("mobiTick", e.getMessage());
                // Any failure in the lookup, including a bad URL or a REST error, offers the
                // offline fallback for the same barcode.
                showConnectionError(barcode);
            } finally {
                runOnUiThread(this::hideSpinningWheel);
            }
        });
        executor.shutdown();
    }

    private void showConnectionError(String barcode) {
        DialogInterface.OnClickListener okListener = (dialog, which) -> createOfflineTicket(barcode);
        // The dialog is shown on the UI thread, because this method is called from the lookup's
        // worker thread.
        runOnUiThread(() ->  AndroidUtils.showAlertDialog(this, getString(R.string.error_dialog_title), String.format("%s\n%s", getString(R.string.server_connection_error), getString(R.string.create_offline_ticket_msg)), okListener, AndroidUtils.createEmptyDialogOnClickListener()));
    }

    private void createOfflineTicket(String barcode) {
        // Builds the draft from the raw barcode, without any device data. Otherwise the steps are
        // the same as the online path.
        ServiceTicketEntity createdTicket = ServiceTicketEntityFactory.createServiceTicket(barcode, mTourManager.getTourinstanceEntity());
        createdTicket.setTemplatecode(TourUtils.getMaintenanceString(locale, createdTicket.getMaintenance(), this));
        mTicket.setTemp_Ticket_ste(createdTicket);
        runOnUiThread(this::refreshUI);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int positionReal = position;
        // Selections made while there is no draft are ignored. This includes the spinners' initial
        // callbacks during setup.
        if(mTicket.getTemp_Ticket_ste() != null) {
            switch(parent.getId()) {
                case R.id.spATMInService:
                    mTicket.getTemp_Ticket_ste().setOperationflag(positionReal);
                    break;
                case R.id.spATMMaintenance:
                    // Spinner positions start at 0 and maintenance levels at 1. For example,
                    // position 2 is stored as level 3 and its template code is set to match.
                    positionReal += 1;
                    mTicket.getTemp_Ticket_ste().setMaintenance(positionReal);
                    mTicket.getTemp_Ticket_ste().setTemplatecode(TourUtils.getMaintenanceString(locale, positionReal, this));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The draft is cleared after the base handling, so leaving by back or the toolbar arrow
        // always discards an unsaved draft.
        super.onBackPressed();
        mTicket.setTemp_Ticket_ste(null);
    }

}
