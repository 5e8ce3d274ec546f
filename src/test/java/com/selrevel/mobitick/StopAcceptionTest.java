/*
 * Drives stop acception for the ticket opened in setUp. It covers choosing a container type, scans
 * answered through numeric dialogs, removing a row, changing a seal on a separate screen, and
 * deleting photos. Each check reads the stored rows back through the TourManager from
 * StopFixture.afterLogin. Scans go through StopFixture.scan, and amounts are entered in the latest
 * dialog and confirmed, with the looper idled after each step.
 */
package com.selrevel.mobitick;

import static com.selrevel.mobitick.TicketFixture.idle;
import static com.selrevel.mobitick.StopFixture.row;
import static com.selrevel.mobitick.StopFixture.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.enumeration.AmountType;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobitick.activity.ChangeSealActivity;
import com.selrevel.mobitick.activity.StopAcceptionActivity;
import com.selrevel.mobitick.activity.StopAcceptionPicturesActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Stop acception of the current ticket: container type, scans, removal, seal change, photos. */
@RunWith(RobolectricTestRunner.class)
public class StopAcceptionTest {

    private TourManager tm;

    @Before
    public void setUp() throws Exception {
        tm = StopFixture.afterLogin();
        StopFixture.openTicket();
    }

    /**
     * Whichever dialog was shown last; enter relies on the amount or quantity prompt being that
     * dialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void enter(String value) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.numericinput)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private ContainerListEntity stored(String barcode) {
        // Returns null when no row has the barcode, which the removal checks rely on.
        return tm.getSingleEntity(ContainerListEntity.class, ContainerListEntityDao.Properties.Barcode.eq(barcode));
    }

    @Test
    public void acceptsScansRemovesOneChangesSealAndDeletesPhoto() {
        // The ATM container is stored before the screen is built, so it is already listed and
        // counted.
        ContainerListEntity atm = StopFixture.container("A0000001", ContainerState.CONTAINER_ATM, StopFixture.LOCATION, "40009");
        ActivityController<StopAcceptionActivity> screen = Robolectric.buildActivity(StopAcceptionActivity.class).setup();
        StopAcceptionActivity stop = screen.get();
        TextView type = stop.findViewById(R.id.tvContainer);
        assertEquals("Cassette", type.getText().toString());

        // choose the container type that asks for an amount
        type.performClick();
        idle();
        // Position 1 of the type list is the type that asks for an amount, shown afterwards as
        // "Seal bag".
        dialog().getListView().performItemClick(null, 1, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Seal bag", type.getText().toString());

        scan("S1234567");
        // The comma is the decimal mark and the amount is stored in cents: "12,50" gives 1250.
        enter("12,50");
        ContainerListEntity accepted = stored("S1234567");
        ServiceTicketEntity ticket = StopFixture.ticket();
        assertEquals(ContainerState.CONTAINER_READY.value(), (int) accepted.getState());
        assertEquals(1250, (int) accepted.getAmount());
        assertEquals("Seal bag", accepted.getContainername());
        assertEquals(ticket.getId(), accepted.getDepositin());
        assertEquals(StopFixture.LOCATION, accepted.getOriginno());
        // Two counted: the new scan and the ATM container.
        assertEquals("2", ((TextView) stop.findViewById(R.id.tvAcceptedCount)).getText().toString());

        // rows by state: the READY scan, then the ATM container; remove the scan
        RecyclerView list = stop.findViewById(R.id.lvScanItem);
        // Rows are ordered by state, so row 0 is the READY scan; after its removal, row 0 is the
        // ATM container.
        row(list, 0).findViewById(R.id.btDelete).performClick();
        assertEquals(null, stored("S1234567"));
        assertEquals("1", ((TextView) stop.findViewById(R.id.tvAcceptedCount)).getText().toString());

        // change the ATM container's seal
        row(list, 0).findViewById(R.id.btSwap).performClick();
        Intent next = shadowOf(stop).getNextStartedActivity();
        // The stop screen is paused while the seal screen runs, and resumed afterwards, so the
        // list reloads and row 0 shows the new barcode.
        screen.pause();
        assertEquals(atm.getProtocolguid(), next.getStringExtra("PROTOCOLGUID"));
        ChangeSealActivity seal = Robolectric.buildActivity(ChangeSealActivity.class, next).setup().get();
        assertEquals("A0000001", ((TextView) seal.findViewById(R.id.tvChangeSealOldCode)).getText().toString());
        scan("S7654321");
        ContainerListEntity changed = tm.getSingleEntity(ContainerListEntity.class,
                ContainerListEntityDao.Properties.Protocolguid.eq(atm.getProtocolguid()));
        assertEquals("S7654321", changed.getBarcode());
        // Changing the seal sets the state to AVIS and the order guid to the ticket's guid, not
        // just the barcode.
        assertEquals(ContainerState.CONTAINER_AVIS.value(), (int) changed.getState());
        assertEquals(ticket.getTicketguid(), changed.getOrderguid());
        assertTrue(seal.isFinishing());
        screen.resume();
        assertEquals("S7654321", ((TextView) row(list, 0).findViewById(R.id.itk_item_title)).getText().toString());

        // the stop's photos: two listed, one deleted
        for (String name : new String[]{"front.png", "back.png"}) {
            // Both photos reference the ticket id in the PHOTO context, which the pictures screen
            // lists for this stop.
            BlobdataEntity photo = new BlobdataEntity();
            photo.setReferenceid(ticket.getId());
            photo.setContext(BlobdataContext.PHOTO.name());
            photo.setFilename(name);
            photo.setBase64data("data:image/png;base64,AAAA");
            tm.persistEntity(photo);
        }
        StopAcceptionPicturesActivity pictures = Robolectric.buildActivity(StopAcceptionPicturesActivity.class).setup().get();
        GridView grid = pictures.findViewById(R.id.lvBlobdataGridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 is front.png, as the remaining back.png confirms; the adapter count drops to
        // 1 without rebuilding the screen.
        grid.getAdapter().getView(0, null, grid).findViewWithTag("btDelete").performClick();
        List<BlobdataEntity> left = tm.getBlobByReference(ticket.getId(), BlobdataContext.PHOTO.name());
        assertEquals(1, left.size());
        assertEquals("back.png", left.get(0).getFilename());
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** A type with amount and quantity asks for both before the scan is stored. */
    @Test
    public void amountAndQuantityAreBothAsked() {
        openWithCassette(AmountType.AT_QUANTITYAMOUNT);

        scan("12345678");
        // The amount is asked first, and no row exists until the quantity is also entered. "2"
        // becomes 200 cents and "3" the quantity.
        enter("2");
        assertEquals(null, stored("12345678"));
        enter("3");
        ContainerListEntity accepted = stored("12345678");
        assertEquals(200, (int) accepted.getAmount());
        assertEquals(3, (int) accepted.getQuantity());
    }

    /** An amount with cents is stored to the cent. */
    @Test
    public void anAmountIsStoredToTheCent() {
        openWithCassette(AmountType.AT_AMOUNTONLY);

        scan("12345678");
        // "0,29" gives 29 cents.
        enter("0,29");
        assertEquals(29, (int) stored("12345678").getAmount());
    }

    /** The stop acception, opened with the Cassette type's amount type set. */
    private void openWithCassette(AmountType amountType) {
        // The Cassette type is changed before the screen is built, so setup reads the new amount
        // type. The built screen is not kept, because scans and entries go through
        // StopFixture.scan and the latest dialog.
        ContainerEntity cassette = tm.getSingleEntity(ContainerEntity.class,
                ContainerEntityDao.Properties.Containername.eq("Cassette"));
        cassette.setAmounttype(amountType.value());
        tm.refreshEntity(cassette);
        Robolectric.buildActivity(StopAcceptionActivity.class).setup();
    }
}
