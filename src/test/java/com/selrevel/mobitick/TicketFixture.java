package com.selrevel.mobitick;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.adapter.ServiceTicketListAdapter;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The state after login: the tour, its tickets and the service tasks of the server stand-in's data
 * file, read with the app's own mapper and stored through its TourManager; the session guid set.
 */
final class TicketFixture {

    static final String TEAM = "8C2F4E6A-1B3D-4F5E-A7C9-2E4F6A8B0C12";
    static final String DATA = "stubs/standin/server/tour.json";

    private TicketFixture() {
    }

    static TourManager tourManager() {
        return ((App) RuntimeEnvironment.getApplication()).tourManager;
    }

    /** The server stand-in's data file. */
    static ObjectNode data() throws IOException {
        return (ObjectNode) new ObjectMapper().enable(JsonParser.Feature.ALLOW_COMMENTS).readTree(new File(DATA));
    }

    /** The rows of a table in the server stand-in's data file, read with the app's upper-case mapper. */
    static <T> T[] rows(String table, Class<T[]> type) throws IOException {
        return JsonUtils.getUpperCaseMapper(true).treeToValue(data().path("TABLES").get(table), type);
    }

    static TourManager afterLogin() throws IOException {
        TourManager tm = tourManager();
        tm.refreshEntities(rows("tourinstance", TourinstanceEntity[].class));
        tm.refreshEntities(rows("serviceticket", ServiceTicketEntity[].class));
        tm.refreshEntities(rows("servicetask", ServiceTaskEntity[].class));
        tm.setmSessionGuid(UUID.fromString(TEAM));
        return tm;
    }

    static ServiceTicketEntity ticket(String ticketno) {
        return tourManager().getEntity(ServiceTicketEntity.class, ServiceTicketEntityDao.Properties.Ticketno.eq(ticketno));
    }

    /** Stores the ticket in the given state, as earlier steps on the detail screen leave it. */
    static void setState(String ticketno, int state) {
        ServiceTicketEntity ticket = ticket(ticketno);
        ticket.setState(state);
        tourManager().refreshEntity(ticket);
    }

    /** A task row of the ticket, as the measure screen adds it. */
    static TicketTaskEntity task(String ticketno, String taskno, String memo) {
        ServiceTicketEntity ticket = ticket(ticketno);
        TicketTaskEntity task = new TicketTaskEntity();
        task.setTicketid(ticket.getId());
        task.setTicketguid(ticket.getTicketguid());
        task.setTaskno(taskno);
        task.setTaskmemo(memo);
        return tourManager().persistEntity(task);
    }

    /**
     * The device's /data/data/(package), where the database backup reads the database, linked to the
     * app's data folder (the data directory is target/android-data here, see pom.xml). Deleted by
     * the caller after the test.
     */
    static File linkDataFolder() throws IOException {
        File data = new File(Environment.getDataDirectory(), "data/" + RuntimeEnvironment.getApplication().getPackageName());
        data.getParentFile().mkdirs();
        Files.createSymbolicLink(data.toPath(), new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir).toPath());
        return data;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out on a tall screen, so that lists make their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The row of the list screen that shows the ticket, laid out. */
    static RecyclerView.ViewHolder row(ServiceTicketActivity list, String ticketno) {
        RecyclerView rv = list.findViewById(R.id.lvServiceTicketListView);
        layout(rv);
        ServiceTicketListAdapter adapter = (ServiceTicketListAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (ticketno.equals(((ServiceTicketEntity) adapter.getItemAt(i)).getTicketno())) {
                return rv.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /** The detail screen binds the print service: a bound local service hands its binder over. */
    static void bindPrintService() {
        RealPrintService service = Robolectric.setupService(RealPrintService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RealPrintService.class), service.onBind(null));
    }

    /** The list screen, a click on the ticket's row, and the detail screen it starts. */
    static ActivityController<ServiceTicketDetailActivity> openDetail(String ticketno) {
        bindPrintService();
        ServiceTicketActivity list = Robolectric.buildActivity(ServiceTicketActivity.class,
                new Intent().putExtra("prevent_hopping", true)).setup().get();
        row(list, ticketno).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ServiceTicketDetailActivity.class, next).setup();
    }
}
