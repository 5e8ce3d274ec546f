/*
 * Shows containers in a recycler view, filtered by container state and location. onCreate reads
 * the CONTAINERSTATE, LOCATIONNO and TITLE extras and sets up the toolbar. On each resume, if no
 * locations were passed, the current ticket's location is used. The state then selects the query:
 * ordered containers are matched by origin and ready containers by destination without a parent
 * barcode; when no location is known, every container in the state without a parent barcode is
 * listed. The result is placed in an adapter that is created once and reattached on every resume.
 */
package com.selrevel.mobitick.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.adapter.ContainerListEntityAdapter;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.logic.Ticket;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class ShowListActivity extends ItkBaseButtonBarActivity {

    // Attributes
    //region

    /**
     * state my be null
     */
    private ContainerState containerState = null;
    /**
     * Location numbers used as an IN filter; stays null when neither the extras nor the ticket
     * supply one.
     */
    private ArrayList<String> locationList = null;
    private String title = null;
    Locale locale;

    // Data
    private Ticket mTicket;
    @Inject protected TourManager mTourManager;

    // Gui
    private RecyclerViewEmptySupport lvEntityListView;
    private ContainerListEntityAdapter containerListEntityAdapter;

    @Inject
    public void setmTicket(Ticket mTicket) {
        this.mTicket = mTicket;
    }

    //endregion

    //region OVERRIDES
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list);

        locale = getResources().getConfiguration().locale;

        // init RecylerView
        lvEntityListView = findViewById(R.id.lvEntityListView);
        // Created once; onResume only replaces its container list.
        containerListEntityAdapter = new ContainerListEntityAdapter(locale, this);

        Toolbar toolbar = findViewById(R.id.toolbarShowListActivity);
        toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> {

            // Leaving through the navigation icon reports RESULT_OK to the caller.
            setResult(Activity.RESULT_OK);
            finish();
        });

        Bundle bundle = getIntent().getExtras();
        if( bundle != null) {

            // Without extras the state stays null, no query runs, and the adapter shows whatever
            // list it already holds.
            this.containerState = ContainerState.valueOf(bundle.getInt("CONTAINERSTATE"));
            this.locationList = bundle.getStringArrayList("LOCATIONNO");
            this.title = bundle.getString("TITLE");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(title != null) {
            setTitle(this.title);
        }

        // Set data
        if(locationList == null) {
            // The ticket's location is stored in the field, so later resumes reuse it instead of
            // reading the ticket again.
            try {

                locationList = new ArrayList<>();
                locationList.add(mTicket.getTicket_ste().getLocationno());
            }
            catch(Exception e) {

                // Any failure while reading the ticket location, for example when there is no
                // current ticket, drops the location filter and leads to the state-only branch
                // below.
                locationList = null;
            }
        }

        // With locations set, a state other than ordered, ready or undefined matches no branch and
        // leaves the adapter's previous list in place.
        if (containerState != null && locationList != null) {

            // show by current location and state
            if (containerState.equals(ContainerState.CONTAINER_ORDERED)) {

                containerListEntityAdapter.setmContainerList(mTourManager.getEntityList(ContainerListEntity.class, ContainerListEntityDao.Properties.Originno.in(locationList), ContainerListEntityDao.Properties.State.eq(containerState.value())));
            }
            // show by dest location and state, no packages!
            else if (containerState.equals(ContainerState.CONTAINER_READY)) {

                // Only top-level containers, those with a null parent barcode, whose destination
                // is one of the locations.
                containerListEntityAdapter.setmContainerList(mTourManager.getEntityList(ContainerListEntity.class, ContainerListEntityDao.Properties.Destinationno.in(locationList), ContainerListEntityDao.Properties.Parentbarcode.isNull(), ContainerListEntityDao.Properties.State.eq(containerState.value())));
            }
            // show by state only
            else if (containerState.equals(ContainerState.CONTAINER_UNDEF)) {

                containerListEntityAdapter.setmContainerList(mTourManager.getEntityList(ContainerListEntity.class, ContainerListEntityDao.Properties.State.eq(containerState.value())));
            }
        }
        else if (containerState != null) {

            // Without any location, every container in the given state that has no parent barcode
            // is listed.
            containerListEntityAdapter.setmContainerList(mTourManager.getEntityList(ContainerListEntity.class, ContainerListEntityDao.Properties.Parentbarcode.isNull(), ContainerListEntityDao.Properties.State.eq(containerState.value())));
        }

        // set the adapter
        lvEntityListView.setAdapter(containerListEntityAdapter);
    }
    //endregion
}
