/*
 * Drives MainActivity's login end to end against StandinServer. setUp builds the activity and
 * starts the server on its restConfig, and tearDown stops it. login opens the dialog through
 * proceedLogin and submits it, loggedIn waits until the tour rows and staff list are filled, and
 * waitFor polls a condition while running the main looper, since the results arrive later. The
 * tests then check the loaded data, the rendered badge, the admin settings, a parameter value row
 * that cannot be read and a wrong PIN.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.activity.MainSettingsActivity;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.dialog.LoginDialogFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandinServer;

/**
 * Behind the registration gate (proceedLogin), the login dialog's user and PIN go through
 * LoginTask and PostLoginTask to the server stand-in; the main screen then shows tour and team.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Rebuilt before each test; the static helpers take it as an argument.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server is started on the activity's own restConfig, so it can only start once the
        // activity exists.
        SyncFixture.startServer(main.restConfig);
    }

    @After
    public void tearDown() {
        // Stopped after every test, including a server started again inside a test.
        StandinServer.stop();
    }

    /** Opens the login the way the gate hands on, types user and PIN and presses login. */
    static AlertDialog login(MainActivity main, String user, String pin) throws Exception {
        main.proceedLogin();
        // Runs the posted fragment transaction, so the dialog with tag login exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        LoginDialogFragment fragment = (LoginDialogFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        assertNotNull("no login dialog", fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText(user);
        ((EditText) dialog.findViewById(R.id.password)).setText(pin);
        // This only submits the form. The result arrives later, so callers wait with waitFor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Logs driver 1001 in and waits until the main screen shows the loaded tour. */
    static void loggedIn(MainActivity main) throws Exception {
        login(main, "1001", "1234");
        RecyclerView tourInfo = main.findViewById(R.id.lvTourInfo);
        RecyclerView staff = main.findViewById(R.id.lvStaff);
        // The lists fill only after the login's work posts back. Two tour rows and three staff
        // entries are the loaded state the tests expect.
        waitFor(() -> tourInfo.getChildCount() == 2 && staff.getAdapter().getItemCount() == 3);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1200 times at 50 ms, about a minute. Idling the main looper each round
        // delivers whatever was posted to it. The final check makes a timeout fail with a message.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String rowTitle(RecyclerView list, int position) {
        // getChildAt reads laid-out views only, so position counts among the rows currently shown.
        return ((TextView) list.getChildAt(position).findViewById(R.id.itk_item_title)).getText().toString();
    }

    @Test
    public void loginLoadsTourAndShowsTeam() throws Exception {
        loggedIn(main);
        RecyclerView tourInfo = main.findViewById(R.id.lvTourInfo);
        RecyclerView staff = main.findViewById(R.id.lvStaff);

        assertEquals("Tour: 12-Nord", rowTitle(tourInfo, 0));
        assertEquals("Depot Nord", rowTitle(tourInfo, 1));
        assertEquals("Anna Berger", rowTitle(staff, 0));

        TourinstanceEntity tour = main.mTourManager.getTourinstanceEntity();
        assertEquals("9E0A2C4E-6A8C-4E0A-8B2D-6F8A0C2E4A56", tour.getDriver1guid());
        // The staff list shows three people, while only one counts as logged in.
        assertEquals(1, main.mTourManager.getLoggedInStaffCount());
        assertEquals(2, main.mTourManager.getEntityList(ServiceTicketEntity.class).size());
        assertEquals(2, main.mTourManager.getEntityList(LockEntity.class).size());
        assertEquals(2, main.mTourManager.getEntityList(VehicleEntity.class).size());
    }

    /** Rendered, the main screen's red button shows the open tickets' count on its badge (white on red). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBadgeShowsItsCount() throws Exception {
        loggedIn(main);
        View red = main.getBtnRed();
        Bitmap bitmap = Bitmap.createBitmap(red.getWidth(), red.getHeight(), Bitmap.Config.ARGB_8888);
        red.draw(new Canvas(bitmap));

        // the middle of the badge, a circle in the button's top right corner, holds the number
        int size = Math.round(20 * main.getResources().getDisplayMetrics().density);
        int white = 0;
        for (int x = red.getWidth() - size * 3 / 4; x < red.getWidth() - size / 4; x++) {
            for (int y = size / 4; y < size * 3 / 4; y++) {
                int pixel = bitmap.getPixel(x, y);
                // A pixel counts as near-white when green and blue are both above 200. The red
                // background fails this test even though its red channel is full.
                white += Color.green(pixel) > 200 && Color.blue(pixel) > 200 ? 1 : 0;
            }
        }
        assertTrue("no number on the badge", white > 0);
    }

    /** Admin mode on in the server's parameter values: the menu opens the settings in admin mode. */
    @Test
    public void serverValuesOpenTheSettingsInAdminMode() throws Exception {
        loggedIn(main);
        shadowOf(main).clickMenuItem(R.id.action_main_settings);
        // The settings screen is started for a result. The new activity is built from that intent,
        // so it gets what the main screen passed.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class, intent).setup().get();

        // An enabled red button and the admin title show that admin mode came through.
        assertTrue(settings.getBtnRed().isEnabled());
        assertEquals(main.getString(R.string.main_settings_admin),
                ((Toolbar) settings.findViewById(R.id.toolbarMainSettingsActivity)).getTitle().toString());
    }

    /** A parameter value lookup that fails leaves the tour's tickets and locks loaded. */
    @Test
    public void aFailingValueLookupKeepsTicketsAndLocks() throws Exception {
        // Starts the server again with a paramvalue table holding one row whose KEY field is an
        // empty JSON object.
        SyncFixture.startServer(main.restConfig, tables -> tables.putArray("paramvalue").addObject().putObject("KEY"));
        loggedIn(main);

        assertEquals(2, main.mTourManager.getEntityList(ServiceTicketEntity.class).size());
        assertEquals(2, main.mTourManager.getEntityList(LockEntity.class).size());
        // The lookup falls back to the default it is given, 0.
        assertEquals(0, (int) main.mTourManager.getParamValueHelper().getParamValueInt(main.getString(R.string.pv_create_ticket), 0));
    }

    @Test
    public void wrongPinShowsErrorAndLoginAgain() throws Exception {
        AlertDialog loginDialog = login(main, "1001", "9999");
        // The error is the first AlertDialog other than the login dialog. Comparing references
        // keeps the login dialog from matching.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != loginDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unknown user or wrong PIN",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the login fragment is shown again.
        ShadowLooper.idleMainLooper();

        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("login"));
        // No session guid is kept after the failed login.
        assertNull(main.mTourManager.getmSessionGuid());
    }
}
