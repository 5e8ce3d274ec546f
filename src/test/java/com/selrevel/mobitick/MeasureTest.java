/*
 * Robolectric tests drive the ticket detail screen through the measure, reason-text and task-text
 * screens, then read back through TicketFixture's TourManager what reached the ticket and its
 * TicketTaskEntity rows. Each test first runs TicketFixture.afterLogin, then sets the ticket
 * ST-24001 to the state the screen needs, then opens its detail screen. Robolectric only records
 * the activities a screen starts, so each follow-up screen is built by hand from the recorded
 * intent. Where a test reads a list back, the detail screen is paused and resumed first, as when
 * coming back from the measure screen.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobitick.activity.EditMeasureActivity;
import com.selrevel.mobitick.activity.EditReasonActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.activity.ServiceTicketMeasureActivity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Task rows, reason and memos of the ticket on the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /** The measure screen the detail screen started, with the given rows checked and confirmed. */
    private static void chooseOnMeasureScreen(Activity detail, int taskMode, int checkId, int... rows) {
        // The intent the detail screen recorded decides the measure screen's list: the tests
        // expect TASKMODE 2 from the blue button and 3 from the reason field. A missing extra
        // reads as 0 and fails the check.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(taskMode, next.getIntExtra("TASKMODE", 0));
        ServiceTicketMeasureActivity measure = Robolectric.buildActivity(ServiceTicketMeasureActivity.class, next).setup().get();
        TicketFixture.idle();
        ListView tasks = measure.findViewById(R.id.lvServiceTaskListView);
        // The ListView has no child views until it is measured and laid out, so getChildAt(row)
        // below needs this step; rows count from the first visible one.
        TicketFixture.layout(tasks);
        // Each listed row has its control switched on: tasks use the collapse_check_enable check,
        // reasons the collapse_edit_radio. Both are driven as CompoundButton.
        for (int row : rows) {
            ((CompoundButton) tasks.getChildAt(row).findViewById(checkId)).setChecked(true);
        }
        // The yellow button confirms the checked rows and hands them to the ticket.
        measure.getBtnYellow().performClick();
    }

    /**
     * Sets the screen's single edit field and leaves with back, the only step the tests take to
     * store the text. The text is returned so the caller can compare it with what was stored.
     */
    private static String editText(Activity edit, String text) {
        ((EditText) edit.findViewById(R.id.etSimpleEditText)).setText(text);
        edit.onBackPressed();
        return text;
    }

    /**
     * All task rows of one ticket, matched by Ticketid.
     */
    private static List<TicketTaskEntity> tasks(long ticketId) {
        return TicketFixture.tourManager().getEntityList(TicketTaskEntity.class,
                TicketTaskEntityDao.Properties.Ticketid.eq(ticketId));
    }

    /**
     * Choosing rows 0 and 1 must give two task rows, the first with task number T02 and ST-24001's
     * ticket guid from the fixture data.
     */
    @Test
    public void tasksReasonAndMemosReachTheTicket() throws Exception {
        TicketFixture.afterLogin();
        TicketFixture.setState("ST-24001", ServiceTicketState.ARRIVED.value());
        long ticketId = TicketFixture.ticket("ST-24001").getId();
        ActivityController<ServiceTicketDetailActivity> detail = TicketFixture.openDetail("ST-24001");

        // In the ARRIVED state the blue button has to be enabled before tasks can be chosen.
        assertTrue(detail.get().getBtnBlue().isEnabled());
        detail.get().getBtnBlue().performClick();
        chooseOnMeasureScreen(detail.get(), 2, R.id.collapse_check_enable, 0, 1);
        detail.pause().resume();
        List<TicketTaskEntity> rows = tasks(ticketId);
        assertEquals(2, rows.size());
        assertEquals("T02", rows.get(0).getTaskno());
        assertEquals("F6A8B0C2-D4E6-4F8A-9B0C-2D4E6F8A0B12", rows.get(0).getTicketguid());
        // The detail list must show as many tasks as the database holds.
        assertEquals(2, ((RecyclerView) detail.get().findViewById(R.id.lvTicketTasks)).getAdapter().getItemCount());

        // With no reason set yet, the reason field opens the measure screen in mode 3; row 0 there
        // gives reason number T04.
        detail.get().findViewById(R.id.tvTicketReason).performClick();
        chooseOnMeasureScreen(detail.get(), 3, R.id.collapse_edit_radio, 0);
        detail.pause().resume();
        assertEquals("T04", TicketFixture.ticket("ST-24001").getReasonno());

        // Once a reason is set, the same field opens the reason text screen for a result instead,
        // with TICKETMODE 0.
        detail.get().findViewById(R.id.tvTicketReason).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail.get()).getNextStartedActivityForResult();
        assertEquals(0, edit.intent.getIntExtra("TICKETMODE", -1));
        String memo = editText(Robolectric.buildActivity(EditReasonActivity.class, edit.intent).setup().get(), "Door jammed");
        // The result comes back as RESULT_CANCELED with no data, yet the memo is expected on the
        // ticket: the edit screen stores the text itself.
        shadowOf(detail.get()).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertEquals(memo, TicketFixture.ticket("ST-24001").getTicketmemo());

        // as the finish step opens it for a task that needs a text
        String taskMemo = editText(Robolectric.buildActivity(EditMeasureActivity.class,
                new Intent().putExtra("TicketTaskId", (long) rows.get(0).getId())).setup().get(), "Reader swapped");
        // The task is read again from the database, so the memo must have been stored, not only
        // shown.
        assertEquals(taskMemo, tasks(ticketId).get(0).getTaskmemo());
    }

    /** Checking a reason that needs a text opens its text field. */
    @Test
    public void aReasonThatNeedsATextOpensItsField() throws Exception {
        TicketFixture.afterLogin();
        TicketFixture.setState("ST-24001", ServiceTicketState.ARRIVED.value());
        ServiceTaskEntity reason = TicketFixture.tourManager().getSingleEntity(ServiceTaskEntity.class,
                ServiceTaskEntityDao.Properties.Taskno.eq("T04"));
        // Marking T04 as needing a text and storing it before the detail screen opens lets the
        // measure list read the changed flag.
        reason.setTextrequired(1);
        TicketFixture.tourManager().refreshEntity(reason);
        ServiceTicketDetailActivity detail = TicketFixture.openDetail("ST-24001").get();
        detail.findViewById(R.id.tvTicketReason).performClick();

        ServiceTicketMeasureActivity measure = Robolectric.buildActivity(ServiceTicketMeasureActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TicketFixture.idle();
        ListView tasks = measure.findViewById(R.id.lvServiceTaskListView);
        TicketFixture.layout(tasks);
        ((CompoundButton) tasks.getChildAt(0).findViewById(R.id.collapse_edit_radio)).setChecked(true);
        // A second layout lets the row show the visibility its check changed.
        TicketFixture.layout(tasks);
        assertEquals(View.VISIBLE, tasks.getChildAt(0).findViewById(R.id.collapse_edit_text).getVisibility());
    }

    /** While working, a task row's delete button removes the task. */
    @Test
    public void aTaskIsRemovedFromItsRow() throws Exception {
        TicketFixture.afterLogin();
        // In the PROCESSED state the task rows offer a delete button; TicketFixture.task adds task
        // T03 with a memo to delete.
        TicketFixture.setState("ST-24001", ServiceTicketState.PROCESSED.value());
        TicketTaskEntity task = TicketFixture.task("ST-24001", "T03", "Paper refilled");
        ServiceTicketDetailActivity detail = TicketFixture.openDetail("ST-24001").get();

        RecyclerView list = detail.findViewById(R.id.lvTicketTasks);
        TicketFixture.layout(list);
        // findViewHolderForAdapterPosition only finds a holder after the layout step above.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btDelete).performClick();

        // The task must be gone both from the database and from the list adapter.
        assertEquals(0, tasks(task.getTicketid()).size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
