/*
 * Lists service tickets from the injected Ticket and opens the detail screen for a tapped ticket
 * or for the ticket id stored in the current-ticket parameter. onCreate sets up the list, toolbar
 * and red button. Each onResume reloads the list, and the first resume only may jump straight to
 * the stored ticket unless the starting intent set prevent_hopping. Adding a ticket is offered
 * through the red button and a menu action, both gated on the create-ticket parameter being above
 * 0.
 */
package com.selrevel.mobitick.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.gui.contract.ItemClickListener;
import com.selrevel.mobile.commons.layout.DividerItemDecoration;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.adapter.ServiceTicketListAdapter;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.service.UpdateService;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import javax.inject.Inject;

public class ServiceTicketActivity extends ItkBaseButtonBarActivity implements ItemClickListener {

  private Ticket mTicket;
  /**
   * Setter injection is used for both dependencies. onCreate reads mTourManager at once, so
   * injection must have happened by then.
   */
  @Inject
  public void setmTicket(Ticket mTicket) {
    this.mTicket = mTicket;
  }

  @Inject
  public void setmTourManager(TourManager mTourManager) {
    this.mTourManager = mTourManager;
  }

  private TourManager mTourManager;
  private ServiceTicketListAdapter mServiceTicketListAdapter;
  /**
   * Comes from the prevent_hopping extra; when true, the automatic jump to the current ticket is
   * skipped.
   */
  private boolean preventHopping;
  /**
   * True from onCreate until the first postOnResume, so the jump is tried at most once per
   * activity instance. A recreated activity tries again.
   */
  private boolean created;
  private RecyclerViewEmptySupport lvServiceTicket;
  View.OnClickListener onClickListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_ticket);
    setupUI(findViewById(android.R.id.content));

    Toolbar myToolbar = findViewById(R.id.toolbarServiceTicketActivity);
    myToolbar.setTitle(mTourManager.getUITourParam());
    myToolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this,
      MaterialDesignDx.Icon.gmf_chevron_left));
    setSupportActionBar(myToolbar);
    myToolbar.setNavigationOnClickListener(view -> finish());

    lvServiceTicket = findViewById(R.id.lvServiceTicketListView);

    lvServiceTicket.setLayoutManager(new LinearLayoutManager(this));
    lvServiceTicket.addItemDecoration(new VerticalSpaceItemDecoration(0));
    lvServiceTicket.addItemDecoration(new DividerItemDecoration(this, R.drawable.separator_inset, false));
    mServiceTicketListAdapter = new ServiceTicketListAdapter (this);
    mServiceTicketListAdapter.setClickListener(this);
    lvServiceTicket.setAdapter(mServiceTicketListAdapter);

    // Missing extras leave preventHopping false, which allows the jump.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      preventHopping = extras.getBoolean("prevent_hopping");
    }
    created = true;

    getBtnRed().setOnClickListener(view -> {
      startAddNewTicket();
    });
    // The button is only ever enabled here. When the parameter is 0 or missing, it keeps whatever
    // enabled state it already had.
    if (mTourManager.getParamValueHelper().getParamValueInt(getString(R.string.pv_create_ticket), 0) > 0) {
      getBtnRed().setEnabled(true);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    postOnResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Refreshes the adapter from getServiceTicketEntityList(true), then on the first resume checks
   * the current-ticket parameter. Example: with a stored id of 42 and a matching entity, the
   * detail screen opens right away. With 0, a missing parameter or no matching entity, the list
   * simply stays shown. created is cleared in every case, so coming back from the detail screen
   * does not reopen it.
   */
  private void postOnResume() {
    mServiceTicketListAdapter.setmServiceTicketEntityList(mTicket.getServiceTicketEntityList(true));
    mServiceTicketListAdapter.notifyDataSetChanged();

    // check if a jump to the current service ticket should be done -> first startup with pv set
    if (created && !preventHopping) {
      Long currentServiceTicketId = mTourManager.getParamValueHelper().getParamValueLong(mTourManager.getString(R.string.pv_current_ticket),0L);
      if (currentServiceTicketId > 0) {
        ServiceTicketEntity entity = mTourManager.getEntity(ServiceTicketEntity.class,
          ServiceTicketEntityDao.Properties.Id.eq(currentServiceTicketId));

        if (entity != null)
          startServiceTicketProcessingActivity(entity);
      }
      created = false;
    }
  }

  /**
   * Records the chosen entity on the injected Ticket, stops UpdateService, and then opens
   * ServiceTicketDetailActivity.
   */
  private void startServiceTicketProcessingActivity(ServiceTicketEntity item) {
    mTicket.setTicket_ste(item);

    // start service ticket detail activity
    Intent mainIntent = new Intent(this, ServiceTicketDetailActivity.class);

    // stop the background update service
    stopService(new Intent(this, UpdateService.class));

    startActivity(mainIntent);
  }

  @Override
  public void onItemClick(View view, int position) {
    // Indexes getServiceTicketEntityList(false) rather than the adapter. The position only matches
    // if that list has the same order and length as the one last given to the adapter in
    // postOnResume.
    ServiceTicketEntity item = mTicket.getServiceTicketEntityList(false).get(position);
    startServiceTicketProcessingActivity(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_service_ticket_context, menu);
    // The add action is visible only when the create-ticket parameter is above 0, the same rule
    // that enables the red button.
    MenuItem addTicket = menu.findItem(R.id.action_add_ticket);
    if (mTourManager.getParamValueHelper().getParamValueInt(getString(R.string.pv_create_ticket), 0) > 0) {
      addTicket.setVisible(true);
    } else {
      addTicket.setVisible(false);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_add_ticket) {
      startAddNewTicket();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void startAddNewTicket() {
    Intent mainIntent = new Intent(this, AddServiceTicketActivity.class);
    startActivity(mainIntent);
  }
}
