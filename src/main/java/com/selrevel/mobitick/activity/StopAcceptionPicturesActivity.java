/*
 * Shows the photos attached to the current ticket's stop in a grid and lets the user remove them
 * through a click or swipe action. The ticket and tour manager are injected in onCreate; onResume
 * then queries the photo records whose reference id equals the stop's id and whose context is
 * PHOTO, and hands that list to one adapter kept across resumes. Removing deletes the record from
 * the database and from the list, then tells the adapter to redraw.
 */
package com.selrevel.mobitick.activity;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.adapter.BlobdataEntityAdapter;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class StopAcceptionPicturesActivity extends AppCompatActivity
    implements ClickSwipeActionExecutable {

  private Ticket mTicket;
  private TourManager mTourManager;
  private List<BlobdataEntity> mBlobdataEntityList;

  private BlobdataEntityAdapter mBlobdataEntityAdapter;
  private GridView mBlobdataEntityGridView;

  @Inject
  public void setmTourManager(TourManager mTourManager) {
    this.mTourManager = mTourManager;
  }

  @Inject
  public void setmTicket(Ticket mTicket) {
    this.mTicket = mTicket;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_stop_acception_pictures);
    // Injection runs after setContentView but before onResume, the first place mTicket and
    // mTourManager are read.
    AndroidInjection.inject(this);

    final Toolbar myToolbar = findViewById(R.id.toolbarStopAcceptionPicturesActivity);

    myToolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));
    setSupportActionBar(myToolbar);
    myToolbar.setNavigationOnClickListener(v -> onBackPressed());

    mBlobdataEntityGridView = findViewById(R.id.lvBlobdataGridView);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Re-queried on every resume, so photos added while another screen was on top appear.
    mBlobdataEntityList = mTourManager.getEntityList(
        BlobdataEntity.class,
        BlobdataEntityDao.Properties.Referenceid
            .eq(mTicket.getTicket_ste().getId()),
        BlobdataEntityDao.Properties.Context
            .eq(BlobdataContext.PHOTO.name()
        ));

    // The adapter is built on the first resume only; later resumes give it the new list and notify
    // it, keeping the same adapter object.
    if (mBlobdataEntityAdapter == null) {
      mBlobdataEntityAdapter =
          new BlobdataEntityAdapter(StopAcceptionPicturesActivity.this, mBlobdataEntityList);
    } else {
      mBlobdataEntityAdapter.setmBlobdataEntityList(mBlobdataEntityList);
      mBlobdataEntityAdapter.notifyDataSetChanged();
    }

    // setAdapter is called on every resume, also when the adapter is the one already set.
    mBlobdataEntityGridView.setAdapter(mBlobdataEntityAdapter);

  }

  @Override
  public void executeClickSwipeAction(ClickSwipeAction action, int position) {
    // Only REMOVE_ITEM is handled; other actions do nothing.
    if (action.equals(ClickSwipeAction.REMOVE_ITEM)) {
      removeBlobdataEntity(position);
    }
  }

  private void removeBlobdataEntity(int position) {
    // position must be inside the list from the last resume; the database delete comes first, then
    // the in-memory remove, then the adapter is given the list and notified.
    BlobdataEntity blobdataEntity = mBlobdataEntityList.get(position);
    mTourManager.deleteEntity(blobdataEntity);
    mBlobdataEntityList.remove(position);
    mBlobdataEntityAdapter.setmBlobdataEntityList(mBlobdataEntityList);
    mBlobdataEntityAdapter.notifyDataSetChanged();
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_OK);
    this.finish();
  }
}
