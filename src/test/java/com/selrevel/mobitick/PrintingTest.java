/*
 * Robolectric tests run the printer search, printer settings, ticket finish and receipt copy
 * screens against a RealPrintService bound through the shadow application, and read the bytes it
 * writes to the shadow Bluetooth socket. setUp grants the Bluetooth permissions, enables the
 * adapter and prepares a named remote device at ADDRESS whose bonding succeeds. The printer
 * address and online flag live as param values in the app's TourManager: printerSetUp writes them,
 * pv reads them. printAndRead runs a trigger, keeps idling the main looper and draining the socket
 * until a new AlertDialog shows; socket reaches the service's connection through private fields by
 * reflection. afterLoginWithTicket and askToFinishTicket build the stored tour, staff, ticket and
 * container a receipt needs and bring up the finish question.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobitick.activity.PrintCopyActivity;
import com.selrevel.mobitick.activity.PrintSearchActivity;
import com.selrevel.mobitick.activity.PrinterSettingActivity;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.factory.ContainerListEntityFactory;
import com.selrevel.mobitick.logic.Ticket;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Printing: printer search and bonding, printer settings and test print, ticket receipts from
 * the templates and their reprint, each down to the ESC/POS bytes on the Bluetooth socket.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /**
     * Used as the remote device's address and as the stored printer address param.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * ESC/POS command sequences the printed output is compared against.
     */
    private static final byte[] ESC_INIT = {0x1B, 0x40};
    private static final byte[] CENTER = {0x1B, 0x61, 0x01};
    private static final byte[] BOLD_ON = {0x1B, 0x45, 0x01};
    private static final byte[] BOLD_OFF = {0x1B, 0x45, 0x00};

    /**
     * Set in setUp for every test; app is also the context for param keys and bindService.
     */
    private Application app;
    private TourManager tm;
    private BluetoothDevice printer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tm = ((App) app).tourManager;
        // Both Bluetooth permissions are granted so the screens and the service can use the
        // adapter.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("Printer 1");
        // Makes createBond succeed, so the bond state reads BOND_BONDED after the device is
        // chosen.
        shadowOf(printer).setCreatedBond(true);
    }

    /** The job: from the settings screen find and bond the printer, switch the flags, print the test receipt. */
    @Test
    public void printerIsFoundBondedSetUpAndTestPrinted() throws Exception {
        // Bound before any screen opens, so the screens' bindService calls receive this service's
        // binder.
        RealPrintService service = bindPrintService();
        ActivityController<PrinterSettingActivity> settingsScreen = Robolectric.buildActivity(PrinterSettingActivity.class).setup();
        PrinterSettingActivity settings = settingsScreen.get();
        CheckBox online = settings.findViewById(R.id.cbPrinterAvailable);
        assertFalse(online.isChecked());
        settings.findViewById(R.id.btSearch).performClick();
        // The settings screen is paused and stopped as if covered by the search screen; restarting
        // it later is followed by checks that expect the new values.
        settingsScreen.pause().stop();

        Intent searchIntent = shadowOf(settings).getNextStartedActivity();
        PrintSearchActivity search = Robolectric.buildActivity(PrintSearchActivity.class, searchIntent).setup().get();
        // The search screen starts discovery as it opens.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The found broadcast puts the printer into the device list.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        RecyclerView devices = search.findViewById(R.id.lvDevices);
        layout(devices);
        assertEquals(ADDRESS, ((TextView) devices.getChildAt(0).findViewById(R.id.tvAdress)).getText().toString());
        // Clicking the row chooses the device and the yellow button confirms it, which stores its
        // address.
        devices.getChildAt(0).performClick();
        search.getBtnYellow().performClick();
        assertEquals(ADDRESS, pv(R.string.pv_mobile_printer_address));
        assertEquals(BluetoothDevice.BOND_BONDED, printer.getBondState());
        // The bond broadcast, with the looper idled, is expected to finish the search screen.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, printer)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        ShadowLooper.idleMainLooper();
        assertTrue(search.isFinishing());

        settingsScreen.restart().start().resume();
        assertTrue(online.isChecked());
        assertEquals("1", pv(R.string.pv_mobile_printer_online));
        assertEquals("Name: Printer 1", ((TextView) settings.findViewById(R.id.tvName)).getText().toString());
        // Switching the combined receipt box stores "1" at once.
        settings.findViewById(R.id.cbPrinterCombinedReceipt).performClick();
        assertEquals("1", pv(R.string.pv_mobile_printer_combined));

        byte[] out = printAndRead(service, () -> settings.findViewById(R.id.btTestPrint).performClick());
        // <c><b>TEST PRINT</b></c>: init, centre, bold on, text, bold off, end of centring, padding
        byte[] firstLine = concat(ESC_INIT, CENTER, BOLD_ON, ascii("TEST PRINT"), BOLD_OFF,
                new byte[]{0x1B, 0x61, 0x00}, ascii(spaces(22)));
        // Only the first firstLine.length bytes are compared; System.arraycopy throws if fewer
        // bytes were printed.
        byte[] head = new byte[firstLine.length];
        System.arraycopy(out, 0, head, 0, head.length);
        assertArrayEquals(firstLine, head);
        // TEST PRINT (10 characters) plus 22 spaces and this 25-character line plus 7 spaces both
        // come to 32 characters.
        assertTrue(text(out).contains("The printer is connected." + spaces(7)));
    }

    /**
     * Finishing a ticket prints its acceptance receipt from accept.txt: stored as a RECEIPT blob for
     * the ticket, its containers numbered, its bytes on the socket; the copy screen prints it again.
     */
    @Test
    public void ticketReceiptIsStoredPrintedAndReprinted() throws Exception {
        ServiceTicketEntity ticket = afterLoginWithTicket();
        printerSetUp("1");
        RealPrintService service = bindPrintService();

        askToFinishTicket();
        // The positive button of the finish question finishes the ticket and prints its receipt.
        byte[] out = printAndRead(service, () -> clickLatest(DialogInterface.BUTTON_POSITIVE));

        List<BlobdataEntity> receipts = tm.getEntityList(BlobdataEntity.class,
                BlobdataEntityDao.Properties.Context.eq(BlobdataContext.RECEIPT.name()));
        // Exactly one RECEIPT blob must exist, tied to the ticket's id with item index 1.
        assertEquals(1, receipts.size());
        BlobdataEntity receipt = receipts.get(0);
        assertEquals(ticket.getId(), receipt.getReferenceid());
        assertEquals(Integer.valueOf(1), receipt.getItemindex());
        assertTrue(receipt.getBase64data().contains("40000001 Cassette"));
        // The container on the receipt is given receipt number 1.
        assertEquals(Integer.valueOf(1), tm.getEntityList(ContainerListEntity.class).get(0).getReceiptno());

        String printed = text(out);
        // ISO-8859-1 maps each byte to one char, so command bytes can be searched for inside the
        // printed text.
        assertTrue(printed.contains(new String(concat(CENTER, BOLD_ON, ascii("ACCEPTANCE RECEIPT"), BOLD_OFF), StandardCharsets.ISO_8859_1)));
        assertTrue(printed.contains(new String(concat(BOLD_ON, ascii("Containers (1)"), BOLD_OFF), StandardCharsets.ISO_8859_1)));
        assertTrue(printed.contains("Driver: Anna Berger"));
        assertTrue(printed.contains("40000001 Cassette"));

        // printServiceStopId carries the ticket's id.
        Intent copyIntent = new Intent(app, PrintCopyActivity.class).putExtra("printServiceStopId", (long) ticket.getId());
        PrintCopyActivity copy = Robolectric.buildActivity(PrintCopyActivity.class, copyIntent).setup().get();
        RecyclerView receiptList = copy.findViewById(R.id.lvReceipts);
        layout(receiptList);
        // The receipt row is chosen and the red button asks to print; after idling, the positive
        // button of the dialog that shows prints it.
        receiptList.getChildAt(0).performClick();
        copy.getBtnRed().performClick();
        ShadowLooper.idleMainLooper();
        byte[] again = printAndRead(service, () -> clickLatest(DialogInterface.BUTTON_POSITIVE));
        // The copy must send the same bytes as the first print.
        assertArrayEquals(out, again);
    }

    /** With pv_mobile_printer_online switched off on the settings screen, a print sends nothing to the printer. */
    @Test
    public void printingOffPrintsNothing() throws Exception {
        printerSetUp("1");
        RealPrintService service = bindPrintService();
        PrinterSettingActivity settings = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        CheckBox online = settings.findViewById(R.id.cbPrinterAvailable);
        assertTrue(online.isChecked());
        // Unchecking the box stores "0" at once.
        online.performClick();
        assertEquals("0", pv(R.string.pv_mobile_printer_online));

        settings.findViewById(R.id.btTestPrint).performClick();
        // 40 rounds of 100 ms give the print about 4 seconds to start before the checks.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // No socket was opened and no dialog shows, so nothing reached the printer.
        assertNull(socket(service));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    /** A printer that cannot be reached ends in the retry dialog; retry prints the test receipt again. */
    @Test
    public void unreachablePrinterOffersRetry() throws Exception {
        printerSetUp("1");
        // An address that names no device, so the connection fails.
        tm.getParamValueHelper().setParamValueString(app.getString(R.string.pv_mobile_printer_address), "no printer");
        RealPrintService service = bindPrintService();
        PrinterSettingActivity settings = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        // printAndRead returns as soon as the failure dialog shows, with no bytes read.
        assertEquals(0, printAndRead(service, () -> settings.findViewById(R.id.btTestPrint).performClick()).length);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.printer_fail),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());

        // The real address is back before retry, so the retry reaches the printer.
        tm.getParamValueHelper().setParamValueString(app.getString(R.string.pv_mobile_printer_address), ADDRESS);
        byte[] out = printAndRead(service, () -> retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(text(out).contains("TEST PRINT"));
    }

    /**
     * A failed ticket receipt is retried as a copy of the stored receipt, also when the log protocol's
     * blob (its item index counts its uploads) carries the receipt's number.
     */
    @Test
    public void failedTicketReceiptIsRetriedFromTheStoredReceipt() throws Exception {
        afterLoginWithTicket();
        // A PROTOCOL blob with reference -1 and item index 1, the same index the receipt will get.
        BlobdataEntity log = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.PROTOCOL.name(), -1L);
        log.setItemindex(1);
        log.setBase64data("bG9nIGxpbmU=");
        tm.persistEntity(log);
        printerSetUp("1");
        tm.getParamValueHelper().setParamValueString(app.getString(R.string.pv_mobile_printer_address), "no printer");
        RealPrintService service = bindPrintService();
        askToFinishTicket();
        // The failed attempt leaves the retry dialog as the latest dialog, which the next click
        // confirms.
        assertEquals(0, printAndRead(service, () -> clickLatest(DialogInterface.BUTTON_POSITIVE)).length);

        tm.getParamValueHelper().setParamValueString(app.getString(R.string.pv_mobile_printer_address), ADDRESS);
        String printed = text(printAndRead(service, () -> clickLatest(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(printed.contains("ACCEPTANCE RECEIPT"));
        // The retried print must come from the receipt and never carry the PROTOCOL blob's base64
        // text.
        assertFalse(printed.contains("bG9n"));
    }

    // ---- state behind the login, put through the app's TourManager

    /** The tour, its first staff member logged in and its first ticket, as the server hands them. */
    private ServiceTicketEntity afterLoginWithTicket() throws Exception {
        // Rows come from the fixture tables; the session guid is taken from the tour's teamguid.
        TourinstanceEntity tour = TicketFixture.rows("tourinstance", TourinstanceEntity[].class)[0];
        tm.setmSessionGuid(UUID.fromString(tour.getTeamguid()));
        tm.persistEntity(tour);
        StaffEntity staff = TicketFixture.rows("staff", StaffEntity[].class)[0];
        // A logon date of now marks this staff member as logged in for the tour.
        staff.setLogondate(new Date());
        tm.persistEntity(staff);
        ServiceTicketEntity ticket = TicketFixture.rows("serviceticket", ServiceTicketEntity[].class)[0];
        ticket.setState(ServiceTicketState.PROCESSED.value());
        tm.persistEntity(ticket);
        // The current ticket param is what lets the ticket list jump to this ticket.
        tm.getParamValueHelper().setParamValueLong(app.getString(R.string.pv_current_ticket), ticket.getId());

        Ticket stop = new Ticket(tm);
        stop.setTicket_ste(ticket);
        // One container for the ticket, built from the first container row, with barcode 40000001
        // and state CONTAINER_READY, so the receipt lists it.
        ContainerListEntity container = ContainerListEntityFactory.createContainerListEntityForStop(stop,
                TicketFixture.rows("container", ContainerEntity[].class)[0]);
        container.setBarcode("40000001");
        container.setState(ContainerState.CONTAINER_READY.value());
        tm.persistEntity(container);
        return ticket;
    }

    /** The ticket list jumps to the current ticket; its detail screen asks to finish it. */
    private void askToFinishTicket() {
        // The ticket list opens the current ticket's detail screen, taken here from its recorded
        // intent.
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class).setup().get();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        ServiceTicketDetailActivity detail = Robolectric.buildActivity(ServiceTicketDetailActivity.class, detailIntent).setup().get();
        // The yellow button asks whether to finish; idling lets the question dialog show.
        detail.getBtnYellow().performClick();
        ShadowLooper.idleMainLooper();
    }

    private void printerSetUp(String online) {
        tm.getParamValueHelper().setParamValueString(app.getString(R.string.pv_mobile_printer_address), ADDRESS);
        tm.getParamValueHelper().setParamValueString(app.getString(R.string.pv_mobile_printer_online), online);
    }

    private String pv(int key) {
        return tm.getParamValueHelper().getParamValueString(app.getString(key), null);
    }

    // ---- the print service as the system binds it, and the printer's socket

    private RealPrintService bindPrintService() {
        // setComponentNameAndServiceForBindService makes any bindService call for RealPrintService
        // receive this service's binder.
        RealPrintService service = Robolectric.setupService(RealPrintService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RealPrintService.class), service.onBind(null));
        return service;
    }

    /** The socket PrinterMaster opened, or null. */
    private static BluetoothSocket socket(RealPrintService service) throws Exception {
        // Follows mPrinterMaster, then bluetooth, to bluetoothSocket; it reads null until a
        // connection was opened.
        Object bluetooth = field(field(service, "mPrinterMaster"), "bluetooth");
        return (BluetoothSocket) field(bluetooth, "bluetoothSocket");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the exact runtime class, not its superclasses; a missing
        // field throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs the trigger and drains the socket until the "printout complete?" dialog shows. */
    private static byte[] printAndRead(RealPrintService service, Runnable trigger) throws Exception {
        // The dialog showing before the trigger is remembered so it is never taken as the end of
        // the print.
        Dialog before = ShadowDialog.getLatestDialog();
        trigger.run();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 300 rounds of 100 ms wait up to about 30 seconds before failing.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            BluetoothSocket socket = socket(service);
            if (socket != null) {
                // The sink is the read end of the socket's output stream; each available chunk is
                // read, and only the byte count read() returns is kept.
                PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
                for (int n = sink.available(); n > 0; n = sink.available()) {
                    byte[] b = new byte[n];
                    out.write(b, 0, sink.read(b));
                }
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // A new AlertDialog that is showing ends the print: the completion question or the
            // retry dialog.
            if (latest != before && latest instanceof AlertDialog && latest.isShowing()) {
                return out.toByteArray();
            }
            Thread.sleep(100);
        }
        // fail throws, so the null return is never reached.
        fail("the print did not finish");
        return null;
    }

    private static void clickLatest(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    private static void layout(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // A fixed 480 by 800 size gives the list room to create its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        // ISO-8859-1 turns each character from 0 to 255 into exactly one byte.
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String text(byte[] b) {
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    private static String spaces(int n) {
        // n NUL characters turned into spaces, so spaces(22) gives 22 spaces.
        return new String(new char[n]).replace('\0', ' ');
    }
}
