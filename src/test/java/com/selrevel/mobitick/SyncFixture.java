package com.selrevel.mobitick;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableMap;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.api.model.LoginResponse;
import com.selrevel.mobitick.data.api.model.TeamSelectResponse;
import com.selrevel.mobitick.data.api.model.factory.RequestFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import standin.server.StandinServer;

/** Shared setup: the server stand-in on a free port and the state after a driver's login. */
final class SyncFixture {

    private SyncFixture() {
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Points the app's RestConfig at the stand-in, as the registration payload would. */
    static void pointAt(RestConfig restConfig, int port) {
        restConfig.setBaseURI("http://127.0.0.1:" + port + "/");
        restConfig.setCredentials("bW9iaXRpY2s6c3RhbmRpbg==");
    }

    /** Starts the stand-in on a free port and points the app's RestConfig at it. */
    static void startServer(RestConfig restConfig) throws IOException {
        int port = freePort();
        StandinServer.start(port);
        pointAt(restConfig, port);
    }

    /** As startServer, on a data file made from the stand-in's with the given change to its tables. */
    static void startServer(RestConfig restConfig, Consumer<ObjectNode> changeTables) throws IOException {
        ObjectNode data = TicketFixture.data();
        changeTables.accept((ObjectNode) data.get("TABLES"));
        File file = File.createTempFile("tour", ".json");
        file.deleteOnExit();
        new ObjectMapper().writeValue(file, data);
        System.setProperty("standin.data", file.getPath());
        try {
            startServer(restConfig);
        } finally {
            System.clearProperty("standin.data");
        }
    }

    /**
     * Starts the stand-in, points the app's RestConfig at it, logs driver 1001 in at the login path
     * (the session guid goes to TourManager), stores the team select's tour and syncs the master data,
     * as after login.
     */
    static LoginResponse login() throws Exception {
        TourManager tourManager = TicketFixture.tourManager();
        RestConfig restConfig = tourManager.getmRestConfig();
        startServer(restConfig);
        LoginResponse login = postLogin(restConfig);
        tourManager.setmSessionGuid(login.getSessionGuid());
        TeamSelectResponse team = restConfig.getConfiguredRestTemplate().postForEntity(restConfig.get(R.string.team_select_path),
                RequestFactory.createTeamSelectRequest(login), TeamSelectResponse[].class)[0];
        tourManager.persistEntity(team);
        tourManager.syncMasterData();
        return login;
    }

    /** Driver 1001's login at the stand-in, which opens the session of the driver's team. */
    static LoginResponse postLogin(RestConfig restConfig) throws IOException {
        return restConfig.getConfiguredRestTemplate().postForEntity(restConfig.get(R.string.login_path),
                ImmutableMap.of("USERNAME", "1001", "PIN", "1234"), LoginResponse[].class)[0];
    }

    /** Runs the enqueued work of a JobIntentService as its worker thread does: created, then onHandleWork. */
    static void runWork(Class<? extends JobIntentService> serviceClass) throws Exception {
        ServiceController<? extends JobIntentService> controller = Robolectric.buildService(serviceClass).create();
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(controller.get(), new Intent(controller.get(), serviceClass));
        controller.destroy();
    }
}
