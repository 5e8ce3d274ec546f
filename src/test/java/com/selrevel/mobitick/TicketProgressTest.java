/*
 * Each test logs in through TicketFixture, opens ServiceTicketDetailActivity for a ticket, clicks
 * its yellow or red button and then reads the ticket back from the fixture to check its state,
 * mileages and timestamps. A dialog raised by a click is found as the latest dialog and answered
 * through its positive button. TicketFixture.idle then runs the posted work before the next
 * assertion. The current-ticket parameter shows which ticket is active, and the count of rows
 * whose local version exceeds the server version shows what is pending upload.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.util.DaoUtils;
import com.selrevel.mobitick.activity.EditMeasureActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The detail screen moves its ticket through the states with Ticket.updateTicket. */
@RunWith(RobolectricTestRunner.class)
public class TicketProgressTest {

    /**
     * A dialog of another class fails the test here with a ClassCastException.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types into the numeric field of the latest dialog and confirms; the idle call lets the state
     * change finish before the caller reads the ticket.
     */
    private static void enterMileage(String km) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.numericinput)).setText(km);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.idle();
    }

    private static int state(String ticketno) {
        return TicketFixture.ticket(ticketno).getState();
    }

    /**
     * The stored current-ticket id, or 0 when the parameter is not set, which the tests read as no
     * ticket in progress.
     */
    private static long currentTicket(TourManager tm) {
        return tm.getParamValueHelper().getParamValueLong(tm.getString(R.string.pv_current_ticket), 0L);
    }

    @Test
    public void theYellowButtonLeadsFromOpenToClosedAndEachStepIsQueuedForUpload() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        ServiceTicketDetailActivity detail = TicketFixture.openDetail("ST-24001").get();

        detail.getBtnYellow().performClick();
        ServiceTicketEntity accepted = TicketFixture.ticket("ST-24001");
        assertEquals(ServiceTicketState.ACCEPTED.value(), (int) accepted.getState());
        assertEquals(TicketFixture.TEAM, accepted.getTeamguid());
        // Only the accepted ticket differs from the server, so exactly one row is pending upload
        // after the first step.
        assertEquals(1, tm.getEntityList(ServiceTicketEntity.class,
                DaoUtils.createLocalVersionGtServerVersionCondition()).size());

        detail.getBtnYellow().performClick();
        // A non-numeric mileage is refused: the ticket stays ACCEPTED, and the next click asks
        // again.
        enterMileage("12a");
        assertEquals(ServiceTicketState.ACCEPTED.value(), state("ST-24001"));
        detail.getBtnYellow().performClick();
        enterMileage("104250");
        assertEquals(ServiceTicketState.LIFTOFF.value(), state("ST-24001"));
        // Lift-off makes this ticket the current one.
        assertEquals((long) accepted.getId(), currentTicket(tm));
        detail.getBtnYellow().performClick();
        // These two clicks pass from LIFTOFF to ARRIVED and from ARRIVED to PROCESSED, with no
        // dialog between them.
        detail.getBtnYellow().performClick();
        assertEquals(ServiceTicketState.PROCESSED.value(), state("ST-24001"));

        detail.getBtnYellow().performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.idle();
        assertEquals(ServiceTicketState.FINISHED.value(), state("ST-24001"));
        detail.getBtnYellow().performClick();
        // The second mileage entry closes the ticket: 104250 stays as mileage1 from lift-off, and
        // 104300 becomes mileage2 and the tour's mileage.
        enterMileage("104300");

        ServiceTicketEntity closed = TicketFixture.ticket("ST-24001");
        assertEquals(ServiceTicketState.CLOSED.value(), (int) closed.getState());
        assertEquals(104250, (int) closed.getMileage1());
        assertEquals(104300, (int) closed.getMileage2());
        assertEquals(1, (int) closed.getSuccessflag());
        assertNotNull(closed.getArrival());
        assertNotNull(closed.getDeparture());
        assertNotNull(closed.getLanding());
        assertTrue(closed.getLocalversion() > closed.getServerversion());
        assertEquals(104300, (int) tm.getTourinstanceEntity().getMileage());
        // Closing clears the current ticket back to 0 and leaves no further step, so the yellow
        // button is disabled.
        assertEquals(0L, currentTicket(tm));
        assertFalse(detail.getBtnYellow().isEnabled());
    }

    /** The red button steps back while the ticket is above its initial state, undoing each step. */
    @Test
    public void theRedButtonStepsBackToTheInitialState() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        ServiceTicketDetailActivity detail = TicketFixture.openDetail("ST-24001").get();
        // At OPEN there is nothing to undo, so the red button starts disabled.
        assertFalse(detail.getBtnRed().isEnabled());
        detail.getBtnYellow().performClick();
        detail.getBtnYellow().performClick();
        enterMileage("104250");
        detail.getBtnYellow().performClick();
        // Accept, lift-off with mileage, then arrive: three steps above OPEN to undo.
        assertEquals(ServiceTicketState.ARRIVED.value(), state("ST-24001"));

        assertTrue(detail.getBtnRed().isEnabled());
        detail.getBtnRed().performClick();
        assertEquals(ServiceTicketState.LIFTOFF.value(), state("ST-24001"));
        // Each step back clears the timestamp its step set: arrival here, lift-off on the next
        // click.
        assertNull(TicketFixture.ticket("ST-24001").getArrival());
        detail.getBtnRed().performClick();
        assertNull(TicketFixture.ticket("ST-24001").getLiftoff());
        detail.getBtnRed().performClick();
        ServiceTicketEntity open = TicketFixture.ticket("ST-24001");
        assertEquals(ServiceTicketState.OPEN.value(), (int) open.getState());
        // Back at OPEN the ticket loses its previousguid and the current ticket is cleared, yet it
        // still counts as changed for upload.
        assertNull(open.getPreviousguid());
        assertEquals(0L, currentTicket(tm));
        assertTrue(open.getLocalversion() > open.getServerversion());
        assertFalse(detail.getBtnRed().isEnabled());
    }

    /** Lift-off of the next ticket closes the finished one before it with the same mileage. */
    @Test
    public void liftOffClosesThePreviousFinishedTicket() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        // A finished ticket that is still current, as after finishing ST-24001 without closing it.
        TicketFixture.setState("ST-24001", ServiceTicketState.FINISHED.value());
        tm.getParamValueHelper().setParamValueLong(tm.getString(R.string.pv_current_ticket),
                TicketFixture.ticket("ST-24001").getId());
        ServiceTicketDetailActivity detail = TicketFixture.openDetail("ST-24002").get();

        detail.getBtnYellow().performClick();
        detail.getBtnYellow().performClick();
        // The lift-off mileage of ST-24002 also serves as the closing mileage of ST-24001.
        enterMileage("104280");

        ServiceTicketEntity previous = TicketFixture.ticket("ST-24001");
        assertEquals(ServiceTicketState.CLOSED.value(), (int) previous.getState());
        assertEquals(104280, (int) previous.getMileage2());
        assertEquals(104280, (int) tm.getTourinstanceEntity().getMileage());
        assertEquals((long) TicketFixture.ticket("ST-24002").getId(), currentTicket(tm));
    }

    /** A task whose service task requires a text and has no memo holds the finish back. */
    @Test
    public void finishWaitsForTheMemoOfATaskThatRequiresText() throws Exception {
        TicketFixture.afterLogin();
        TicketFixture.setState("ST-24001", ServiceTicketState.PROCESSED.value());
        TicketTaskEntity task = TicketFixture.task("ST-24001", "T02", " ");
        ServiceTicketDetailActivity detail = TicketFixture.openDetail("ST-24001").get();

        detail.getBtnYellow().performClick();

        // The finish click opens EditMeasureActivity for the task instead of changing state;
        // getLongExtra's default of 0 would not match a stored task id.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditMeasureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((long) task.getId(), next.getLongExtra("TicketTaskId", 0));
        assertEquals(ServiceTicketState.PROCESSED.value(), state("ST-24001"));
    }
}
