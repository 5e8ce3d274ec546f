/*
 * Singleton bindings for the app's object graph: database settings and the DAO session, REST path
 * tables, reset data, session helpers, the TourManager and the ticket, print and scan objects.
 * Most providers take the single TourManager, which is built from the DAOs, the RestConfig and the
 * RestPathEntityRelation declared here. Context always resolves to the Application bound in the
 * component builder. PrintThread is the one unscoped object and reaches TourManager only through a
 * Provider, which defers its creation until TourManager asks for one.
 */
package com.selrevel.mobitick.di.module;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Pair;

import com.google.common.collect.ImmutableMap;
import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.PrinterMaster;
import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelationItem;
import com.selrevel.mobile.commons.data.api.model.LookupRequest;
import com.selrevel.mobile.commons.data.api.service.RestCommunicator;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.data.db.helper.DataBaseHelper;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.ContainerEntity;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.db.model.DaoMaster;
import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TimetableEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.helper.model.ResetAppData;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.printer.PrinterDataImpl;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.api.model.ServiceTicketUpdateRequest;
import com.selrevel.mobitick.data.api.model.TeamUpdateRequest;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;
import com.selrevel.mobitick.data.db.model.DeviceEntity;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntity;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.printer.PrintThread;
import com.selrevel.mobitick.printer.TourPrintoutCreator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * DaoModule's bindings join this module's, so the DAO parameters taken by provideTourManager are
 * resolved from the graph rather than built here.
 */
@Module(includes = { DaoModule.class })
public class ApplicationModule {

    @Provides
    @Singleton
    ItkLoggerHelper provideItkLoggerHelper(TourManager tourManager) {
        return new ItkLoggerHelper(tourManager);
    }

    @Provides
    @Singleton
    DataBaseInfo provideDataBaseInfo(Context context) {
        // Database name and version come from resources, so changing R.string.db_name or
        // R.integer.db_version changes what DataBaseHelper receives in provideBridgingDaoSession.
        DataBaseInfo dataBaseInfo = new DataBaseInfo();
        dataBaseInfo.setDbName(context.getString(R.string.db_name));
        dataBaseInfo.setDbVersion(context.getResources().getInteger(R.integer.db_version));

        return dataBaseInfo;
    }

    @Provides
    @Singleton
    RestConfig provideRestConfig(Context context) {
        // Entries are keyed by the resource id with the resolved path string as value, so callers
        // must look a path up with the same R.string constant used here.
        RestConfig restConfig = new RestConfig(context);

        // Only these seven paths go into RestConfig; the update and most lookup paths live in
        // RestPathEntityRelation instead, and three lookup paths (service ticket, service task,
        // lock) appear in both.
        restConfig.add(R.string.team_select_path                    , context.getString(R.string.team_select_path));
        restConfig.add(R.string.login_path                          , context.getString(R.string.login_path));
        restConfig.add(R.string.resync_path                         , context.getString(R.string.resync_path));
        restConfig.add(R.string.serviceticket_lookup_path           , context.getString(R.string.serviceticket_lookup_path));
        restConfig.add(R.string.servicetask_lookup_path             , context.getString(R.string.servicetask_lookup_path));
        restConfig.add(R.string.paramvalue_lookup_path              , context.getString(R.string.paramvalue_lookup_path));
        restConfig.add(R.string.lock_lookup_path                    , context.getString(R.string.lock_lookup_path));

        return restConfig;
    }

