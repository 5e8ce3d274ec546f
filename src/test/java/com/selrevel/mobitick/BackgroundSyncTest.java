/*
 * Runs the refresh and update work of background sync against the local StandinServer. The job
 * services are driven by hand, and results are checked in the database through TourManager. The
 * first test follows job scheduling at foreground start and at boot, a refresh that loads and
 * announces the tour, and an upload of a changed ticket, a container and a photo. It ends with a
 * second refresh that merges without announcing. The second test restarts the server with a
 * finished tour so that the next upload ends it. The third shows an in-progress ticket holding
 * back the upload, and a failed post leaving the row open.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Environment;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.factory.BlobdataEntityFactory;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.enumeration.TourState;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.api.model.TourInfoRequest;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.factory.ContainerListEntityFactory;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.service.RefreshJobService;
import com.selrevel.mobitick.service.RefreshService;
import com.selrevel.mobitick.service.UpdateJobService;
import com.selrevel.mobitick.service.UpdateService;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandinServer;

/** Background sync from the app's foreground start to the tour's end. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The scheduler whose pending jobs assertJobFor reads and cancelAll empties between the
     * foreground and boot checks.
     */
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);

    /**
     * Created before each test and deleted after it; the second test's tour-end backup reads the
     * database through this folder.
     */
    private File data;

    /** The device's data folder, where the tour end's backup reads the database. */
    @Before
    public void linkDataFolder() throws IOException {
        data = TicketFixture.linkDataFolder();
    }

    @After
    public void stopServer() {
        StandinServer.stop();
        data.delete();
    }

    @Test
    public void syncUploadsAndMerges() throws Exception {
        // the app coming to the foreground schedules both jobs; the boot receiver schedules them again.
        // Robolectric installs no manifest provider: start the one that runs ProcessLifecycleOwner
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Setting up the splash screen and idling the main looper brings the process to the
        // foreground, which is what schedules the two jobs checked next.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertJobFor(1, UpdateJobService.class);
        assertJobFor(3, RefreshJobService.class);
        // Emptying the scheduler first makes sure the jobs found after the boot broadcast were
        // scheduled by the boot receiver, not left over from the foreground start.
        scheduler.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertJobFor(1, UpdateJobService.class);
        assertJobFor(3, RefreshJobService.class);

        SyncFixture.login();
        TourManager tourManager = TicketFixture.tourManager();

        // refresh: the tour's tickets, locks and staff arrive and are announced
        startJob(RefreshJobService.class, RefreshService.JOB_ID, RefreshService.class);
        // startJob only proves the job service enqueued the refresh work; runWork is what actually
        // runs it.
        SyncFixture.runWork(RefreshService.class);
        List<ServiceTicketEntity> tickets = tourManager.getEntityList(ServiceTicketEntity.class);
        assertEquals(2, tickets.size());
        // The announced counter must equal every row that arrived: the two tickets plus all locks
        // plus all staff now in the database.
        int arrived = tickets.size() + tourManager.getEntityList(LockEntity.class).size()
                + tourManager.getEntityList(StaffEntity.class).size();
        Intent announced = lastBroadcast(RefreshService.NOTIFICATION);
        assertEquals(arrived, announced.getIntExtra(RefreshService.NEWITEMCOUNTER, 0));
        // get(0) takes the first posted notification to be the refresh's success notice.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.sync_successful), shown.extras.getString(Notification.EXTRA_TITLE));

        // a progressed ticket, a scanned container and a photo wait for upload
        Ticket ticket = new Ticket(tourManager);
        ticket.setTicket_ste(tickets.get(0));
        // updateTicket gets the new state first and the current one second, here OPEN to ACCEPTED.
        ticket.updateTicket(ServiceTicketState.ACCEPTED, ServiceTicketState.OPEN);
        ContainerListEntity container = ContainerListEntityFactory.createContainerListEntityForStop(ticket,
                tourManager.getEntityList(ContainerEntity.class).get(0));
        container.setBarcode("12345678");
        ticket.acception(container, null);
        BlobdataEntity photo = BlobdataEntityFactory.createBlobdataEntity(BlobdataContext.PHOTO.name(), tickets.get(0).getId());
        photo.setFilename("stop.jpg");
        photo.setBase64data("AAAA");
        tourManager.persistEntity(photo);
        // The three open rows are the changed ticket, the accepted container and the persisted
        // photo.
        assertEquals(3, (int) tourManager.getOpenSyncCount());

        startJob(UpdateJobService.class, UpdateService.JOB_ID, UpdateService.class);
        SyncFixture.runWork(UpdateService.class);
        // After the upload nothing is open and the stored ticket's local and server versions
        // match. The server itself, asked through serverTicket, must report ACCEPTED.
        assertEquals(0, (int) tourManager.getOpenSyncCount());
        ServiceTicketEntity stored = tourManager.getEntityList(ServiceTicketEntity.class).get(0);
        assertEquals(stored.getLocalversion(), stored.getServerversion());
        assertEquals(ServiceTicketState.ACCEPTED.value(), (int) serverTicket(tourManager, stored.getTicketguid()).getState());
        // the next refresh merges the server's rows into the local ones and announces nothing
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        SyncFixture.runWork(RefreshService.class);
        // Still two tickets: the server's rows were merged into the local ones, not added beside
        // them.
        assertEquals(2, tourManager.getEntityList(ServiceTicketEntity.class).size());
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
    }

    /**
     * The server finishes the tour after the team's login (the stand-in restarted on a data file
     * whose tour row is finished): the app's next upload of its tour row, changed by a ticket's
     * close, ends the tour, backs up the database and clears the tour's data.
     */
    @Test
    public void aTourTheServerFinishedEndsAtTheNextUpload() throws Exception {
        SyncFixture.login();
        TourManager tourManager = TicketFixture.tourManager();
        SyncFixture.runWork(RefreshService.class);
        assertEquals(2, tourManager.getEntityList(ServiceTicketEntity.class).size());
        RestConfig restConfig = tourManager.getmRestConfig();
        // The server restarts with the first tourinstance row's STATE set to TOUR_FINISHED, and
        // SyncFixture's post-login step then runs against it.
        SyncFixture.startServer(restConfig, tables -> ((ObjectNode) tables.get("tourinstance").get(0))
                .put("STATE", TourState.TOUR_FINISHED.value()));
        SyncFixture.postLogin(restConfig);
        // a ticket taken to its close: the tour row gets the mileage and waits for upload
        ServiceTicketState[] steps = {ServiceTicketState.OPEN, ServiceTicketState.ACCEPTED, ServiceTicketState.LIFTOFF,
                ServiceTicketState.ARRIVED, ServiceTicketState.PROCESSED, ServiceTicketState.FINISHED, ServiceTicketState.CLOSED};
        Ticket ticket = new Ticket(tourManager);
        ticket.setTicket_ste(tourManager.getEntityList(ServiceTicketEntity.class).get(0));
        // Each call moves the ticket from steps[i - 1] to steps[i], so it walks OPEN to CLOSED one
        // state at a time; starting at 1 keeps i - 1 in range.
        for (int i = 1; i < steps.length; i++) {
            ticket.updateTicket(steps[i], steps[i - 1], 104250);
        }

        // This upload sends the tour row the close changed. The update notice must follow, the
        // tickets and tourinstance rows must be gone, and the mobitour folder must hold exactly
        // one backup.
        SyncFixture.runWork(UpdateService.class);
        assertNotNull(lastBroadcast(UpdateService.NOTIFICATION));
        assertTrue(tourManager.getEntityList(ServiceTicketEntity.class).isEmpty());
        assertTrue(tourManager.getEntityList(TourinstanceEntity.class).isEmpty());
        String[] backups = new File(Environment.getExternalStorageDirectory(), "mobitour").list();
        assertEquals(1, backups.length);
    }

    @Test
    public void nothingIsSentWhileATicketIsInProgressAndAFailedPostStaysOpen() throws Exception {
        SyncFixture.login();
        TourManager tourManager = TicketFixture.tourManager();
        SyncFixture.runWork(RefreshService.class);
        ServiceTicketEntity ticket = tourManager.getEntityList(ServiceTicketEntity.class).get(0);
        // A PROCESSED ticket counts as in progress: the upload that follows sends nothing and
        // leaves one row open.
        ticket.setState(ServiceTicketState.PROCESSED.value());
        tourManager.persistEntity(ticket);
        SyncFixture.runWork(UpdateService.class);
        assertEquals(1, (int) tourManager.getOpenSyncCount());

        ticket = tourManager.getEntityList(ServiceTicketEntity.class).get(0);
        ticket.setState(ServiceTicketState.FINISHED.value());
        tourManager.persistEntity(ticket);
        // The ticket is now FINISHED, but the server is stopped before the upload, so the post
        // fails and the row must still count as open.
        StandinServer.stop();
        SyncFixture.runWork(UpdateService.class);
        assertEquals(1, (int) tourManager.getOpenSyncCount());
    }

    /**
     * Checks both that a job with this id is pending and that it runs the given service class; the
     * failure message names the missing id.
     */
    private void assertJobFor(int id, Class<?> service) {
        JobInfo job = scheduler.getPendingJob(id);
        assertNotNull("no job " + id, job);
        assertEquals(service.getName(), job.getService().getClassName());
    }

    /** The scheduler runs the job: it enqueues the service's work. */
    private void startJob(Class<? extends JobService> jobClass, int workId, Class<?> work) {
        // onStartJob is called with null parameters; the pending job under workId for the work
        // class is the sign that the work was enqueued.
        Robolectric.buildService(jobClass).create().get().onStartJob(null);
        assertJobFor(workId, work);
    }

    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Keeps the last broadcast with a matching action, so a later announcement of the same
            // action replaces an earlier one.
            found = action.equals(intent.getAction()) ? intent : found;
        }
        assertNotNull("no broadcast " + action, found);
        return found;
    }

    /**
     * Asks the server directly for the tour's tickets, sending the team guid as both session and
     * team guid. It returns the ticket with the given guid and throws an AssertionError when none
     * matches.
     */
    private ServiceTicketEntity serverTicket(TourManager tourManager, String guid) throws Exception {
        TourinstanceEntity tour = tourManager.getTourinstanceEntity();
        TourInfoRequest request = new TourInfoRequest();
        request.setSessionGuid(UUID.fromString(tour.getTeamguid()));
        request.setTeamGuid(UUID.fromString(tour.getTeamguid()));
        for (ServiceTicketEntity ticket : tourManager.getmRestConfig().getConfiguredRestTemplate().postForEntity(
                tourManager.getmRestConfig().get(R.string.serviceticket_lookup_path), request, ServiceTicketEntity[].class)) {
            if (ticket.getTicketguid().equals(guid)) {
                return ticket;
            }
        }
        throw new AssertionError("ticket not on the server");
    }
}
