/*
 * Prepares the Downloads folder, the linked data folder and RegistrationStandin, then opens
 * MainSettingsActivity with the ADMIN and PROJECTCODE extras. The tests then work its three
 * buttons: red writes a backup file to Downloads, blue opens a reset dialog whose OK is enabled
 * only by the exact word RESET, and green asks for a registration refresh. The tall screen
 * qualifier keeps every row laid out, so the text scan sees them all. After each test
 * RegistrationStandin is stopped and the linked folder deleted.
 */
package com.selrevel.mobitick;

import static com.selrevel.mobitick.RegistrationStandin.shown;
import static com.selrevel.mobitick.RegistrationStandin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selrevel.mobile.commons.activity.MainSettingsActivity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

/**
 * The main settings in admin mode show the device's and the registration's data, back up the
 * database, reset only after RESET is typed, and ask the registration stand-in for a refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainSettingsTest {

    private App app;
    private MainSettingsActivity settings;

    /**
     * Returned by TicketFixture.linkDataFolder and deleted after each test.
     */
    private File data;

    /** The device's folders: Downloads, and /data/data/(package) holding the databases. */
    @Before
    public void openSettings() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        data = TicketFixture.linkDataFolder();
        RegistrationStandin.start(app);
        // ADMIN set to 1 gives the admin screen that these tests work on.
        Intent intent = new Intent(app, MainSettingsActivity.class).putExtra("ADMIN", 1).putExtra("PROJECTCODE", "MBTK");
        settings = Robolectric.buildActivity(MainSettingsActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        RegistrationStandin.stop();
        data.delete();
    }

    @Test
    public void showsDataBacksUpAndResetsAfterReset() throws Exception {
        // A stored vehicle gives the reset something to remove; the vehicle count goes from 1 to
        // 0.
        VehicleEntity vehicle = new VehicleEntity();
        vehicle.setVehicleguid("6d1c1f5e-0000-4000-8000-000000000001");
        vehicle.setVehicleno("V1");
        vehicle.setMileage(0);
        vehicle.setLastchange(new Date());
        app.tourManager.persistEntity(vehicle);

        // the screen is tall enough for all rows
        String screen = RegistrationStandin.texts(settings.getWindow().getDecorView());
        assertTrue(screen, screen.contains(app.getString(R.string.registration_url_rls)));
        assertTrue(screen, screen.contains(app.getString(R.string.not_registered_info)));
        assertTrue(screen, screen.contains(app.getString(R.string.tv_main_settings_imei)));
        assertTrue(screen, screen.contains(Build.VERSION.RELEASE));

        settings.getBtnRed().performClick();
        assertEquals(app.getString(R.string.database_saved), ShadowToast.getTextOfLatestToast());
        // A non-empty backup file under this name in Downloads shows that the database was copied.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mde_bkp_reset.db").length() > 0);

        settings.getBtnBlue().performClick();
        // Waits until a dialog is shown and uses what waitFor returns as the reset dialog.
        AlertDialog reset = (AlertDialog) waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        Button ok = reset.getButton(AlertDialog.BUTTON_POSITIVE);
        ((EditText) reset.findViewById(R.id.reset)).setText("reset");
        // Lower-case reset leaves OK disabled because the match is case-sensitive, and the vehicle
        // stays stored.
        assertFalse(ok.isEnabled());
        assertEquals(1, app.tourManager.getEntityList(VehicleEntity.class).size());

        ((EditText) reset.findViewById(R.id.reset)).setText("RESET");
        // checkedPerformClick fails on a disabled button, so it also proves that RESET enabled OK.
        shadowOf(ok).checkedPerformClick();
        // The reset ends by finishing the screen with RESULT_OK. Waiting on isFinishing covers
        // work that completes later.
        waitFor(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(0, app.tourManager.getEntityList(VehicleEntity.class).size());
    }

    @Test
    public void refreshValidationShowsTheRefusal() throws Exception {
        settings.getBtnGreen().performClick();
        waitFor(() -> shown(app.getString(R.string.not_registered)));
        // After the refresh, both the not-registered text and the registration error are shown.
        assertTrue(shown(app.getString(R.string.registration_error)));
    }
}
