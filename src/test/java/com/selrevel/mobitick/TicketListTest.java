/*
 * Tests the service ticket list screen against the tour data that TicketFixture.afterLogin stores.
 * The tests cover which tickets are listed, how a row click leads to the detail screen, the jump
 * straight to the current ticket on the first resume, and the open ticket count. Each test builds
 * its activities with Robolectric and reads the started intents from the shadow.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ticket list of the tour and the way from a row to the ticket's screen. */
@RunWith(RobolectricTestRunner.class)
public class TicketListTest {

    @Test
    public void listsTheToursTicketsAndARowOpensItsTicket() throws Exception {
        TicketFixture.afterLogin();
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class).setup().get();
        // With no ticket chosen yet, the red button is disabled.
        assertFalse(list.getBtnRed().isEnabled());

        RecyclerView.ViewHolder row = TicketFixture.row(list, "ST-24002");
        // The data file has two tickets for the session's team.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.lvServiceTicketListView)).getAdapter().getItemCount());
        // Only the first 16 characters are compared: "ST-24002" (8), " - " (3) and "31002" (5).
        assertEquals("ST-24002 - 31002", ((TextView) row.itemView.findViewById(R.id.itk_item_title))
                .getText().toString().substring(0, 16));
        row.itemView.performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ServiceTicketDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen binds the print service while it is set up, so the binding has to be
        // registered before setup.
        TicketFixture.bindPrintService();
        ServiceTicketDetailActivity detail = Robolectric.buildActivity(ServiceTicketDetailActivity.class, next).setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbarServiceTicketDetailActivity);
        assertEquals("ST-24002 - 31002 (Card reader)", toolbar.getSubtitle().toString());
    }

    /** Tickets of no team and of the session's team are listed, those of another team not. */
    @Test
    public void ticketsOfAnotherTeamAreLeftOut() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        for (String team : new String[] {null, "0F0F0F0F-0000-4000-8000-000000000000"}) {
            ServiceTicketEntity copy = TicketFixture.ticket("ST-24002");
            // With a null id, refreshEntity stores the copy as a new row and leaves the original
            // unchanged.
            copy.setId(null);
            copy.setTicketno(team == null ? "ST-NOTEAM" : "ST-OTHER");
            copy.setTeamguid(team);
            tm.refreshEntity(copy);
        }
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class).setup().get();

        // 3 counts the two original tickets plus the copy with no team; the copy of the other team
        // is left out.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.lvServiceTicketListView)).getAdapter().getItemCount());
        // TicketFixture.row returns null when no adapter item has the ticket number.
        assertNull(TicketFixture.row(list, "ST-OTHER"));
    }

    /** The first resume opens the current ticket at once, unless the caller prevents it. */
    @Test
    public void firstResumeOpensTheCurrentTicket() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        // Storing the ticket's id under pv_current_ticket makes it the current ticket.
        tm.getParamValueHelper().setParamValueLong(tm.getString(R.string.pv_current_ticket),
                TicketFixture.ticket("ST-24002").getId());

        ActivityController<ServiceTicketActivity> jumping = Robolectric.buildActivity(ServiceTicketActivity.class).setup();
        // setup() alone, through its first resume, has already started the detail screen.
        Intent next = shadowOf(jumping.get()).getNextStartedActivity();
        assertEquals(ServiceTicketDetailActivity.class.getName(), next.getComponent().getClassName());
        // A later pause and resume starts nothing, because only the first resume jumps.
        jumping.pause().resume();
        assertNull(shadowOf(jumping.get()).getNextStartedActivity());

        // The prevent_hopping extra keeps the screen on the list even though a current ticket is
        // set.
        ServiceTicketActivity staying = Robolectric.buildActivity(ServiceTicketActivity.class,
                new Intent().putExtra("prevent_hopping", true)).setup().get();
        assertNull(shadowOf(staying).getNextStartedActivity());
    }

    /** The main screen's way into the list counts the open tickets (ticket states, not stop states). */
    @Test
    public void theOpenTicketsAreCounted() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        TicketFixture.setState("ST-24002", ServiceTicketState.ACCEPTED.value());

        // With one of the two tickets set to ACCEPTED, the count is 1, so it follows ticket
        // states.
        assertEquals(1, (int) tm.getOpenTicketCount());
    }
}