    @Provides
    @Singleton
    ResetAppData provideResetAppData(Context context) {
        // Holds four lists handed to both session helpers: tour data entity classes, shared
        // preference keys, param value defaults and master data entity classes.
        ResetAppData resetAppData = new ResetAppData();
        // Seven tour data entity classes; a new entity of this kind has to be added here to be
        // included in this list.
        resetAppData.setResetDatabaseEntities(new Class[] {
            TourinstanceEntity.class,
            StaffEntity.class,
            ServiceTicketEntity.class,
            TicketTaskEntity.class,
            ContainerListEntity.class,
            BlobdataEntity.class,
            LockEntity.class,
        });
        // One shared preference key, resolved from resources at provide time.
        resetAppData.setResetSharedPreferences(new String[] {
            context.getString(R.string.pref_current_service_ticket_item),
        });
        // Ten pairs of param value key and default string; all default to "0" except errand mode
        // and username format, which default to "1". The array is raw, so the pairs are not
        // type-checked.
        resetAppData.setResetParamValues(new Pair[]  {
                // User
                new Pair<>(context.getString(R.string.pv_receipt_no)                    , "0"),
                // User Settings
                new Pair<>(context.getString(R.string.pv_last_scan)                     , "0"),
                new Pair<>(context.getString(R.string.pv_motor_on)                      , "0"),
                // Status Settings
                new Pair<>(context.getString(R.string.pv_blocked)                       , "0"),
                // ItemMode Settings
                new Pair<>(context.getString(R.string.pv_errand_mode)                   , "1"),
                new Pair<>(context.getString(R.string.pv_waittime_mode)                 , "0"),
                // Message Settings
                new Pair<>(context.getString(R.string.pv_username_format)               , "1"),
                new Pair<>(context.getString(R.string.pv_pin_format)                    , "0"),
                // Settings
                new Pair<>(context.getString(R.string.pv_combined_receipt_on)           , "0"),
                new Pair<>(context.getString(R.string.pv_current_ticket)                , "0"),
        });
        // Six master data entity classes kept apart from the tour data list above; DeviceEntity
        // comes from this app's own model package while the others come from the commons library.
        resetAppData.setResetMasterDataEntities(new Class[] {
            ContainerEntity.class,
            DriverEntity.class,
            ReasoncodeEntity.class,
            TimetableEntity.class,
            VehicleEntity.class,

            DeviceEntity.class,
        });

        return resetAppData;
    }

    @Provides
    @Singleton
    ItkSessionHelper provideItkSessionHelper(Context context, TourManager tourManager, ResetAppData resetAppData) {
        return new ItkSessionHelper(context, tourManager, resetAppData);
    }

    @Provides
    @Singleton
    MobiSessionHelper provideMobiSessionHelper(Context context, TourManager tourManager, ResetAppData resetAppData) {
        return new MobiSessionHelper(context, tourManager, resetAppData);
    }

    @Provides
    @Singleton
    ItkRegistration provideItkRegistration(Context context, RestConfig restConfig, RestCommunicator restCommunicator, TourManager tourManager) {
        return new ItkRegistration(context, restConfig, restCommunicator, tourManager);
    }

