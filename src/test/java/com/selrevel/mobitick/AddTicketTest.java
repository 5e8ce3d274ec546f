/*
 * Drives the add-ticket flow under Robolectric. Before each test, setUp logs in against the local
 * StandinServer; tearDown stops it. Each test opens the add screen through the ticket list's red
 * button and enters a location number. It then picks a reason on the measure screen and saves the
 * draft. The first test types the number and waits for the server lookup to enable the in-service
 * spinner. The second stops the server first, sends the number as a scanner broadcast and confirms
 * the offline dialog. Both read the saved row back through TicketFixture under the ticket number
 * "TK-new".
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobitick.activity.AddServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketMeasureActivity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

/** A new ticket from a location number, looked up at the server or built offline. */
@RunWith(RobolectricTestRunner.class)
public class AddTicketTest {

    /** After the app's login against the stand-in, whose parameter values switch adding tickets on. */
    @Before
    public void setUp() throws Exception {
        // MainActivity is set up first so that its restConfig exists to hand to
        // SyncFixture.startServer; the login then runs through that same activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncFixture.startServer(main.restConfig);
        LoginTest.loggedIn(main);
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /** The list screen's red button opens the add screen. */
    private ActivityController<AddServiceTicketActivity> openAdd() {
        // The add screen is not built directly: the red button's click records a started intent,
        // and that intent, with whatever extras the list put on it, is what builds
        // AddServiceTicketActivity.
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class,
                new Intent().putExtra("prevent_hopping", true)).setup().get();
        assertTrue(list.getBtnRed().isEnabled());
        list.getBtnRed().performClick();
        return Robolectric.buildActivity(AddServiceTicketActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** The reason of the draft chosen on the measure screen (TASKMODE 1), then the draft saved. */
    private static void chooseReasonAndSave(ActivityController<AddServiceTicketActivity> add) {
        // The TASKMODE check makes sure the fail-reason click opened the measure screen in reason
        // mode, not some other task list of that screen.
        add.get().findViewById(R.id.ctvATMFailReason).performClick();
        Intent next = shadowOf(add.get()).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("TASKMODE", 0));
        ServiceTicketMeasureActivity reasons = Robolectric.buildActivity(ServiceTicketMeasureActivity.class, next).setup().get();
        // idle lets the measure screen finish loading its tasks, and layout sizes the ListView so
        // that getChildAt(0) has a row to return.
        TicketFixture.idle();
        ListView tasks = reasons.findViewById(R.id.lvServiceTaskListView);
        TicketFixture.layout(tasks);
        ((RadioButton) tasks.getChildAt(0).findViewById(R.id.collapse_edit_radio)).setChecked(true);
        reasons.getBtnYellow().performClick();
        // pause().resume() cycles the add screen after the measure screen's yellow button, and
        // only then is the add screen's yellow save button expected to be enabled.
        add.pause().resume();
        assertTrue(add.get().getBtnYellow().isEnabled());
        add.get().getBtnYellow().performClick();
    }

    /**
     * Polls up to 100 times, 100 ms apart, idling between tries, until the latest dialog has the
     * given type. After about ten seconds it returns the latest dialog regardless, so a caller's
     * cast fails with ClassCastException, or getButton with NullPointerException, instead of an
     * assertion.
     */
    private static Dialog awaitDialog(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(ShadowDialog.getLatestDialog()); i++) {
            Thread.sleep(100);
            TicketFixture.idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTypedLocationIsLookedUpAtTheServerAndTheTicketSavedAndListed() throws Exception {
        ActivityController<AddServiceTicketActivity> add = openAdd();

        EditText barcode = add.get().findViewById(R.id.etBarcode);
        barcode.setText("40003");
        // IME_ACTION_DONE submits the number as if confirmed on the keyboard. The loop waits for
        // the in-service spinner to be enabled, taken here as the sign that the lookup answered.
        // It falls through silently when time runs out.
        barcode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        for (int i = 0; i < 100 && !add.get().findViewById(R.id.spATMInService).isEnabled(); i++) {
            Thread.sleep(100);
            TicketFixture.idle();
        }
        chooseReasonAndSave(add);

        // The location guid, customer name and task number come from the server's answer for the
        // typed number; ARRIVED is the state the save leaves the new ticket in.
        ServiceTicketEntity saved = TicketFixture.ticket("TK-new");
        assertEquals("E5F7A9B1-C3D5-4E7F-8A9B-1C3D5E7F9A01", saved.getLocationguid());
        assertEquals("Hafensparkasse", saved.getCustomername());
        assertEquals("T01", saved.getTaskno());
        assertEquals(ServiceTicketState.ARRIVED.value(), (int) saved.getState());
        // The add screen must have finished itself after saving, and a freshly built list screen
        // must show the new ticket's row.
        assertTrue(add.get().isFinishing());
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class,
                new Intent().putExtra("prevent_hopping", true)).setup().get();
        assertNotNull(TicketFixture.row(list, "TK-new"));
    }

    /** Without a server the dialog offers a ticket built from the scanned number alone. */
    @Test
    public void offlineTheTicketIsBuiltFromTheScannedNumber() throws Exception {
        // With the server stopped before the screen opens, the lookup fails, which is what brings
        // up the dialog accepted below.
        StandinServer.stop();
        ActivityController<AddServiceTicketActivity> add = openAdd();

        // The number comes in as the scan service's broadcast with result 0, not through the text
        // field.
        add.get().sendBroadcast(new Intent("com.selrevel.device.scanservice").putExtra("result", 0)
                .putExtra("barcode", "40009"));
        TicketFixture.idle();
        ((AlertDialog) awaitDialog(AlertDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.idle();
        chooseReasonAndSave(add);

        ServiceTicketEntity saved = TicketFixture.ticket("TK-new");
        // Without server data the ticket holds only the scanned number, a fixed customer name and
        // TicketFixture's team.
        assertEquals("40009", saved.getLocationno());
        assertEquals("Unbekannter Kunde", saved.getCustomername());
        assertEquals(TicketFixture.TEAM, saved.getTeamguid());
    }
}
