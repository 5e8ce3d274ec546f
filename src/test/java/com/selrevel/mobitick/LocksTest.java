package com.selrevel.mobitick;

import static com.selrevel.mobitick.TicketFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.selrevel.mobile.commons.activity.EmergencyKeyActivity;
import com.selrevel.mobile.commons.activity.SecureKeyActivity;
import com.selrevel.mobile.commons.activity.SecureKeyRecodeActivity;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.enumeration.LockState;
import com.selrevel.mobitick.data.TourManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * At the ticket's location a staff PIN reveals the lock code for 20 s (a wrong PIN gives the
 * app's error), the emergency code is shown, and the close code is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class LocksTest {

    /** The lock screens read their locks on a worker thread and show them on the main thread. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.lockStopPager);
        for (int i = 0; i < 250 && pager.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("no locks shown", pager.getAdapter());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The emergency code as the dispatcher scrambles it for the day (SecurityUtils.decryptEmergencyCode undoes it). */
    private static String scramble(Calendar day, String... parts) {
        long d = day.get(Calendar.DATE), m = day.get(Calendar.MONTH) + 1, y = day.get(Calendar.YEAR);
        String key = Long.toString((d * m + d * y + m * y) * 95603).substring(0, 6);
        StringBuilder code = new StringBuilder();
        int sign = 1;
        for (int i = 0; i < parts.length; i++) {
            int mod = (int) Math.pow(10, parts[i].length());
            int value = Math.floorMod(Integer.parseInt(parts[i]) - sign * (key.charAt(i) - '0'), mod);
            code.append(i > 0 ? "." : "").append(String.format("%0" + parts[i].length() + "d", value));
            sign = -sign;
        }
        return code.toString();
    }

    @Test
    public void pinRevealsLockCodeThenEmergencyAndCloseCode() throws Exception {
        TourManager tm = StopFixture.afterLogin();
        StopFixture.openTicket();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SecureKeyActivity.class);

        // the second lock of the location, staff 1 at position A
        SecureKeyActivity key = open(SecureKeyActivity.class, new Intent(start).putExtra("position", 1));
        assertEquals("Anna Berger (A)", ((Toolbar) key.findViewById(R.id.toolbarSecureKeyActivity)).getTitle().toString());
        EditText pin = key.findViewById(R.id.etLockPin);
        pin.setText("2580");
        pin.performClick();
        assertEquals(key.getString(R.string.lock_error_pin), text(key, R.id.tvLockOutput));
        pin.setText("1234");
        pin.performClick();
        assertEquals("2468", text(key, R.id.tvLockOutput));
        LockEntity box = tm.getSingleEntity(LockEntity.class, LockEntityDao.Properties.Lockname.eq("Cassette box"));
        assertEquals(LockState.OPENED.value(), (int) box.getOpenstate1());
        assertEquals("Anna Berger", box.getOpenby1());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("", text(key, R.id.tvLockOutput));

        // emergency: the code's first two digits pick the staff position (|1-2| = 1: Anna)
        key.getBtnGreen().performClick();
        Intent next = shadowOf(key).getNextStartedActivity();
        assertEquals((long) box.getId(), next.getLongExtra("LOCKID", -1));
        EmergencyKeyActivity emergency = Robolectric.buildActivity(EmergencyKeyActivity.class, next).setup().get();
        assertEquals("Cassette box", text(emergency, R.id.tvMachineInfo));
        // the app reads its own clock when it decodes (the DONE just below): the day is taken right before
        Calendar today = Calendar.getInstance();
        ((EditText) emergency.findViewById(R.id.etScrambleIn)).setText(scramble(today, "12", "34", "56"));
        EditText emergencyPin = emergency.findViewById(R.id.etScramblePIN);
        emergencyPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Anna Berger", text(emergency, R.id.tvScrambleInLabel));
        emergencyPin.setText("1234");
        emergencyPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3456", text(emergency, R.id.tvScrambleOut));

        // close code for the opened lock, confirmed and stored
        SecureKeyRecodeActivity recode = open(SecureKeyRecodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecureKeyRecodeActivity.class));
        EditText seal = recode.findViewById(R.id.metLockSealCode);
        seal.setText("4815");
        seal.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("4815", text(recode, R.id.tvLockOutput));
        tm.getDao(LockEntity.class).detachAll(); // read the stored rows, not the screen's instances
        assertEquals("4815", tm.getEntity(LockEntity.class, LockEntityDao.Properties.Id.eq(box.getId())).getCloseseal());
        assertEquals(null, tm.getSingleEntity(LockEntity.class, LockEntityDao.Properties.Lockname.eq("Safe door")).getCloseseal());
    }

    /** Red starts a new decode: the PIN alone no longer shows the code revealed before. */
    @Test
    public void newDecodeDoesNotRevealPreviousEmergencyCode() throws Exception {
        StopFixture.afterLogin();
        EmergencyKeyActivity emergency = Robolectric.buildActivity(EmergencyKeyActivity.class).setup().get();
        ((EditText) emergency.findViewById(R.id.etScrambleIn)).setText(scramble(Calendar.getInstance(), "12", "34", "56"));
        EditText emergencyPin = emergency.findViewById(R.id.etScramblePIN);
        emergencyPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        emergencyPin.setText("1234");
        emergencyPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3456", text(emergency, R.id.tvScrambleOut));

        emergency.getBtnRed().performClick();
        emergencyPin.setText("1234");
        emergencyPin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", text(emergency, R.id.tvScrambleOut));
    }

    /** With three staff logged on the step buttons are on before any code is decoded. */
    @Test
    public void emergencyStepButtonsWorkBeforeDecode() throws Exception {
        TourManager tm = StopFixture.afterLogin();
        for (StaffEntity staff : tm.getStaff()) {
            staff.setLogondate(new Date());
            tm.persistEntity(staff);
        }
        EmergencyKeyActivity emergency = Robolectric.buildActivity(EmergencyKeyActivity.class).setup().get();
        emergency.getBtnBlue().performClick();
        emergency.getBtnGreen().performClick();
        assertEquals("Jonas Keller", text(emergency, R.id.tvScrambleInLabel));
    }
}