    @Provides
    @Singleton
    RestPathEntityRelation provideRestPathEntityRelation(Context context) {
        // Fifteen entries: seven update or upload entries followed by eight lookup entries, each
        // giving entity class, path, request class, response class, response array class, an
        // optional map and two optional strings.
        RestPathEntityRelation pathEntityRelation = new RestPathEntityRelation();

        // Team and service ticket updates send dedicated request types; the other update entries
        // send the entity class itself as the request.
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                TourinstanceEntity.class,
                context.getString(R.string.team_update_path),
                TeamUpdateRequest.class,
                TourinstanceEntity.class,
                TourinstanceEntity[].class,
                null,
                null,
                null
            )
        );
        // ServiceTicketEntity, LockEntity, ContainerListEntity and StaffEntity each appear twice,
        // once for an update path and once for a lookup path, so the entity class alone does not
        // pick one entry.
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                ServiceTicketEntity.class,
                context.getString(R.string.serviceticket_update_path),
                ServiceTicketUpdateRequest.class,
                ServiceTicketEntity.class,
                ServiceTicketEntity[].class,
                null,
                null,
                null
            )
        );
        // The only entry with a map: the name of BlobdataContext.PHOTO is paired with
        // ServiceTicketEntity and its Id property.
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                BlobdataEntity.class,
                context.getString(R.string.blobdata_update_path),
                BlobdataEntity.class,
                BlobdataEntity.class,
                BlobdataEntity[].class,
                ImmutableMap.<String, Pair<Class<?>, org.greenrobot.greendao.Property>>builder()
                    .put(BlobdataContext.PHOTO.name(), Pair.create(ServiceTicketEntity.class, ServiceTicketEntityDao.Properties.Id))
                    .build(),
                null,
                null
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                LockEntity.class,
                context.getString(R.string.lock_update_path),
                LockEntity.class,
                LockEntity.class,
                LockEntity[].class,
                null,
                null,
                null
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                ContainerListEntity.class,
                context.getString(R.string.containerlist_update_path),
                ContainerListEntity.class,
                ContainerListEntity.class,
                ContainerListEntity[].class,
                null,
                null,
                null
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                TicketTaskEntity.class,
                context.getString(R.string.tickettask_upload_path),
                TicketTaskEntity.class,
                TicketTaskEntity.class,
                TicketTaskEntity[].class,
                null,
                null,
                null
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                StaffEntity.class,
                context.getString(R.string.staff_update_path),
                StaffEntity.class,
                StaffEntity.class,
                StaffEntity[].class,
                null,
                null,
                null
            )
        );

        // Lookup entries send LookupRequest; vehicle, reason code, container and service task set
        // the seventh argument to a type string.
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                VehicleEntity.class,
                context.getString(R.string.vehicle_lookup_path),
                LookupRequest.class,
                VehicleEntity.class,
                VehicleEntity[].class,
                null,
                "VEHICLE",
                null
            )
        );
        pathEntityRelation.add(
                new RestPathEntityRelationItem(
                ReasoncodeEntity.class,
                context.getString(R.string.reasoncode_lookup_path),
                LookupRequest.class,
                ReasoncodeEntity.class,
                ReasoncodeEntity[].class,
                null,
                "REASONCODE",
                null
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                ContainerEntity.class,
                context.getString(R.string.container_lookup_path),
                LookupRequest.class,
                ContainerEntity.class,
                ContainerEntity[].class,
                null,
                "CONTAINER",
                null
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                ServiceTaskEntity.class,
                context.getString(R.string.servicetask_lookup_path),
                LookupRequest.class,
                ServiceTaskEntity.class,
                ServiceTaskEntity[].class,
                null,
                "SERVICETASK",
                null
            )
        );
        // Service ticket, lock, container list and staff lookups leave the seventh argument null
        // and set the eighth instead.
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                ServiceTicketEntity.class,
                context.getString(R.string.serviceticket_lookup_path),
                LookupRequest.class,
                ServiceTicketEntity.class,
                ServiceTicketEntity[].class,
                null,
                null,
                "SERVICETICKET"
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                LockEntity.class,
                context.getString(R.string.lock_lookup_path),
                LookupRequest.class,
                LockEntity.class,
                LockEntity[].class,
                null,
                null,
                "CUSTOMERLOCK"
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                ContainerListEntity.class,
                context.getString(R.string.containerlist_lookup_path),
                LookupRequest.class,
                ContainerListEntity.class,
                ContainerListEntity[].class,
                null,
                null,
                "CONTAINERLIST"
            )
        );
        pathEntityRelation.add(
            new RestPathEntityRelationItem(
                StaffEntity.class,
                context.getString(R.string.staff_select_path),
                LookupRequest.class,
                StaffEntity.class,
                StaffEntity[].class,
                null,
                null,
                "STAFF"
            )
        );

        return pathEntityRelation;
    }

    @Provides
    @Singleton
    BridgingDaoSession provideBridgingDaoSession(Context context, DataBaseInfo dataBaseInfo) {
        // Every call builds a new helper and opens the database again; only the singleton scope
        // keeps this to one session per component.
        BridgingDaoSession bridgingDaoSession = new BridgingDaoSession();

        DataBaseHelper databaseHelper = new DataBaseHelper(context, dataBaseInfo);

        // Create db if not exists
        try {
            databaseHelper.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One writable SQLiteDatabase backs both DAO sessions below, so the commons and app tables
        // are reached through the same connection.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        // Create daoMaster
        bridgingDaoSession.setCommonsDaoSession(new DaoMaster(db).newSession());
        // Fully qualified because the imported DaoMaster is the commons one; this is the app's own
        // DaoMaster for its own entity DAOs.
        bridgingDaoSession.setAppDaoSession(new com.selrevel.mobitick.data.db.model.DaoMaster(db).newSession());

        return bridgingDaoSession;
    }

    @Provides
    @Singleton
    TourManager provideTourManager(
            Context context,
            RestConfig restConfig,
            RestPathEntityRelation restPathEntityRelation,
            DriverEntityDao driverEntityDao,
            StaffEntityDao staffEntityDao,
            TourinstanceEntityDao tourinstanceEntityDao,
            VehicleEntityDao vehicleEntityDao,
            ParamValueEntityDao paramValueEntityDao,
            ReasoncodeEntityDao reasoncodeEntityDao,
            ContainerEntityDao containerEntityDao,
            CustomerKeyEntityDao customerKeyEntityDao,
            LockEntityDao lockEntityDao,
            ServiceTicketEntityDao serviceTicketEntityDao,
            ServiceTaskEntityDao serviceTaskEntityDao,
            ContainerListEntityDao containerListEntityDao,
            BlobdataEntityDao blobdataEntityDao,
            TicketTaskEntityDao ticketTaskEntityDao,
            DeviceEntityDao deviceEntityDao,
            Provider<PrintThread> printThreadProvider
    ) {
        // Arguments follow TourManager's constructor order, which differs from the parameter list
        // above, so keep them matched to the constructor when adding a DAO.
        return new TourManager(
                context,
                restConfig,
                restPathEntityRelation,
                containerEntityDao,
                driverEntityDao,
                staffEntityDao,
                tourinstanceEntityDao,
                vehicleEntityDao,
                paramValueEntityDao,
                reasoncodeEntityDao,
                customerKeyEntityDao,
                lockEntityDao,
                containerListEntityDao,
                serviceTicketEntityDao,
                serviceTaskEntityDao,
                blobdataEntityDao,
                ticketTaskEntityDao,
                deviceEntityDao,
                printThreadProvider
        );
    }

    @Provides
    @Singleton
    RestCommunicator provideRestCommunicator(Context context) {
        return new RestCommunicator(context);
    }

    @Provides
    @Singleton
    ScannerMaster provideScannerMaster() {
        return new ScannerMaster();
    }

    @Provides
    @Singleton
    Ticket provideTicket(TourManager tourManager) {
        // Singleton, so the Ticket here is the same object later returned as LogicAccessConnector.
        return new Ticket(tourManager);
    }

    @Provides
    @Singleton
    PrinterMaster providePrinterMaster() {
        return new PrinterMaster();
    }

    @Provides
    @Singleton
    PrinterData providePrinterData(TourManager tourManager) {
        // Callers asking for PrinterData receive the commons PrinterDataImpl, reading from the
        // shared TourManager.
        return new PrinterDataImpl(tourManager);
    }

    @Provides
    @Singleton
    TourPrintoutCreator provideTourPrintoutCreator(TourManager tourManager, Ticket ticket) {
        return new TourPrintoutCreator(tourManager, ticket);
    }

    // Unscoped, so each request yields a new PrintThread, while its TourManager and
    // TourPrintoutCreator stay the shared singletons.
    @Provides
    PrintThread providePrintThread(Context context, TourManager tourManager, TourPrintoutCreator tourPrintoutCreator) {
        return new PrintThread(context, tourManager, tourPrintoutCreator);
    }

    @Provides
    @Singleton
    Context provideContext(Application application) {
        // The Application, not an Activity, serves as Context, so singletons holding it are not
        // tied to any screen's lifecycle.
        return application;
    }

    @Provides
    LogicAccessConnector provideLogicAccessConnector(Ticket ticket) {
        return ticket;
    }
}
