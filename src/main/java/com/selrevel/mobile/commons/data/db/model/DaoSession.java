/*
 * Builds one session over a database: for each of the eleven entity DAOs it copies the shared
 * DaoConfig from the supplied map, gives the copy an identity scope of the requested type,
 * constructs the DAO with that copy and this session, and registers it under its entity class. The
 * config copies are the state the session owns; clear() empties their identity scopes, and the
 * getters hand out the same DAO instances for the session's lifetime. Because each DAO receives
 * this session, the entities it attaches can reach other DAOs through it.
 */
package com.selrevel.mobile.commons.data.db.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the constructor's map; each one carries this
     * session's own identity scope for its table, so sessions built from the same map keep
     * separate caches.
     */
    private final DaoConfig blobdataEntityDaoConfig;
    private final DaoConfig containerEntityDaoConfig;
    private final DaoConfig deletedEntityDaoConfig;
    private final DaoConfig driverEntityDaoConfig;
    private final DaoConfig lockEntityDaoConfig;
    private final DaoConfig paramValueEntityDaoConfig;
    private final DaoConfig reasoncodeEntityDaoConfig;
    private final DaoConfig staffEntityDaoConfig;
    private final DaoConfig timetableEntityDaoConfig;
    private final DaoConfig tourinstanceEntityDaoConfig;
    private final DaoConfig vehicleEntityDaoConfig;

    /**
     * Built once in the constructor and never replaced; the getters return these exact instances.
     */
    private final BlobdataEntityDao blobdataEntityDao;
    private final ContainerEntityDao containerEntityDao;
    private final DeletedEntityDao deletedEntityDao;
    private final DriverEntityDao driverEntityDao;
    private final LockEntityDao lockEntityDao;
    private final ParamValueEntityDao paramValueEntityDao;
    private final ReasoncodeEntityDao reasoncodeEntityDao;
    private final StaffEntityDao staffEntityDao;
    private final TimetableEntityDao timetableEntityDao;
    private final TourinstanceEntityDao tourinstanceEntityDao;
    private final VehicleEntityDao vehicleEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the eleven DAO classes, because a missing key
     * makes get return null and the clone call throw a NullPointerException before the session
     * exists; type applies one kind of identity scope to every table alike, for example None turns
     * the caching off for all of them.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched so further sessions can be built from it;
        // initIdentityScope is then applied to the copy only.
        blobdataEntityDaoConfig = daoConfigMap.get(BlobdataEntityDao.class).clone();
        blobdataEntityDaoConfig.initIdentityScope(type);

        containerEntityDaoConfig = daoConfigMap.get(ContainerEntityDao.class).clone();
        containerEntityDaoConfig.initIdentityScope(type);

        deletedEntityDaoConfig = daoConfigMap.get(DeletedEntityDao.class).clone();
        deletedEntityDaoConfig.initIdentityScope(type);

        driverEntityDaoConfig = daoConfigMap.get(DriverEntityDao.class).clone();
        driverEntityDaoConfig.initIdentityScope(type);

        lockEntityDaoConfig = daoConfigMap.get(LockEntityDao.class).clone();
        lockEntityDaoConfig.initIdentityScope(type);

        paramValueEntityDaoConfig = daoConfigMap.get(ParamValueEntityDao.class).clone();
        paramValueEntityDaoConfig.initIdentityScope(type);

        reasoncodeEntityDaoConfig = daoConfigMap.get(ReasoncodeEntityDao.class).clone();
        reasoncodeEntityDaoConfig.initIdentityScope(type);

        staffEntityDaoConfig = daoConfigMap.get(StaffEntityDao.class).clone();
        staffEntityDaoConfig.initIdentityScope(type);

        timetableEntityDaoConfig = daoConfigMap.get(TimetableEntityDao.class).clone();
        timetableEntityDaoConfig.initIdentityScope(type);

        tourinstanceEntityDaoConfig = daoConfigMap.get(TourinstanceEntityDao.class).clone();
        tourinstanceEntityDaoConfig.initIdentityScope(type);

        vehicleEntityDaoConfig = daoConfigMap.get(VehicleEntityDao.class).clone();
        vehicleEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config copy is ready, and each gets this session so
        // the entities it attaches can be handed the session.
        blobdataEntityDao = new BlobdataEntityDao(blobdataEntityDaoConfig, this);
        containerEntityDao = new ContainerEntityDao(containerEntityDaoConfig, this);
        deletedEntityDao = new DeletedEntityDao(deletedEntityDaoConfig, this);
        driverEntityDao = new DriverEntityDao(driverEntityDaoConfig, this);
        lockEntityDao = new LockEntityDao(lockEntityDaoConfig, this);
        paramValueEntityDao = new ParamValueEntityDao(paramValueEntityDaoConfig, this);
        reasoncodeEntityDao = new ReasoncodeEntityDao(reasoncodeEntityDaoConfig, this);
        staffEntityDao = new StaffEntityDao(staffEntityDaoConfig, this);
        timetableEntityDao = new TimetableEntityDao(timetableEntityDaoConfig, this);
        tourinstanceEntityDao = new TourinstanceEntityDao(tourinstanceEntityDaoConfig, this);
        vehicleEntityDao = new VehicleEntityDao(vehicleEntityDaoConfig, this);

        // Mapping each entity class to its DAO lets the inherited session-level operations that
        // take an entity, such as insert or delete, find the right DAO from the entity's class.
        registerDao(BlobdataEntity.class, blobdataEntityDao);
        registerDao(ContainerEntity.class, containerEntityDao);
        registerDao(DeletedEntity.class, deletedEntityDao);
        registerDao(DriverEntity.class, driverEntityDao);
        registerDao(LockEntity.class, lockEntityDao);
        registerDao(ParamValueEntity.class, paramValueEntityDao);
        registerDao(ReasoncodeEntity.class, reasoncodeEntityDao);
        registerDao(StaffEntity.class, staffEntityDao);
        registerDao(TimetableEntity.class, timetableEntityDao);
        registerDao(TourinstanceEntity.class, tourinstanceEntityDao);
        registerDao(VehicleEntity.class, vehicleEntityDao);
    }
    
    /**
     * Empties each table's identity scope, so later lookups build fresh objects from the database
     * instead of returning cached ones; objects callers already hold keep their field values but
     * are no longer returned from the cache.
     */
    public void clear() {
        blobdataEntityDaoConfig.clearIdentityScope();
        containerEntityDaoConfig.clearIdentityScope();
        deletedEntityDaoConfig.clearIdentityScope();
        driverEntityDaoConfig.clearIdentityScope();
        lockEntityDaoConfig.clearIdentityScope();
        paramValueEntityDaoConfig.clearIdentityScope();
        reasoncodeEntityDaoConfig.clearIdentityScope();
        staffEntityDaoConfig.clearIdentityScope();
        timetableEntityDaoConfig.clearIdentityScope();
        tourinstanceEntityDaoConfig.clearIdentityScope();
        vehicleEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls yield the
     * same instance.
     */
    public BlobdataEntityDao getBlobdataEntityDao() {
        return blobdataEntityDao;
    }

    public ContainerEntityDao getContainerEntityDao() {
        return containerEntityDao;
    }

    public DeletedEntityDao getDeletedEntityDao() {
        return deletedEntityDao;
    }

    public DriverEntityDao getDriverEntityDao() {
        return driverEntityDao;
    }

    public LockEntityDao getLockEntityDao() {
        return lockEntityDao;
    }

    public ParamValueEntityDao getParamValueEntityDao() {
        return paramValueEntityDao;
    }

    public ReasoncodeEntityDao getReasoncodeEntityDao() {
        return reasoncodeEntityDao;
    }

    public StaffEntityDao getStaffEntityDao() {
        return staffEntityDao;
    }

    public TimetableEntityDao getTimetableEntityDao() {
        return timetableEntityDao;
    }

    public TourinstanceEntityDao getTourinstanceEntityDao() {
        return tourinstanceEntityDao;
    }

    public VehicleEntityDao getVehicleEntityDao() {
        return vehicleEntityDao;
    }

}
