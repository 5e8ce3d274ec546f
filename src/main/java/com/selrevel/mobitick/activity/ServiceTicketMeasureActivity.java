/*
 * Shows the service tasks stored for one task mode, filters them by a category spinner, and
 * applies the checked tasks to the shared ticket when the yellow button is pressed. onCreate reads
 * the TASKMODE extra and sets up the toolbar. onResume reloads the tasks for that mode. The first
 * resume builds the spinner categories, and the spinner's selection callback then creates the list
 * adapter; later resumes refresh the list directly. startFinish writes the checked tasks into the
 * ticket in a way that depends on the mode, then closes the activity.
 */
package com.selrevel.mobitick.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.adapter.ServiceTaskAdapter;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.logic.Ticket;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceTicketMeasureActivity extends ItkBaseButtonBarActivity implements AdapterView.OnItemSelectedListener {

    // Attributes
    //region

    ListView lvServiceTask;
    /**
     * Tasks matching the current taskMode, queried again on every onResume and handed to the list
     * adapter.
     */
    List<ServiceTaskEntity> measureList;
    /**
     * Filled from the adapter's checked items each time startFinish runs.
     */
    List<ServiceTaskEntity> selectedMeasureList;
    Spinner spCategory;

    // Data
    @Inject
    public void setmTicket(Ticket mTicket) {
        this.mTicket = mTicket;
    }

    private Ticket mTicket;

    @Inject
    public void setmTourManager(TourManager mTourManager) {
        this.mTourManager = mTourManager;
    }

    private TourManager mTourManager;

    /**
     * Task list's adapter
     */
    private ServiceTaskAdapter mServiceTaskAdapter;

    /**
     * Task mode
     */
    Integer taskMode;

    /**
     * current category
     */
    String categoryName;

    /**
     * Category adapter
     */
    ArrayAdapter<String> categoryAdapter;

    /**
     * Category list
     */
    List<String> categories;

    //endregion

    //region OVERRIDES
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_ticket_measure);

        setupUI(findViewById(android.R.id.content));
        lvServiceTask = findViewById(R.id.lvServiceTaskListView);
        measureList = new ArrayList<>();
        spCategory = findViewById(R.id.spCategory);
        spCategory.setOnItemSelectedListener(this);
        // A null category means no filter, which is also what the localized "all" entry maps to.
        categoryName = null;

        // Get the taskmode from activity caller
        try {

            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {

                // Bundle.getInt gives 0 when the key is absent, so a missing extra behaves like
                // mode 0.
                taskMode = bundle.getInt("TASKMODE");
            }
        }
        catch(Exception e) {

            // Any failure while reading the extras is logged and falls back to mode 0.
            logger.d("mobiTick", e.getMessage());
            taskMode = 0;
        }

        getBtnYellow().setOnClickListener(view -> startFinish());

        // Enable
        getBtnYellow().setEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbarServiceTicketMeasureActivity);

        // Modes above 1 show the ticket's own title in the current locale; modes 0 and 1 show the
        // fixed reason string.
        if (taskMode > 1) {

            toolbar.setTitle(mTicket.getTicket_ste().getTitle(getResources().getConfiguration().locale));
        }
        else {

            toolbar.setTitle(R.string.ticket_reason);
        }

        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, so tasks changed elsewhere appear when the user returns.
        measureList = mTourManager.getEntityList(ServiceTaskEntity.class, ServiceTaskEntityDao.Properties.Taskmode.eq(this.taskMode));

        // query for categories if not already present
        if(categoryAdapter == null) {

            // The list starts with the localized "all" label, followed by each distinct task group
            // in order of first appearance; for groups A, B, A it becomes [all, A, B].
            categories = new ArrayList<>();
            categories.add(getString(R.string.all));

            for(ServiceTaskEntity entry : measureList) {

                if( ! categories.contains(entry.getTaskGroupContext())) {
                    categories.add(entry.getTaskGroupContext());
                }
            }

            // init Spinner
            categoryAdapter = new ArrayAdapter<>(ServiceTicketMeasureActivity.this, android.R.layout.simple_spinner_item, categories);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting the adapter makes the spinner report its initial selection through
            // onItemSelected, which creates the task list adapter, so it is not created here.
            spCategory.setAdapter(categoryAdapter);
        }
        else {

            // The categories are built only once, so later resumes keep the first set of groups
            // and only refresh the task list.
            createOrRefreshAdapter();
        }
    }
    //endregion

    //region METHODS
    public void createOrRefreshAdapter() {

        // The first call creates the adapter with the mode and category; later calls give it the
        // new list and category and redraw it.
        if (mServiceTaskAdapter == null) {

            mServiceTaskAdapter = new ServiceTaskAdapter(this, measureList, taskMode, categoryName);
            lvServiceTask.setAdapter(mServiceTaskAdapter);
        }
        else {
            mServiceTaskAdapter.setmServiceTaskEntityList(measureList, categoryName);
            mServiceTaskAdapter.notifyDataSetChanged();
        }
    }

    private void startFinish() {

        // Get the checked elements
        selectedMeasureList = mServiceTaskAdapter.getCheckedItems();

        // With nothing checked the button does nothing and the activity stays open.
        if(selectedMeasureList.size() > 0) {

            switch (taskMode) {

                // When in taskmode 1, fill the temporary ticket
                case 1:
                    // Mode 1 uses only the first checked task and sets the ticket number to the
                    // fixed string "TK-new".
                    ServiceTicketEntity temp_Ticket_ste = mTicket.getTemp_Ticket_ste();
                    temp_Ticket_ste.setOrdertext(selectedMeasureList.get(0).getTaskname());
                    temp_Ticket_ste.setTaskno(selectedMeasureList.get(0).getTaskno());
                    temp_Ticket_ste.setTicketno("TK-new");
                    mTicket.setTemp_Ticket_ste(temp_Ticket_ste);
                    break;

                // When in taskmode 2, add the measures to the ticket
                case 2:
                    // Mode 2 passes every checked task to the ticket.
                    mTicket.addMeasuresToTicket(selectedMeasureList);
                    break;

                case 3:
                    // Mode 3 takes the reason number and memo from the first checked task, and it
                    // is the only branch here that calls persistEntity.
                    ServiceTicketEntity ticket_ste = mTicket.getTicket_ste();
                    ticket_ste.setReasonno(selectedMeasureList.get(0).getTaskno());
                    ticket_ste.setTicketmemo(selectedMeasureList.get(0).getTaskname());
                    mTourManager.persistEntity(ticket_ste);
                    break;

                // Any other mode changes nothing but still closes the activity.
                default:
                    break;
            }

            finish();
        }
    }
    //endregion

    //region INTERFACE SPINNER (ItemSelectedListener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner label is the category itself; matching the localized "all" label resets the
        // filter to null.
        categoryName = parent.getItemAtPosition(position).toString();
        if(categoryName.equals(getString(R.string.all))) {

            categoryName = null;
        }
        createOrRefreshAdapter();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //endregion
}
