package com.selrevel.mobitick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.AmountType;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.factory.ContainerListEntityFactory;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The state after login for the stop screens: the tour, drivers, staff, tickets, locks and
 * container types of the server stand-in's data file, read with the app's upper-case mapper and
 * stored through its TourManager; the team guid as session; staff 1 (Anna, PIN 1234) and 2 (Jonas,
 * PIN 2580) logged on.
 */
final class StopFixture {

    static final String TEAM = "8C2F4E6A-1B3D-4F5E-A7C9-2E4F6A8B0C12";
    /** Ticket ST-24001 at location 40001, which has two locks. */
    static final String TICKET = "ST-24001";
    static final String LOCATION = "40001";

    private StopFixture() {
    }

    static TourManager tourManager() {
        return ((App) RuntimeEnvironment.getApplication()).tourManager;
    }

    static TourManager afterLogin() throws IOException {
        TourManager tm = tourManager();
        JsonNode tables = new ObjectMapper().enable(JsonParser.Feature.ALLOW_COMMENTS)
                .readTree(new File("stubs/standin/server/tour.json")).path("TABLES");
        ObjectMapper mapper = JsonUtils.getUpperCaseMapper(true);
        tm.refreshEntities(mapper.treeToValue(tables.get("tourinstance"), TourinstanceEntity[].class));
        tm.refreshEntities(mapper.treeToValue(tables.get("driver"), DriverEntity[].class));
        tm.refreshEntities(mapper.treeToValue(tables.get("staff"), StaffEntity[].class));
        tm.refreshEntities(mapper.treeToValue(tables.get("serviceticket"), ServiceTicketEntity[].class));
        tm.refreshEntities(mapper.treeToValue(tables.get("customerlock"), LockEntity[].class));
        tm.refreshEntities(mapper.treeToValue(tables.get("container"), ContainerEntity[].class));
        tm.setmSessionGuid(UUID.fromString(TEAM));
        for (StaffEntity staff : tm.getStaff()) {
            if (staff.getDriverindex() < 3) {
                staff.setLogondate(new Date());
                tm.persistEntity(staff);
            }
        }
        return tm;
    }

    static ServiceTicketEntity ticket() {
        return tourManager().getEntity(ServiceTicketEntity.class, ServiceTicketEntityDao.Properties.Ticketno.eq(TICKET));
    }

    /** The ticket list screen and a click on the ticket's row, which makes it the current ticket. */
    static void openTicket() {
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class).setup().get();
        row(list.findViewById(R.id.lvServiceTicketListView), 0).performClick();
    }

    /** A container list row as the server's tour data brings it. */
    static ContainerListEntity container(String barcode, ContainerState state, String origin, String destination) {
        ContainerListEntity container = ContainerListEntityFactory.createDefaultContainerListEntity();
        container.setTeamguid(TEAM);
        container.setBarcode(barcode);
        container.setContainercode("STD");
        container.setContainername("Cassette");
        container.setAmounttype(AmountType.AT_BARCODEONLY.value());
        container.setSourcemode("SCAN");
        container.setServerversion(1);
        container.setState(state.value());
        container.setOriginno(origin);
        container.setDestinationno(destination);
        return tourManager().refreshEntity(container);
    }

    /** A list's row view, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A barcode as the scan service broadcasts it to ItkBaseScanActivity. */
    static void scan(String barcode) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.selrevel.device.scanservice")
                .putExtra("result", 0).putExtra("barcode", barcode));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
