/*
 * Builds one DAO for each of seven entity types on a shared Database and registers each DAO under
 * its entity class. For each type, the constructor clones the DaoConfig from the passed map and
 * gives the clone an identity scope of the requested type. It then builds a DAO from that config
 * and this session and registers it. clear empties those same scopes, and the getters return the
 * DAOs created once in the constructor.
 */
package com.selrevel.mobitick.data.db.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final ContainerListEntityDao containerListEntityDao;
    private final CustomerKeyEntityDao customerKeyEntityDao;
    private final DeviceEntityDao deviceEntityDao;
    private final ReasoncodeEntityDao reasoncodeEntityDao;
    private final ServiceTaskEntityDao serviceTaskEntityDao;
    private final ServiceTicketEntityDao serviceTicketEntityDao;
    private final TicketTaskEntityDao ticketTaskEntityDao;

    /**
     * Each config is this session's own clone and holds the identity scope its DAO caches entities
     * in. clear works on these configs.
     */
    private final DaoConfig containerListEntityDaoConfig;
    private final DaoConfig customerKeyEntityDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig reasoncodeEntityDaoConfig;
    private final DaoConfig serviceTaskEntityDaoConfig;
    private final DaoConfig serviceTicketEntityDaoConfig;
    private final DaoConfig ticketTaskEntityDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must have an entry for each of the seven DAO classes; a missing entry makes get
        // return null, and the clone call then throws NullPointerException. Cloning keeps the
        // identity scope set up on the next line on this session's config rather than on the
        // shared map entry.
        containerListEntityDaoConfig = daoConfigMap.get(ContainerListEntityDao.class).clone();
        containerListEntityDaoConfig.initIdentityScope(type);

        customerKeyEntityDaoConfig = daoConfigMap.get(CustomerKeyEntityDao.class).clone();
        customerKeyEntityDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        reasoncodeEntityDaoConfig = daoConfigMap.get(ReasoncodeEntityDao.class).clone();
        reasoncodeEntityDaoConfig.initIdentityScope(type);

        serviceTaskEntityDaoConfig = daoConfigMap.get(ServiceTaskEntityDao.class).clone();
        serviceTaskEntityDaoConfig.initIdentityScope(type);

        serviceTicketEntityDaoConfig = daoConfigMap.get(ServiceTicketEntityDao.class).clone();
        serviceTicketEntityDaoConfig.initIdentityScope(type);

        ticketTaskEntityDaoConfig = daoConfigMap.get(TicketTaskEntityDao.class).clone();
        ticketTaskEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs have their identity scopes. Each DAO receives this
        // session, so its attachEntity can pass the session to loaded entities.
        containerListEntityDao = new ContainerListEntityDao(containerListEntityDaoConfig, this);
        customerKeyEntityDao = new CustomerKeyEntityDao(customerKeyEntityDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        reasoncodeEntityDao = new ReasoncodeEntityDao(reasoncodeEntityDaoConfig, this);
        serviceTaskEntityDao = new ServiceTaskEntityDao(serviceTaskEntityDaoConfig, this);
        serviceTicketEntityDao = new ServiceTicketEntityDao(serviceTicketEntityDaoConfig, this);
        ticketTaskEntityDao = new TicketTaskEntityDao(ticketTaskEntityDaoConfig, this);

        // Registering by entity class lets the base session find the right DAO for calls that take
        // only an entity or an entity class.
        registerDao(ContainerListEntity.class, containerListEntityDao);
        registerDao(CustomerKeyEntity.class, customerKeyEntityDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(ReasoncodeEntity.class, reasoncodeEntityDao);
        registerDao(ServiceTaskEntity.class, serviceTaskEntityDao);
        registerDao(ServiceTicketEntity.class, serviceTicketEntityDao);
        registerDao(TicketTaskEntity.class, ticketTaskEntityDao);
    }

    /**
     * Empties the cached entities in all seven identity scopes without touching the database.
     * Later loads then read rows from the database again instead of returning cached instances.
     */
    public void clear() {
        containerListEntityDaoConfig.clearIdentityScope();
        customerKeyEntityDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
        reasoncodeEntityDaoConfig.clearIdentityScope();
        serviceTaskEntityDaoConfig.clearIdentityScope();
        serviceTicketEntityDaoConfig.clearIdentityScope();
        ticketTaskEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public ContainerListEntityDao getContainerListEntityDao() {
        return containerListEntityDao;
    }

    public CustomerKeyEntityDao getCustomerKeyEntityDao() {
        return customerKeyEntityDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public ReasoncodeEntityDao getReasoncodeEntityDao() {
        return reasoncodeEntityDao;
    }

    public ServiceTaskEntityDao getServiceTaskEntityDao() {
        return serviceTaskEntityDao;
    }

    public ServiceTicketEntityDao getServiceTicketEntityDao() {
        return serviceTicketEntityDao;
    }

    public TicketTaskEntityDao getTicketTaskEntityDao() {
        return ticketTaskEntityDao;
    }

}
