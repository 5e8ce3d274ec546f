package com.selrevel.mobitick;

import static com.selrevel.mobitick.LoginTest.login;
import static com.selrevel.mobitick.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.fasterxml.jackson.databind.node.ObjectNode;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntity;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;

import java.time.Instant;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

/**
 * The master-data sync that the login runs (ItkSyncingDataManager.syncMasterData) against
 * what the device stored before.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    private static final String VAN_101 = "4B6D8F0A-2C4E-4A6B-8C0D-4E6F8A0B2C34";
    private static final String SEAL_BAG = "5C7E9A1C-3E5A-4C7E-9A1C-3E5A7C9E1A56";

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    private static Date at(String time) {
        return Date.from(Instant.parse("2025-06-01T" + time + ":00Z"));
    }

    @Test
    public void syncLoadsChangesDeletesInactiveAndReloadsUnlistedTables() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server has since retired the seal bag
        SyncFixture.startServer(main.restConfig, tables -> ((ObjectNode) tables.at("/container/1"))
                .put("ACTIVEFLAG", 0).put("LASTCHANGE", "2025-06-01T10:00:00.000Z"));
        // stored by an earlier sync
        TourManager tm = main.mTourManager;
        tm.refreshEntity(new VehicleEntity(VAN_101, "HH-OLD 1", "Van", 7, null, 0, 100000, at("08:00")));
        tm.refreshEntity(new ContainerEntity("00000000-0000-0000-0000-000000000000", "STD", "Cassette", "C01",
                "^[0-9]{8}$", "SCAN", 0, 0, at("08:00"), 1, 1));
        tm.refreshEntity(new ContainerEntity(SEAL_BAG, "SEAL", "Seal bag", "C02", "^S[0-9]{7}$", "SCAN", 3, 1,
                at("08:30"), 1, 2));
        tm.refreshEntity(new ReasoncodeEntity(null, 9L, 1, "Withdrawn reason", 1));

        login(main, "1001", "1234");
        waitFor(() -> tm.getTourinstanceEntity() != null && !tm.getEntityList(ServiceTaskEntity.class).isEmpty());

        // vehicles changed after the stored 08:00 only: van 102 added, van 101 left as stored
        assertEquals(2, tm.getEntityList(VehicleEntity.class).size());
        assertEquals("HH-OLD 1", tm.getSingleEntity(VehicleEntity.class,
                VehicleEntityDao.Properties.Vehicleguid.eq(VAN_101)).getVehicleno());
        // the inactive seal bag is deleted, the cassette kept
        assertNull(tm.getSingleEntity(ContainerEntity.class, ContainerEntityDao.Properties.Containerguid.eq(SEAL_BAG)));
        assertEquals(1, tm.getEntityList(ContainerEntity.class).size());
        // reason codes and service tasks carry no change date, so resync never lists them: reloaded whole
        assertEquals(3, tm.getEntityList(ReasoncodeEntity.class).size());
        assertNull(tm.getSingleEntity(ReasoncodeEntity.class, ReasoncodeEntityDao.Properties.Reasoncode.eq(9L)));
        assertEquals(4, tm.getEntityList(ServiceTaskEntity.class).size());
    }

    @Test
    public void failedReloadKeepsTheStoredTable() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server's reason codes do not parse: a code that is no number
        SyncFixture.startServer(main.restConfig, tables -> ((ObjectNode) tables.at("/reasoncode/0")).put("REASONCODE", "one"));
        TourManager tm = main.mTourManager;
        tm.refreshEntity(new ReasoncodeEntity(null, 9L, 1, "Withdrawn reason", 1));

        login(main, "1001", "1234");
        waitFor(() -> tm.getTourinstanceEntity() != null && !tm.getEntityList(ServiceTaskEntity.class).isEmpty());

        // the reload failed, so the stored reason code stays
        assertEquals(1, tm.getEntityList(ReasoncodeEntity.class).size());
    }
}
