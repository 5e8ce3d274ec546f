package com.selrevel.mobitick;

import static com.selrevel.mobitick.TicketFixture.TEAM;
import static com.selrevel.mobitick.TicketFixture.idle;
import static com.selrevel.mobitick.TicketFixture.layout;
import static com.selrevel.mobitick.TicketFixture.rows;
import static com.selrevel.mobitick.TicketFixture.tourManager;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.enumeration.AmountType;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.factory.ContainerListEntityFactory;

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

    /** Ticket ST-24001 at location 40001, which has two locks. */
    static final String TICKET = "ST-24001";
    static final String LOCATION = "40001";

    private StopFixture() {
    }

    static TourManager afterLogin() throws IOException {
        TourManager tm = tourManager();
        tm.refreshEntities(rows("tourinstance", TourinstanceEntity[].class));
        tm.refreshEntities(rows("driver", DriverEntity[].class));
        tm.refreshEntities(rows("staff", StaffEntity[].class));
        tm.refreshEntities(rows("serviceticket", ServiceTicketEntity[].class));
        tm.refreshEntities(rows("customerlock", LockEntity[].class));
        tm.refreshEntities(rows("container", ContainerEntity[].class));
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
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A barcode as the scan service broadcasts it to ItkBaseScanActivity. */
    static void scan(String barcode) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.selrevel.device.scanservice")
                .putExtra("result", 0).putExtra("barcode", barcode));
        idle();
    }
}
