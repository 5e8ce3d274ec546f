package com.selrevel.mobitick;

import static com.selrevel.mobitick.RegistrationStandin.shown;
import static com.selrevel.mobitick.RegistrationStandin.texts;
import static com.selrevel.mobitick.RegistrationStandin.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * MainActivity asks for the permissions, then the registration server over https; its
 * stand-in refuses, so the app says the device is not registered and the login stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationGateTest {

    @Before
    public void start() throws Exception {
        RegistrationStandin.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        RegistrationStandin.stop();
    }

    @Test
    public void refusedRegistrationKeepsLoginClosed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // no IMEI known yet: the device is announced with the user's account
        AlertDialog announce = (AlertDialog) waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        ((EditText) announce.findViewById(R.id.username)).setText("installer");
        ((EditText) announce.findViewById(R.id.password)).setText("secret");
        ((EditText) announce.findViewById(R.id.imei)).setText("490154203237518");
        announce.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the stand-in's refusal, then the app's answer
        waitFor(() -> shown(main.getString(R.string.not_registered)));
        assertTrue(shown("Registration refused"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("login"));

        // the red button of a team that is not logged in asks the registration again, not the login
        main.getBtnRed().performClick();
        assertTrue(texts(waitFor(() -> ShadowDialog.getShownDialogs().size() > 3)).contains("Announce"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("login"));
    }
}
