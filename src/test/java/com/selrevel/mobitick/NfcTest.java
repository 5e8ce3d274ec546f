/*
 * Robolectric tests of the commons NFC screens: a QR code turned into a tag and a driver
 * declaration, staff data written by UpdateNFCActivity, and the two licence dialogs. ShadowTagNdef
 * takes the place of Ndef and keeps the last NdefMessage written; tagIntent builds the
 * ACTION_TAG_DISCOVERED intents a screen receives through newIntent; tagContent turns what was
 * written into a sorted type-to-payload map. setUp switches NFC on in all three places a screen
 * can ask and starts StandinServer through SyncFixture with the app's rest config; tearDown stops
 * the server after each test. Screens and assertions share the App's TourManager, so stored rows
 * are read back through it.
 */
package com.selrevel.mobitick;

import static com.selrevel.mobitick.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.client.android.Intents;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.DriverLicenseDialogActivity;
import com.selrevel.mobile.commons.activity.DriverToNfcActivity;
import com.selrevel.mobile.commons.activity.TourLicenseDialogActivity;
import com.selrevel.mobile.commons.activity.UpdateNFCActivity;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobitick.data.TourManager;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBasicTagTechnology;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

import standin.server.StandinServer;

/** Tags are read and written, a QR code declares a driver, licences are asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcTest.ShadowTagNdef.class)
public class NfcTest {

    /**
     * Written to the tag as the alvara/driver record and expected as the driver's nfcguid after
     * the declaration.
     */
    private static final String NFCGUID = "F8FC2469-EFFE-4A08-B03A-49A1360A22BF";

    /**
     * The App's own TourManager, so the tests read the same database the screens write.
     */
    private TourManager tourManager;

    /** The tag in the field: it keeps what the app writes (connect and close are Robolectric's). */
    @Implements(Ndef.class)
    public static class ShadowTagNdef extends ShadowBasicTagTechnology {
        /**
         * Static because Robolectric makes one shadow per Ndef object while the tests read the
         * result through the class; setUp clears it so no test sees an earlier test's message.
         */
        static NdefMessage written;

        /**
         * Replaces Ndef.writeNdefMessage; connect and close come from ShadowBasicTagTechnology.
         */
        @Implementation
        protected void writeNdefMessage(NdefMessage message) {
            written = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        ShadowTagNdef.written = null;
        // NFC is reported as present by the adapter shadow, as a system feature by the package
        // manager and as enabled by the adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        tourManager = ((App) RuntimeEnvironment.getApplication()).tourManager;
        // Started before each test, so the declaration and licence calls reach a fresh server.
        SyncFixture.startServer(tourManager.getmRestConfig());
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /** QR code from the camera, tag written, driver declared at the server and stored. */
    @Test
    public void qrCodeIsWrittenToTagAndDriverDeclared() throws Exception {
        // The three QR lines become, by the check below, the alvara/driver, alvara/did and
        // alvara/cid records: tag guid, driver number, service card number.
        ActivityController<DriverToNfcActivity> controller = scannedQr(NFCGUID + "\n1002\nSC1002");
        DriverToNfcActivity screen = controller.get();
        // Before any tag arrives the screen shows its message to hold a tag in range.
        assertEquals(screen.getString(R.string.nfc_tag_range_msg), text(screen, R.id.tvDrv_nfc_msg));

        // Delivers a tag with no records to the running screen, as NFC dispatch would.
        controller.newIntent(tagIntent());

        // TreeMap sorts the record types, so the map prints in a fixed order.
        assertEquals("{alvara/cid=SC1002, alvara/did=1002, alvara/driver=" + NFCGUID + "}", tagContent().toString());
        String declared = screen.getString(R.string.driver_nfc_declare_success, "Keller");
        // The declaration answer arrives later, so waitFor polls until the success text, formatted
        // with the driver's family name, shows.
        waitFor(() -> declared.equals(text(screen, R.id.tvDrv_nfc_submsg)));
        // The driver 1002 must now carry the tag's guid in the database.
        DriverEntity driver = tourManager.getSingleEntity(DriverEntity.class, DriverEntityDao.Properties.Driverno.eq("1002"));
        assertEquals(NFCGUID, driver.getNfcguid());
    }

    /** A QR code without the service card number declares nothing, so the next tag is not written. */
    @Test
    public void qrCodeWithTwoLinesWritesNothingToTag() {
        // Only guid and driver number: the missing service card number means no declaration, and
        // the tag that follows stays unwritten.
        scannedQr(NFCGUID + "\n1002").newIntent(tagIntent());

        assertNull(ShadowTagNdef.written);
    }

    /** The driver screen with a QR code read by its camera scan. */
    private static ActivityController<DriverToNfcActivity> scannedQr(String qr) {
        // setup() runs the screen through create, start and resume.
        ActivityController<DriverToNfcActivity> controller = Robolectric.buildActivity(DriverToNfcActivity.class).setup();
        DriverToNfcActivity screen = controller.get();
        // The barcode button starts the camera for a result; its answer carries the QR text under
        // Intents.Scan.RESULT.
        screen.findViewById(R.id.btBarcode).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
        return controller;
    }

    /** As the staff list opens it: the staff member's data goes to the tag, the licence count to 0. */
    @Test
    public void updateNfcWritesStaffDataAndClearsLicenceCount() {
        // The driver row gives the tag its driver number and service card number; it is keyed by
        // driverguid, which the staff row and the screen's DRIVERGUID extra share.
        DriverEntity driver = new DriverEntity();
        driver.setDriverguid("A1B3C5D7-E9F1-4A3B-8C5D-7E9F1A3B5C67");
        driver.setDriverno("1002");
        driver.setServicecardno("SC1002");
        driver.setFamilyname("Keller");
        driver.setFirstname("Jonas");
        driver.setPosition(2);
        driver.setLastchange(new Date());
        tourManager.persistEntity(driver);
        StaffEntity staff = new StaffEntity();
        staff.setDriverguid(driver.getDriverguid());
        staff.setDriverindex(2);
        staff.setDrivername("Jonas Keller");
        staff.setStaffcode("CAR");
        staff.setLicenseguid(NFCGUID);
        // A licence count of 3 makes the reset to 0 visible; the staff code CAR is expected as the
        // alvara/dsk record and the licence guid as alvara/driver.
        staff.setLicensecount(3);
        staff.setPosition(2);
        staff.setServerversion(1);
        tourManager.persistEntity(staff);

        ActivityController<UpdateNFCActivity> controller = Robolectric.buildActivity(UpdateNFCActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateNFCActivity.class)
                        .putExtra("DRIVERGUID", driver.getDriverguid())).setup();
        // The tag presented already holds the driver number 1002.
        controller.newIntent(tagIntent(NdefRecord.createMime("alvara/did", "1002".getBytes())));
        // Lets posted main-thread work run so the write and the database update finish before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertEquals("{alvara/cid=SC1002, alvara/did=1002, alvara/driver=" + NFCGUID + ", alvara/dsk=CAR}",
                tagContent().toString());
        assertEquals(0, (int) tourManager.getSingleEntity(StaffEntity.class,
                StaffEntityDao.Properties.Driverguid.eq(driver.getDriverguid()))
                .getLicensecount());
        assertEquals(controller.get().getString(R.string.nfc_write_success), text(controller.get(), R.id.tvNfc_update_msg));
    }

    /** The licence server refuses: an error shows, nothing is stored and the tag is not written. */
    @Test
    public void licenceDialogsGetNoLicence() throws Exception {
        // Both licence dialogs get the same tag, driver 1001 and tour TL-0, and must show the same
        // error.
        for (Class<? extends Activity> dialog : Arrays.asList(DriverLicenseDialogActivity.class, TourLicenseDialogActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(dialog).setup();
            controller.newIntent(tagIntent(NdefRecord.createMime("alvara/did", "1001".getBytes()),
                    NdefRecord.createMime("alvara/tour", "TL-0".getBytes())));
            // The error comes after a server round trip, so waitFor polls until an AlertDialog is
            // showing.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog error = ShadowDialog.getLatestDialog();
            assertEquals(controller.get().getString(R.string.server_connection_error),
                    ((TextView) error.findViewById(android.R.id.message)).getText().toString());
            // Dismissed so the next loop's waitFor does not match this dialog, which would still
            // be the latest one.
            error.dismiss();
        }
        // Neither dialog wrote the tag, and both licence params are read back with an empty
        // default, expecting nothing stored.
        assertNull(ShadowTagNdef.written);
        assertEquals("", tourManager.getParamValueHelper().getParamValueString(
                RuntimeEnvironment.getApplication().getString(R.string.pv_driver_license), ""));
        assertEquals("", tourManager.getParamValueHelper().getParamValueString(
                RuntimeEnvironment.getApplication().getString(R.string.pv_tour_license), ""));
    }

    /**
     * With no records the intent holds only the tag; with records it also carries them as one
     * NdefMessage in EXTRA_NDEF_MESSAGES.
     */
    private static Intent tagIntent(NdefRecord... records) {
        Bundle ndefExtras = new Bundle();
        // A mock tag with a fixed id and a single technology, NDEF, whose extras bundle is empty.
        Tag tag = Tag.createMockTag(new byte[] {0x04, 0x4F, 0x12, 0x7A}, new int[] {TagTechnology.NDEF},
                new Bundle[] {ndefExtras}, 0L);
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        if (records.length > 0) {
            intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(records)});
        }
        return intent;
    }

    private static Map<String, String> tagContent() {
        // Fails with a message when no write happened, instead of a NullPointerException below.
        assertTrue("nothing written to the tag", ShadowTagNdef.written != null);
        Map<String, String> content = new TreeMap<>();
        // Type and payload are turned into Strings with the platform charset; a repeated type
        // keeps only its last payload.
        for (NdefRecord record : ShadowTagNdef.written.getRecords()) {
            content.put(new String(record.getType()), new String(record.getPayload()));
        }
        return content;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

}
