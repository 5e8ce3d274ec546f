/*
 * Shows four container counts for the tour as label-and-number rows. onCreate binds a list object
 * to the adapter once; each onResume clears that same list, refills it from TourManager counts and
 * notifies the adapter, so the figures are current whenever the screen comes back to the front.
 */
package com.selrevel.mobitick.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.adapter.SimpleListAdaper;
import com.selrevel.mobile.commons.data.view.contract.SimpleItem;
import com.selrevel.mobile.commons.data.view.model.SimpleItemImpl;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TourStatisticActivity
        extends ItkBaseButtonBarActivity {

    private TourManager mTourManager;
    private List<SimpleItem> simpleItemList;
    private SimpleListAdaper simpleListAdaper;

    @Inject
    public void setmTourManager(TourManager mTourManager) {
        this.mTourManager = mTourManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_statistic);
        RecyclerViewEmptySupport lvTickets = findViewById(R.id.lvStats);
        simpleItemList = new ArrayList<>();

        // onResume fills this same list object in place rather than creating a new one.
        simpleListAdaper = new SimpleListAdaper(this, null, simpleItemList);
        lvTickets.setAdapter(simpleListAdaper);
        setupUI(findViewById(android.R.id.content));

        final Toolbar myToolbar = findViewById(R.id.toolbarTourStatisticActivity);

        myToolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
        setSupportActionBar(myToolbar);
        // Navigation finishes the activity without setting a result.
        myToolbar.setNavigationOnClickListener(v -> finish());

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared first so that repeated resumes do not append a second set of rows.
        simpleItemList.clear();
        simpleItemList.add(new SimpleItemImpl(
                getString(R.string.statistic_open_container),
                Integer.toString(
                        mTourManager.getContainerListByStateCount(
                                ContainerState.CONTAINER_READY))));
        // The delivered row passes two states, delivered and delivered-to-depot, to a single count
        // call.
        simpleItemList.add(new SimpleItemImpl(
                getString(R.string.statistic_delivered_container),
                Integer.toString(
                        mTourManager.getContainerListByStateCount(
                                ContainerState.CONTAINER_DELIVERED, ContainerState.CONTAINER_DELI2DEPOT))));
        simpleItemList.add(new SimpleItemImpl(
                getString(R.string.statistic_refused_container),
                Integer.toString(
                        mTourManager.getContainerListByStateCount(
                                ContainerState.CONTAINER_REFUSED))));
        simpleItemList.add(new SimpleItemImpl(
                getString(R.string.statistic_ordered_container),
                Integer.toString(
                        mTourManager.getContainerListByStateCount(
                                ContainerState.CONTAINER_ORDERED))));

        // Notified once, after all four rows (open, delivered, refused, ordered) are in place.
        simpleListAdaper.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
