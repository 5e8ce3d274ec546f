/*
 * Maps StaffEntity to the SQLite table staff through greenDAO's AbstractDao, keyed by the Long id
 * column. Properties fixes each column's ordinal, which is also its cursor offset and its bind
 * position minus one, and bindValues, readEntity and the entity constructor all follow that one
 * order. attachEntity hands the session to entities it loads or inserts so they can resolve their
 * driver. The deep methods build one LEFT JOIN with the driver table on DRIVERGUID and fill each
 * entity's DriverEntity from the same row, which needs a DAO built with a DaoSession.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class StaffEntityDao extends AbstractDao<StaffEntity, Long> {

    /**
     * Also written literally as staff T in getSelectDeep, so both must change together.
     */
    public static final String TABLENAME = "staff";

    /**
     * Properties of entity StaffEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) and the only lower-case column name;
         * ordinals 0 to 14 must stay aligned with bind positions 1 to 15 and readEntity offsets 0
         * to 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Driverindex = new Property(1, Integer.class, "driverindex", false, "DRIVERINDEX");
        public final static Property Driverguid = new Property(2, String.class, "driverguid", false, "DRIVERGUID");
        public final static Property Drivername = new Property(3, String.class, "drivername", false, "DRIVERNAME");
        public final static Property Staffcode = new Property(4, String.class, "staffcode", false, "STAFFCODE");
        public final static Property Licenseguid = new Property(5, String.class, "licenseguid", false, "LICENSEGUID");
        public final static Property Licensecount = new Property(6, Integer.class, "licensecount", false, "LICENSECOUNT");
        public final static Property Position = new Property(7, Integer.class, "position", false, "POSITION");
        public final static Property Checkpos = new Property(8, Integer.class, "checkpos", false, "CHECKPOS");
        public final static Property Pecuniadate = new Property(9, java.util.Date.class, "pecuniadate", false, "PECUNIADATE");
        public final static Property Logondate = new Property(10, java.util.Date.class, "logondate", false, "LOGONDATE");
        public final static Property Logoffdate = new Property(11, java.util.Date.class, "logoffdate", false, "LOGOFFDATE");
        public final static Property Scannerdate = new Property(12, java.util.Date.class, "scannerdate", false, "SCANNERDATE");
        public final static Property Localversion = new Property(13, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(14, Integer.class, "serverversion", false, "SERVERVERSION");
    }

    /**
     * Null when the single-argument constructor is used; attachEntity then passes null, leaving
     * entities detached, and the deep queries cannot build their SQL.
     */
    private DaoSession daoSession;

    /**
     * Cached SELECT with LEFT JOIN prefix, built once on first use by getSelectDeep.
     */
    private String selectDeep;

    public StaffEntityDao(DaoConfig config) {
        super(config);
    }

    public StaffEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StaffEntity entity) {
        // Clearing first makes every skipped nullable column bind as SQL NULL instead of keeping a
        // value bound for a previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound; after an insert, updateKeyAfterInsert writes the row id
            // SQLite reports back into the entity.
            stmt.bindLong(1, id);
        }
        // driverindex, driverguid, drivername, position and serverversion are bound with no null
        // check, so the entity must carry them; a null Integer here throws NullPointerException on
        // unboxing.
        stmt.bindLong(2, entity.getDriverindex().intValue());
        stmt.bindString(3, entity.getDriverguid());
        stmt.bindString(4, entity.getDrivername());

        String staffcode = entity.getStaffcode();
        if (staffcode != null) {
            stmt.bindString(5, staffcode);
        }

        String licenseguid = entity.getLicenseguid();
        if (licenseguid != null) {
            stmt.bindString(6, licenseguid);
        }

        Integer licensecount = entity.getLicensecount();
        if (licensecount != null) {
            stmt.bindLong(7, licensecount);
        }
        stmt.bindLong(8, entity.getPosition().intValue());

        Integer checkpos = entity.getCheckpos();
        if (checkpos != null) {
            stmt.bindLong(9, checkpos);
        }

        java.util.Date pecuniadate = entity.getPecuniadate();
        if (pecuniadate != null) {
            // Dates are stored as epoch milliseconds from getTime and rebuilt with new Date(long)
            // in readEntity.
            stmt.bindLong(10, pecuniadate.getTime());
        }

        java.util.Date logondate = entity.getLogondate();
        if (logondate != null) {
            stmt.bindLong(11, logondate.getTime());
        }

        java.util.Date logoffdate = entity.getLogoffdate();
        if (logoffdate != null) {
            stmt.bindLong(12, logoffdate.getTime());
        }

        java.util.Date scannerdate = entity.getScannerdate();
        if (scannerdate != null) {
            stmt.bindLong(13, scannerdate.getTime());
        }

        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(14, localversion);
        }
        stmt.bindLong(15, entity.getServerversion().intValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StaffEntity entity) {
        // Same binding as the DatabaseStatement overload but for the plain Android statement; the
        // two must be edited together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDriverindex().intValue());
        stmt.bindString(3, entity.getDriverguid());
        stmt.bindString(4, entity.getDrivername());

        String staffcode = entity.getStaffcode();
        if (staffcode != null) {
            stmt.bindString(5, staffcode);
        }

        String licenseguid = entity.getLicenseguid();
        if (licenseguid != null) {
            stmt.bindString(6, licenseguid);
        }

        Integer licensecount = entity.getLicensecount();
        if (licensecount != null) {
            stmt.bindLong(7, licensecount);
        }
        stmt.bindLong(8, entity.getPosition().intValue());

        Integer checkpos = entity.getCheckpos();
        if (checkpos != null) {
            stmt.bindLong(9, checkpos);
        }

        java.util.Date pecuniadate = entity.getPecuniadate();
        if (pecuniadate != null) {
            stmt.bindLong(10, pecuniadate.getTime());
        }

        java.util.Date logondate = entity.getLogondate();
        if (logondate != null) {
            stmt.bindLong(11, logondate.getTime());
        }

        java.util.Date logoffdate = entity.getLogoffdate();
        if (logoffdate != null) {
            stmt.bindLong(12, logoffdate.getTime());
        }

        java.util.Date scannerdate = entity.getScannerdate();
        if (scannerdate != null) {
            stmt.bindLong(13, scannerdate.getTime());
        }

        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(14, localversion);
        }
        stmt.bindLong(15, entity.getServerversion().intValue());
    }

    @Override
    protected final void attachEntity(StaffEntity entity) {
        super.attachEntity(entity);
        // Gives the entity its session so getDriverEntity, delete, refresh and update work on it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**  @inheritdoc */
    @Override
    public StaffEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for plain queries and also for
        // deep loads, where the driver columns follow. Nullable columns are checked with isNull;
        // the five required ones are read directly.
        StaffEntity entity = new StaffEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // driverindex
                cursor.getString(offset + 2), // driverguid
                cursor.getString(offset + 3), // drivername
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // staffcode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // licenseguid
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // licensecount
                cursor.getInt(offset + 7), // position
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // checkpos
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // pecuniadate
                cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // logondate
                cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // logoffdate
                cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // scannerdate
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // localversion
                cursor.getInt(offset + 14) // serverversion
        );
        return entity;
    }

    /**  @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StaffEntity entity, int offset) {
        // Refills an existing entity in place with the same column order and null handling as the
        // constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDriverindex(cursor.getInt(offset + 1));
        entity.setDriverguid(cursor.getString(offset + 2));
        entity.setDrivername(cursor.getString(offset + 3));
        entity.setStaffcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLicenseguid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLicensecount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPosition(cursor.getInt(offset + 7));
        entity.setCheckpos(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPecuniadate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setLogondate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setLogoffdate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setScannerdate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setLocalversion(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setServerversion(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(StaffEntity entity, long rowId) {
        // Stores the SQLite row id as the entity's id, so hasKey becomes true and a later update
        // or delete can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StaffEntity entity) {
        // A null entity yields a null key here, whereas hasKey expects a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StaffEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        // The cached result has the form SELECT T.cols,T0.cols FROM staff T LEFT JOIN driver T0 ON
        // T."DRIVERGUID"=T0."DRIVERGUID" plus a trailing space, so callers can append a clause
        // directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDriverEntityDao().getAllColumns());
            builder.append(" FROM staff T");
            // LEFT JOIN keeps staff rows whose driverguid has no driver row; their driver columns
            // come back NULL.
            builder.append(" LEFT JOIN driver T0 ON T.\"DRIVERGUID\"=T0.\"DRIVERGUID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected StaffEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        StaffEntity entity = loadCurrent(cursor, 0, lock);
        // Driver columns start right after the staff columns, e.g. at offset 15 with fifteen staff
        // properties.
        int offset = getAllColumns().length;

        DriverEntity driverEntity = loadCurrentOther(daoSession.getDriverEntityDao(), cursor, offset);
        // Skipped when no driver was read, because setDriverEntity refuses null; such an entity
        // resolves its driver lazily later.
        if (driverEntity != null) {
            entity.setDriverEntity(driverEntity);
        }

        return entity;
    }

    public StaffEntity loadDeep(Long key) {
        // Requires a single primary-key column; a null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality with a ? placeholder for each primary-key column, here only id, which
        // keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null; more than one row, possible when several driver rows share the
            // DRIVERGUID, throws IllegalStateException.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the early null return and the exception.
            cursor.close();
        }
    }

    /** Reads all available elements from the given cursor deep, not just the current row. */
    public List<StaffEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized to the row count; an empty cursor yields an empty list without touching the
        // identity scope.
        List<StaffEntity> list = new ArrayList<StaffEntity>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop, with room reserved for
                // count entries, so each loadCurrentDeep call passes lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even when reading a row throws; the cursor stays open here, and
                // loadDeepAllAndCloseCursor closes it.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<StaffEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<StaffEntity> queryDeep(String where, String... selectionArg) {
        // where follows the trailing space of the deep SELECT, so it must supply its own keyword
        // such as WHERE and name columns through the T and T0 aliases; selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
