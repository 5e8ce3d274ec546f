/*
 * Binds each DAO type to the DAO held by a BridgingDaoSession, so injected code receives DAOs
 * without handling sessions itself. Every provider takes the same BridgingDaoSession and reads one
 * of its two sessions. getCommonsDaoSession serves the shared commons entities: driver, staff,
 * tour instance, vehicle, container, lock, param value and blob data. getAppDaoSession serves this
 * app's entities: reason code, container list, customer key, service ticket, service task, ticket
 * task and device. Each method is marked singleton, so within its component the DAO is looked up
 * once and then reused.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds no state, and each method depends only on its argument, so it makes no difference which
 * module instance the framework calls.
 */
@dagger.Module
public class DaoModule {
    //Mobile Commons DAOs
    @Provides
    @Singleton
    DriverEntityDao provideDriverEntityDao(BridgingDaoSession bridgingDaoSession) {
        // The DAO type's package decides the session: types imported from the commons model
        // package come from the commons session, and this app's own model types come from the app
        // session.
        return bridgingDaoSession.getCommonsDaoSession().getDriverEntityDao();
    }

    @Provides
    @Singleton
    StaffEntityDao provideStaffEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getCommonsDaoSession().getStaffEntityDao();
    }

    @Provides
    @Singleton
    TourinstanceEntityDao provideTourinstanceEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getCommonsDaoSession().getTourinstanceEntityDao();
    }

    @Provides
    @Singleton
    VehicleEntityDao provideVehicleEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getCommonsDaoSession().getVehicleEntityDao();
    }

    @Provides
    @Singleton
    ReasoncodeEntityDao provideReasoncodeEntityDao(BridgingDaoSession bridgingDaoSession) {
        // Although it is listed under the commons heading, this provider reads the app session,
        // which matches ReasoncodeEntityDao's app model package.
        return bridgingDaoSession.getAppDaoSession().getReasoncodeEntityDao();
    }

    @Provides
    @Singleton
    ContainerEntityDao provideContainerEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getCommonsDaoSession().getContainerEntityDao();
    }

    @Provides
    @Singleton
    ContainerListEntityDao provideContainerListEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getAppDaoSession().getContainerListEntityDao();
    }

    @Provides
    @Singleton
    CustomerKeyEntityDao provideCustomerKeyEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getAppDaoSession().getCustomerKeyEntityDao();
    }

    @Provides
    @Singleton
    LockEntityDao provideLockEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getCommonsDaoSession().getLockEntityDao();
    }

    @Provides
    @Singleton
    ServiceTicketEntityDao provideServiceTicketEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getAppDaoSession().getServiceTicketEntityDao();
    }

    @Provides
    @Singleton
    ServiceTaskEntityDao provideServiceTaskEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getAppDaoSession().getServiceTaskEntityDao();
    }

    @Provides
    @Singleton
    TicketTaskEntityDao provideTicketTaskEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getAppDaoSession().getTicketTaskEntityDao();
    }

    @Provides
    @Singleton
    DeviceEntityDao provideDeviceEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getAppDaoSession().getDeviceEntityDao();
    }

    @Provides
    @Singleton
    ParamValueEntityDao provideParamValueEntityDao(BridgingDaoSession bridgingDaoSession) {
        // Param values and blob data come from the commons session even though they are declared
        // after the app-session providers, because binding is by return type and method order has
        // no effect.
        return bridgingDaoSession.getCommonsDaoSession().getParamValueEntityDao();
    }

    @Provides
    @Singleton
    BlobdataEntityDao provideBlobdataEntityDao(BridgingDaoSession bridgingDaoSession) {
        return bridgingDaoSession.getCommonsDaoSession().getBlobdataEntityDao();
    }
}
