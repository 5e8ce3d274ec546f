/*
 * Edits the memo text of one ticket task in the simple edit screen. The task is loaded in onCreate
 * from the TicketTaskId extra. The title, category and memo are shown on resume, but only while
 * the shared Ticket holds a current ticket. On back, the edited text is saved, provided both
 * entities exist and that ticket is neither finished nor closed.
 */
package com.selrevel.mobitick.activity;

import android.os.Bundle;

import com.selrevel.mobile.commons.activity.SimpleEditActivity;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;
import com.selrevel.mobitick.logic.Ticket;

import javax.inject.Inject;

public class EditMeasureActivity extends SimpleEditActivity {

    private TourManager mTourManager;
    private Ticket mTicket;

    private ServiceTicketEntity mServiceTicketEntity;
    private TicketTaskEntity mTicketTaskEntity;
    /**
     * Bundle.getLong gives 0 when the key is missing, so a missing extra becomes a lookup of id 0.
     */
    private Long id;

    @Inject
    public void setmTicket(Ticket mTicket) {
        this.mTicket = mTicket;
    }

    @Inject
    public void setmTourManager(TourManager mTourManager) {
        this.mTourManager = mTourManager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Bundle intentData = getIntent().getExtras();
            if(intentData != null) {
                id = intentData.getLong("TicketTaskId");
                mTicketTaskEntity=mTourManager.getSingleEntity(TicketTaskEntity.class, TicketTaskEntityDao.Properties.Id.eq(id));
            }
        } catch (Exception e){
            logger.d("mobiTick", e.getMessage());
            mTicketTaskEntity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so the check on back sees the shared current ticket as it was
        // last shown.
        mServiceTicketEntity = mTicket.getTicket_ste();
        if (mServiceTicketEntity!=null && mTicketTaskEntity != null) {
            toolbar.setTitle(R.string.ticket_edit_measure_msg);
            toolbar.setSubtitle(mTicketTaskEntity.getTaskcategory());
            etSimpleEdit.setText(mTicketTaskEntity.getTaskmemo());
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and the memo is still read from the edit field
        // afterwards.
        super.onBackPressed();
        // Edits to a finished or closed ticket are thrown away without saving.
        if (mServiceTicketEntity != null && mTicketTaskEntity != null && !mServiceTicketEntity.isFinishedOrClosed()) {
            mTicketTaskEntity.setTaskmemo(etSimpleEdit.getText().toString());
            mTourManager.persistEntity(mTicketTaskEntity);
        }
    }


}
