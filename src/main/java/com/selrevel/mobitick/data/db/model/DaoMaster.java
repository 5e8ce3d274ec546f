/*
 * Builds the greenDAO entry point for one SQLiteDatabase. The constructor wraps the database and
 * records a DAO configuration for each listed DAO class. Each newSession call hands that shared
 * configuration map to a fresh DaoSession, and entities attach to that session through
 * __setDaoSession.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers every DAO of this package's DaoSession on one database. It creates no tables: the
 * schema comes from assets/sqlite/DBTables.sql (DataBaseHelper).
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(ContainerListEntityDao.class);
        registerDaoClass(CustomerKeyEntityDao.class);
        registerDaoClass(DeviceEntityDao.class);
        registerDaoClass(ReasoncodeEntityDao.class);
        registerDaoClass(ServiceTaskEntityDao.class);
        registerDaoClass(ServiceTicketEntityDao.class);
        registerDaoClass(TicketTaskEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes the session cache loaded entities by key, so loading the same key
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
