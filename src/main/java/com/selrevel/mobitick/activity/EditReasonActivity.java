/*
 * Lets the user edit one text field of the shared ticket. onCreate reads the mode from the intent.
 * onResume loads either the ticket memo (mode 0) or the temporary ticket's order text (mode 1)
 * into the edit field and fills the toolbar. onBackPressed writes the edited text back to that
 * same field, unless no entity was loaded or the loaded one is finished or closed.
 */
package com.selrevel.mobitick.activity;

import android.os.Bundle;

import com.selrevel.mobile.commons.activity.SimpleEditActivity;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.logic.Ticket;

import javax.inject.Inject;

public class EditReasonActivity extends SimpleEditActivity {

    /**
     * Chooses the edited field: 0 for the ticket memo, 1 for the temporary ticket's order text;
     * any other value matches no case in either switch.
     */
    private Integer ticketMode = 0;
    private Ticket mTicket;
    /**
     * Loaded in onResume. onBackPressed uses it only to decide whether saving is allowed, then
     * writes through mTicket's getters again.
     */
    private ServiceTicketEntity mServiceTicketEntity;

    @Inject
    public void setmTicket(Ticket mTicket) {
        this.mTicket = mTicket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getInt returns 0 when the key is absent, so an intent without TICKETMODE opens
                // the memo.
                ticketMode = extras.getInt("TICKETMODE");
            }
        } catch (Exception ex) {
            // On any failure reading the extras, logs the message and falls back to memo mode.
            logger.d("mobiTick", ex.getMessage());
            ticketMode = 0;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, the field's current text is replaced with the stored
        // value each time the activity returns to the foreground.
        switch (ticketMode) {
            case 0: {
                mServiceTicketEntity = mTicket.getTicket_ste();
                if (mServiceTicketEntity != null) {
                    etSimpleEdit.setText(mServiceTicketEntity.getTicketmemo());
                }
                break;
            }
            case 1: {
                mServiceTicketEntity = mTicket.getTemp_Ticket_ste();
                if (mServiceTicketEntity != null) {
                    etSimpleEdit.setText(mServiceTicketEntity.getOrdertext());
                }
                break;
            }
        }

        // Title and subtitle are set only when a matching entity was found.
        if (mServiceTicketEntity != null) {
            toolbar.setTitle(R.string.ticket_edit_reason_msg);
            toolbar.setSubtitle(mServiceTicketEntity.getTitle(locale));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //Only save while the ticket is neither finished nor closed
        if (mServiceTicketEntity == null || mServiceTicketEntity.isFinishedOrClosed()) {
            return;
        }

        // Writes to the entity the ticket returns now, not to the cached mServiceTicketEntity.
        switch (ticketMode) {
            case 0:
                mTicket.getTicket_ste().setTicketmemo(etSimpleEdit.getText().toString());
                break;
            case 1:
                mTicket.getTemp_Ticket_ste().setOrdertext(etSimpleEdit.getText().toString());
                break;
        }
    }

}
