/*
 * Drives the staff list of MainActivity after driver 1001 logs in against the StandinServer that
 * SyncFixture starts on a free port. The test runs the actions in order on shared state: a second
 * member's PIN login, a position swap, the legitimation pages, the NFC update and a logout. Each
 * step depends on the one before it. The main looper is idled after each click so that dialogs,
 * list rebinds and started activities are in place before the assertions read them.
 */
package com.selrevel.mobitick;

import static com.selrevel.mobitick.LoginTest.login;
import static com.selrevel.mobitick.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrevel.mobile.commons.activity.LegitimationActivity;
import com.selrevel.mobile.commons.activity.UpdateNFCActivity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandinServer;

/**
 * The staff list's actions after login: authenticate a second member, swap positions, the
 * legitimation pages, the NFC update and the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Driver guid of the second member, checked both as the tour's driver1guid after the swap and
     * as the extra passed to the NFC screen.
     */
    private static final String JONAS = "A1B3C5D7-E9F1-4A3B-8C5D-7E9F1A3B5C67";

    /**
     * The server is stopped after each test, so the next test's startServer can bind a new free
     * port.
     */
    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Searches only the children attached to the list, so a row that has not been laid out or was
     * scrolled away is not found.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.itk_item_title)).getText().toString())) {
                return row;
            }
        }
        // A missing row fails the test at once with the name, instead of a NullPointerException
        // further on.
        throw new AssertionError("no row " + name);
    }

    private static String subtitle(RecyclerView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.itk_item_subtitle)).getText().toString();
    }

    /** Opens the row's swipe actions and presses one of them. */
    private static void swipeAction(RecyclerView list, String name, int button) {
        // The detail icon opens the row's actions, and the button is then looked up on the row as
        // it stands after that click.
        row(list, name).findViewById(R.id.itk_item_detail_icon).performClick();
        row(list, name).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getSingleEntity expects one staff row per driver guid.
     */
    private static StaffEntity staff(MainActivity main, String guid) {
        return main.mTourManager.getSingleEntity(StaffEntity.class, StaffEntityDao.Properties.Driverguid.eq(guid));
    }

    @Test
    public void staffSwipeActions() throws Exception {
        // The shadow package manager and the NFC adapter report NFC as present and enabled, so the
        // NFC action has an adapter to work with.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncFixture.startServer(main.restConfig);
        login(main, "1001", "1234");
        RecyclerView list = main.findViewById(R.id.lvStaff);
        // Polls until the list shows at least two members and only the driver who logged in is
        // counted.
        waitFor(() -> list.getChildCount() >= 2 && main.mTourManager.getLoggedInStaffCount() == 1);

        // a logged-out member's row asks for his PIN
        row(list, "Jonas Keller").findViewById(R.id.itk_item_view).performClick();
        // Idling runs the posted click handling, so the "authentication" dialog fragment exists
        // before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        AlertDialog auth = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("authentication")).getDialog();
        ((EditText) auth.findViewById(R.id.username)).setText("1002");
        ((EditText) auth.findViewById(R.id.password)).setText("2580");
        // Submits member 1002 with PIN 2580; the login itself finishes asynchronously, which is
        // why the count is polled next.
        auth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.mTourManager.getLoggedInStaffCount() == 2);
        // A second idle lets the list rebind, so the subtitle shows the new logon.
        ShadowLooper.idleMainLooper();
        assertEquals("SC1002", subtitle(list, "Jonas Keller"));

        // Anna swaps her position with the first one offered, Jonas
        swipeAction(list, "Anna Berger", R.id.btSwap);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After the swap, the staff row with this guid holds driver index 2.
        assertEquals(2, staff(main, "9E0A2C4E-6A8C-4E0A-8B2D-6F8A0C2E4A56").getDriverindex().intValue());
        assertEquals(JONAS, main.mTourManager.getTourinstanceEntity().getDriver1guid());
        // The first visible row is now the member who took position 1.
        assertEquals("Jonas Keller", ((TextView) list.getChildAt(0).findViewById(R.id.itk_item_title)).getText());

        // a logged-in member's row opens the legitimation pages at his page
        row(list, "Anna Berger").findViewById(R.id.itk_item_view).performClick();
        // The row click only records the started intent, so the legitimation screen is built here
        // from that intent.
        Intent legitimation = shadowOf(main).getNextStartedActivity();
        assertEquals(LegitimationActivity.class.getName(), legitimation.getComponent().getClassName());
        // Position is zero-based, so 1 is the second page.
        assertEquals(1, legitimation.getIntExtra("position", -1));
        LegitimationActivity pages = Robolectric.buildActivity(LegitimationActivity.class, legitimation).setup().get();
        ViewPager pager = pages.findViewById(R.id.legitimationStopPager);
        // Polls until the pager has its adapter and both pages are made.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals(1, pager.getCurrentItem());
        // The forenames are concatenated, so the check does not depend on the order of the pager's
        // children, and the message shows what was found.
        String names = "";
        for (int i = 0; i < pager.getChildCount(); i++) {
            names += ((TextView) pager.getChildAt(i).findViewById(R.id.legitimation_forenameText)).getText() + " ";
        }
        assertTrue(names, names.contains("Anna") && names.contains("Jonas"));

        // the NFC update for Jonas
        swipeAction(list, "Jonas Keller", R.id.btNfc);
        Intent nfc = shadowOf(main).getNextStartedActivity();
        // The NFC screen receives the member through the DRIVERGUID extra.
        assertEquals(JONAS, nfc.getStringExtra("DRIVERGUID"));
        UpdateNFCActivity update = Robolectric.buildActivity(UpdateNFCActivity.class, nfc).setup().get();
        assertEquals("Jonas Keller", ((TextView) update.findViewById(R.id.tvNfc_update_staff)).getText().toString());

        // Jonas logs out
        swipeAction(list, "Jonas Keller", R.id.btLogoff);
        // The logout confirmation is a dialog fragment tagged "logout", not the latest plain
        // dialog.
        AlertDialog logout = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("logout")).getDialog();
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.mTourManager.getLoggedInStaffCount());
        // A logged-out member's row has an empty subtitle.
        assertEquals("", subtitle(list, "Jonas Keller"));
    }
}
