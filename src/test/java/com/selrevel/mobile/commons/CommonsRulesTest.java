package com.selrevel.mobile.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrevel.mobile.commons.adapter.StaffListAdapter;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.DriverUpdateMode;
import com.selrevel.mobile.commons.layout.SwipeRevealLayout;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.selrevel.mobile.commons.util.CommonUtils;
import com.selrevel.mobile.commons.util.Objects.ShortCode;
import com.selrevel.mobile.commons.util.SecurityUtils;
import com.selrevel.mobile.commons.util.ValidationUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the commons library the jobs rest on, where the job tests do not take them: a recycled
 * swipe row, the lock code key, the emergency code's wrap and padding, the short code's checksum,
 * the IMEI check of the registration, the driver update mode's code lookup, a failed file copy.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonsRulesTest {

    private static StaffEntity staff(long id) {
        StaffEntity staff = new StaffEntity();
        staff.setId(id);
        staff.setDrivername("Staff " + id);
        staff.setLogondate(new Date());
        return staff;
    }

    @Test
    public void recycledRowShowsTheOpenStateOfItsStaff() {
        StaffListAdapter adapter = new StaffListAdapter((action, position) -> { },
                Arrays.asList(staff(7), staff(8)));
        StaffListAdapter.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        SwipeRevealLayout row = (SwipeRevealLayout) holder.itemView;

        adapter.onBindViewHolder(holder, 0);
        row.findViewById(R.id.itk_item_detail_icon).performClick();
        assertTrue(row.isOpened());
        adapter.onBindViewHolder(holder, 1); // the view now shows staff 8, never opened
        assertFalse(row.isOpened());
        adapter.onBindViewHolder(holder, 0);
        assertTrue(row.isOpened());
    }

    @Test
    public void recycledRowShowsNoNumberOfTheStaffBefore() {
        StaffEntity carded = staff(7);
        carded.setServicecardno("SC7");
        StaffListAdapter adapter = new StaffListAdapter((action, position) -> { },
                Arrays.asList(carded, staff(8)));
        StaffListAdapter.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1); // staff 8 has neither service card nor driver number
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.itk_item_subtitle)).getText().toString());
    }

    @Test
    public void lockCodeKeyTakesTheTeamGuidInAnyFormElseZeros() {
        // Made with: printf 7391 | openssl enc -aes-128-cbc -K <hex of 3F9A1C7E5B2D4E8F>
        // -iv <hex of 9A6C1D3E5F7A9B0C> | base64 (the guid without braces and dashes, upper case:
        // its first 16 characters are the key, its last 16 the IV)
        String[] key = SecurityUtils.getEnvironmentKey("{3f9a1c7e-5b2d-4e8f-9a6c-1d3e5f7a9b0c}");
        assertEquals("7391", SecurityUtils.decryptAES("5mXLiU/3fQgzjZXz77sbRA==", key[0], key[1]));
        // a guid shorter than 16 characters gives key and IV "0000000000000000" (openssl as above)
        key = SecurityUtils.getEnvironmentKey("team-7");
        assertEquals("0815", SecurityUtils.decryptAES("jVBeVbChNfNCuYHO5NAyTQ==", key[0], key[1]));
    }

    @Test
    public void emergencyCodeWrapsPadsAndKeepsPartsBeyondTheKey() {
        // today's key: the first six digits of (d*m + d*y + m*y) * 95603; part i gets its digit
        // added (even i) or taken away (odd i), modulo 10^length, keeping the length
        // the app reads its own clock in decryptEmergencyCode: the day is taken right before the call
        Calendar today = Calendar.getInstance();
        String decrypted = SecurityUtils.decryptEmergencyCode("00.0.00.0.00.0.00");
        long d = today.get(Calendar.DATE), m = today.get(Calendar.MONTH) + 1, y = today.get(Calendar.YEAR);
        String k = Long.toString((d * m + d * y + m * y) * 95603).substring(0, 6);
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            int digit = k.charAt(i) - '0';
            expected.append(i % 2 == 0 ? "0" + digit : Integer.toString((10 - digit) % 10));
        }
        assertEquals(expected + "00", decrypted);
    }

    @Test
    public void shortCodeChecksum() {
        StaffEntity staff = staff(1);
        staff.setStaffcode("0zz");
        TourinstanceEntity tour = new TourinstanceEntity();
        tour.setTourbase("A0B");
        tour.setShortcode("100");
        // base 36: a0b = 10*1296+11 = 12971, 0zz = 35*36+35 = 1295, 100 = 1296; stop 18 = hex 12.
        // "12971" "1295" "1296" "18", weights 1,3,1,3..:
        // 1+6+9+21+1+3+2+27+5+3+2+27+6+3+8 = 124, 10 - 4 = 6
        assertEquals("a0b-0zz-100-126", ValidationUtils.createCodeChain(staff, tour, 18));
        assertTrue(new ShortCode("A0B0ZZ100126").isValid());
        assertFalse(new ShortCode("a0b0zz100125").isValid());
    }

    @Test
    public void shortCodeOfAStaffWithoutCodeFailsInsteadOfAPlaceholder() {
        TourinstanceEntity tour = new TourinstanceEntity();
        tour.setTourbase("A0B");
        tour.setShortcode("100");
        // the legitimation page shows its invalid-data note, not a made-up chain
        assertThrows(NullPointerException.class, () -> ValidationUtils.createCodeChain(staff(1), tour, 18));
    }

    @Test
    public void driverUpdateModeIsFoundByItsCode() {
        assertEquals(DriverUpdateMode.DRIVERUPDATE_NEW, DriverUpdateMode.valueOf(1));
    }

    @Test
    public void copyOfAMissingFileFailsForTheCaller() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        assertThrows(FileNotFoundException.class, () -> AndroidUtils.copyFileOrDirectory(
                new File(dir, "missing.txt").getPath(), new File(dir, "copy").getPath()));
    }

    @Test
    public void imeiNeedsFifteenDigitsAndTheLuhnCheckDigit() {
        // 4 9 0 1 5 4 2 0 3 2 3 7 5 1: kept 4+0+5+2+3+3+5 = 22, doubled 9,1,4,0,2,7,1 give
        // 9+2+8+0+4+5+2 = 30; 52 -> 10 - 2 = 8, so 7 is wrong
        assertFalse(CommonUtils.isValidIMEI("490154203237517"));
        // 1 + (9*2 = 18 -> 9) = 10: the remainder 0 gives the check digit 0, not 10
        assertTrue(CommonUtils.isValidIMEI("190000000000000"));
        assertFalse(CommonUtils.isValidIMEI("49015420323751"));
        assertFalse(CommonUtils.isValidIMEI("4901542032375180"));
    }
}
