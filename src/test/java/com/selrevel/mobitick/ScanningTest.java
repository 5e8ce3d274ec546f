/*
 * Checks that a scanned barcode reaches the scan screens along two paths. One is the camera scan,
 * whose result is injected as an activity result. The other is the Datalogic driver, reached
 * through key events and a decode broadcast. The Build manufacturer and model are set before each
 * screen is built, so the screen sees the model during setup. For the change-seal screen, the test
 * checks the edit field, the stored container row and the screen finishing.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.client.android.Intents;
import com.selrevel.device.scanner.DatalogicMEMOR10;
import com.selrevel.mobile.commons.enumeration.AmountType;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobitick.activity.ChangeSealActivity;
import com.selrevel.mobitick.activity.ScanActivity;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.factory.ContainerListEntityFactory;
import com.selrevel.mobitick.logic.Ticket;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A barcode reaches the scan screens, from the camera scan on an unknown model and from the
 * vendor driver on its model. The change-seal screen stands for the screens built on
 * ItkBaseScanActivity: a scanned seal replaces the container's barcode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    /**
     * The same protocol guid is written on the seal row, passed as the PROTOCOLGUID extra and used
     * for the lookup in assertSealChanged.
     */
    private static final String GUID = "3C5E7A9C-1E3A-4C5E-9A7C-1E3A5C7E9A01";

    /**
     * Runs with Robolectric's default Build values, so neither model-specific scanner applies and
     * both screens take the camera path.
     */
    @Test
    public void cameraScanOnUnknownModel() {
        ChangeSealActivity screen = openChangeSeal();
        cameraScan(screen, screen.findViewById(R.id.btBarcode), "S2222222");
        assertSealChanged(screen, "S2222222");

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        cameraScan(scan, scan.findViewById(R.id.btScan), "40001");
        assertEquals("40001", barcodeField(scan));
    }

    @Test
    public void cameraScanOnCasioItG650() {
        // This model is expected to use the camera scan as well.
        ShadowBuild.setManufacturer("CASIO COMPUTER CO., LTD.");
        ShadowBuild.setModel("IT-G650");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        cameraScan(scan, scan.findViewById(R.id.btScan), "40002");
        assertEquals("40002", barcodeField(scan));
    }

    @Test
    public void vendorDriverOnItsModel() {
        ShadowBuild.setManufacturer("Datalogic");
        ShadowBuild.setModel("MEMOR 10");
        ChangeSealActivity screen = openChangeSeal();

        // The vendor button's press and release come before the decode broadcast, matching the
        // order a real scan produces.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, DatalogicMEMOR10.DTLMEMO10_BUTTON));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, DatalogicMEMOR10.DTLMEMO10_BUTTON));
        // The broadcast carries "S3333333\n", but the assertion expects the barcode without the
        // trailing newline.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.datalogic.examples.decode_action")
                .addCategory("com.datalogic.examples.decode_category")
                .putExtra("com.datalogic.decode.intentwedge.barcode_string", "S3333333\n"));

        assertSealChanged(screen, "S3333333");
        List<String> actions = new ArrayList<>();
        // The list includes every broadcast sent on the application, including the decode
        // broadcast the test sent itself.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        int start = actions.indexOf("com.datalogic.decode.action.START_DECODE");
        // indexOf returns -1 when an action is absent, so this passes only if START_DECODE is
        // present and comes before the first STOP_DECODE. For example, [START, decode, STOP] gives
        // 0 < 2.
        assertTrue(actions.toString(), start >= 0 && start < actions.indexOf("com.datalogic.decode.action.STOP_DECODE"));
    }

    /** A seal of the stop, its change screen opened as the stop acception opens it. */
    private ChangeSealActivity openChangeSeal() {
        // The seal row is persisted before the screen is built, so the screen can load it by its
        // protocol guid.
        ContainerListEntity seal = ContainerListEntityFactory.createDefaultContainerListEntity();
        seal.setProtocolguid(GUID);
        seal.setTeamguid("8C2F4E6A-1B3D-4F5E-A7C9-2E4F6A8B0C12");
        seal.setBarcode("S1111111");
        seal.setContainercode("SEAL");
        seal.setContainername("Seal bag");
        seal.setState(ContainerState.CONTAINER_READY.value());
        seal.setAmounttype(AmountType.AT_BARCODEONLY.value());
        seal.setSourcemode("SCAN");
        seal.setOriginno("40001");
        seal.setDestinationno("40001");
        seal.setServerversion(0);
        TicketFixture.tourManager().persistEntity(seal);
        // The ticket is not persisted; it only supplies id 9001, which assertSealChanged expects
        // in the row's depositin.
        ServiceTicketEntity ticket = new ServiceTicketEntity();
        ticket.setId(9001L);
        ticket.setTicketguid("F6A8B0C2-D4E6-4F8A-9B0C-2D4E6F8A0B12");
        ticket.setTicketno("ST-24001");

        ChangeSealActivity screen = Robolectric.buildActivity(ChangeSealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeSealActivity.class).putExtra("PROTOCOLGUID", GUID))
                .setup().get();
        ((Ticket) ReflectionHelpers.getField(screen, "mTicket")).setTicket_ste(ticket);
        return screen;
    }

    private void assertSealChanged(ChangeSealActivity screen, String barcode) {
        assertEquals(barcode, barcodeField(screen));
        ContainerListEntity stored = TicketFixture.tourManager().getSingleEntity(ContainerListEntity.class,
                ContainerListEntityDao.Properties.Protocolguid.eq(GUID));
        assertEquals(barcode, stored.getBarcode());
        assertEquals(Long.valueOf(9001L), stored.getDepositin());
        assertTrue(screen.isFinishing());
    }

    /**
     * getNextStartedActivityForResult returns null if the click started nothing, and the next line
     * would then throw. receiveResult matches the result to the intercepted intent's request code.
     */
    private static void cameraScan(Activity screen, View button, String contents) {
        button.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    private static String barcodeField(Activity screen) {
        // Runs posted main-thread work first, so the field shows the result just delivered.
        ShadowLooper.idleMainLooper();
        return ((EditText) screen.findViewById(R.id.etBarcode)).getText().toString();
    }
}
