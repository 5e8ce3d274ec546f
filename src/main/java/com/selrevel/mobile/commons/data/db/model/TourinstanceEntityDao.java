/*
 * Maps TourinstanceEntity objects to rows of the "tourinstance" SQLite table and back for
 * greenDAO, keyed by the teamguid string. Writes go through the two bindValues overloads, which
 * fill a prepared statement column by column. Reads go through readKey and the two readEntity
 * methods, which pull the same thirty columns from a cursor starting at a caller-given offset. The
 * Properties ordinals, the bind indices (ordinal plus one) and the cursor offsets (offset plus
 * ordinal) must all stay in the same order, or values land in the wrong columns. Entities loaded
 * or inserted here receive the DaoSession through attachEntity, so their own delete, refresh and
 * update calls can reach this DAO.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tourinstance".
 */
public class TourinstanceEntityDao extends AbstractDao<TourinstanceEntity, String> {

    /**
     * Table name used by greenDAO when it builds SQL for this DAO; the column names come from the
     * Properties below.
     */
    public static final String TABLENAME = "tourinstance";

    /**
     * Properties of entity Tourinstance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; only Teamguid is flagged as the primary key, which is why the key type of this DAO
         * is String.
         */
        public final static Property Teamguid = new Property(0, String.class, "teamguid", true, "TEAMGUID");
        /**
         * The ordinal of each Property is both its cursor position relative to the read offset and
         * its bind index minus one, for example Serverid is ordinal 1, read at offset + 1 and
         * bound at index 2.
         */
        public final static Property Serverid = new Property(1, Integer.class, "serverid", false, "SERVERID");
        public final static Property Sessionguid = new Property(2, String.class, "sessionguid", false, "SESSIONGUID");
        public final static Property Shortcode = new Property(3, String.class, "shortcode", false, "SHORTCODE");
        public final static Property Tourbase = new Property(4, String.class, "tourbase", false, "TOURBASE");
        public final static Property Departmentno = new Property(5, Integer.class, "departmentno", false, "DEPARTMENTNO");
        public final static Property Departmentguid = new Property(6, String.class, "departmentguid", false, "DEPARTMENTGUID");
        public final static Property Resourceid = new Property(7, Integer.class, "resourceid", false, "RESOURCEID");
        public final static Property Locationno = new Property(8, String.class, "locationno", false, "LOCATIONNO");
        public final static Property Gln = new Property(9, String.class, "gln", false, "GLN");
        public final static Property Departmentname = new Property(10, String.class, "departmentname", false, "DEPARTMENTNAME");
        public final static Property Postcode = new Property(11, String.class, "postcode", false, "POSTCODE");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
        public final static Property Street = new Property(13, String.class, "street", false, "STREET");
        public final static Property Teamno = new Property(14, Integer.class, "teamno", false, "TEAMNO");
        /**
         * Teamdate is declared as java.util.Date but is stored as a long of epoch milliseconds,
         * written with getTime() and read back with new Date(long).
         */
        public final static Property Teamdate = new Property(15, java.util.Date.class, "teamdate", false, "TEAMDATE");
        public final static Property Teamname = new Property(16, String.class, "teamname", false, "TEAMNAME");
        public final static Property Teammode = new Property(17, Integer.class, "teammode", false, "TEAMMODE");
        public final static Property Vehicleguid = new Property(18, String.class, "vehicleguid", false, "VEHICLEGUID");
        public final static Property Vehicleno = new Property(19, String.class, "vehicleno", false, "VEHICLENO");
        public final static Property Mileage = new Property(20, Integer.class, "mileage", false, "MILEAGE");
        public final static Property Driver1guid = new Property(21, String.class, "driver1guid", false, "DRIVER1GUID");
        public final static Property Driver2guid = new Property(22, String.class, "driver2guid", false, "DRIVER2GUID");
        public final static Property Driver3guid = new Property(23, String.class, "driver3guid", false, "DRIVER3GUID");
        public final static Property Orderguid = new Property(24, String.class, "orderguid", false, "ORDERGUID");
        public final static Property State = new Property(25, Integer.class, "state", false, "STATE");
        public final static Property Lockmode = new Property(26, Integer.class, "lockmode", false, "LOCKMODE");
        public final static Property Ticketcount = new Property(27, Integer.class, "ticketcount", false, "TICKETCOUNT");
        public final static Property Serverversion = new Property(28, Integer.class, "serverversion", false, "SERVERVERSION");
        /**
         * Localversion is the last ordinal, 29, so a full row spans thirty columns and the last
         * bind index is 30.
         */
        public final static Property Localversion = new Property(29, Integer.class, "localversion", false, "LOCALVERSION");
    }

    /**
     * Session handed to each attached entity; it stays null when the one-argument constructor is
     * used, so entities then get a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null so attached entities cannot use
     * their own delete, refresh or update.
     */
    public TourinstanceEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity can pass it on to every entity this DAO loads or inserts.
     */
    public TourinstanceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Binds one entity into a reused insert or update statement through greenDAO's
     * DatabaseStatement wrapper; it must match the SQLiteStatement overload below index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TourinstanceEntity entity) {
        // Clearing first matters because nullable fields are skipped when null; without it a
        // skipped index would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String teamguid = entity.getTeamguid();
        if (teamguid != null) {
            stmt.bindString(1, teamguid);
        }

        Integer serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(2, serverid);
        }

        String sessionguid = entity.getSessionguid();
        if (sessionguid != null) {
            stmt.bindString(3, sessionguid);
        }

        String shortcode = entity.getShortcode();
        if (shortcode != null) {
            stmt.bindString(4, shortcode);
        }

        String tourbase = entity.getTourbase();
        if (tourbase != null) {
            stmt.bindString(5, tourbase);
        }

        Integer departmentno = entity.getDepartmentno();
        if (departmentno != null) {
            stmt.bindLong(6, departmentno);
        }

        String departmentguid = entity.getDepartmentguid();
        if (departmentguid != null) {
            stmt.bindString(7, departmentguid);
        }

        Integer resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindLong(8, resourceid);
        }

        String locationno = entity.getLocationno();
        if (locationno != null) {
            stmt.bindString(9, locationno);
        }

        String gln = entity.getGln();
        if (gln != null) {
            stmt.bindString(10, gln);
        }
        // Departmentname is bound with no null check, so the entity needs a non-null value here
        // before insert or update.
        stmt.bindString(11, entity.getDepartmentname());

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(12, postcode);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(14, street);
        }
        // Teamno, teamdate, teamname and teammode are bound unconditionally and so must be set; a
        // null teamdate fails on getTime() before anything is written.
        stmt.bindLong(15, entity.getTeamno());
        // The date is stored as epoch milliseconds, so a Date of 1000 ms after the epoch is
        // written as the integer 1000.
        stmt.bindLong(16, entity.getTeamdate().getTime());
        stmt.bindString(17, entity.getTeamname());
        stmt.bindLong(18, entity.getTeammode());

        String vehicleguid = entity.getVehicleguid();
        if (vehicleguid != null) {
            stmt.bindString(19, vehicleguid);
        }

        String vehicleno = entity.getVehicleno();
        if (vehicleno != null) {
            stmt.bindString(20, vehicleno);
        }

        Integer mileage = entity.getMileage();
        if (mileage != null) {
            stmt.bindLong(21, mileage);
        }

        String driver1guid = entity.getDriver1guid();
        if (driver1guid != null) {
            stmt.bindString(22, driver1guid);
        }

        String driver2guid = entity.getDriver2guid();
        if (driver2guid != null) {
            stmt.bindString(23, driver2guid);
        }

        String driver3guid = entity.getDriver3guid();
        if (driver3guid != null) {
            stmt.bindString(24, driver3guid);
        }

        String orderguid = entity.getOrderguid();
        if (orderguid != null) {
            stmt.bindString(25, orderguid);
        }
        // State and lockmode are also bound with no null check, unlike the neighbouring Integer
        // fields, and must be present on every written entity.
        stmt.bindLong(26, entity.getState());
        stmt.bindLong(27, entity.getLockmode());

        Integer ticketcount = entity.getTicketcount();
        if (ticketcount != null) {
            stmt.bindLong(28, ticketcount);
        }

        Integer serverversion = entity.getServerversion();
        if (serverversion != null) {
            stmt.bindLong(29, serverversion);
        }

        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(30, localversion);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; both orders and null rules have to change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TourinstanceEntity entity) {
        // Clears old bindings so that null nullable fields end up as SQL NULL rather than
        // leftovers from the last row bound to this statement.
        stmt.clearBindings();

        String teamguid = entity.getTeamguid();
        if (teamguid != null) {
            stmt.bindString(1, teamguid);
        }

        Integer serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(2, serverid);
        }

        String sessionguid = entity.getSessionguid();
        if (sessionguid != null) {
            stmt.bindString(3, sessionguid);
        }

        String shortcode = entity.getShortcode();
        if (shortcode != null) {
            stmt.bindString(4, shortcode);
        }

        String tourbase = entity.getTourbase();
        if (tourbase != null) {
            stmt.bindString(5, tourbase);
        }

        Integer departmentno = entity.getDepartmentno();
        if (departmentno != null) {
            stmt.bindLong(6, departmentno);
        }

        String departmentguid = entity.getDepartmentguid();
        if (departmentguid != null) {
            stmt.bindString(7, departmentguid);
        }

        Integer resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindLong(8, resourceid);
        }

        String locationno = entity.getLocationno();
        if (locationno != null) {
            stmt.bindString(9, locationno);
        }

        String gln = entity.getGln();
        if (gln != null) {
            stmt.bindString(10, gln);
        }
        stmt.bindString(11, entity.getDepartmentname());

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(12, postcode);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(14, street);
        }
        stmt.bindLong(15, entity.getTeamno());
        stmt.bindLong(16, entity.getTeamdate().getTime());
        stmt.bindString(17, entity.getTeamname());
        stmt.bindLong(18, entity.getTeammode());

        String vehicleguid = entity.getVehicleguid();
        if (vehicleguid != null) {
            stmt.bindString(19, vehicleguid);
        }

        String vehicleno = entity.getVehicleno();
        if (vehicleno != null) {
            stmt.bindString(20, vehicleno);
        }

        Integer mileage = entity.getMileage();
        if (mileage != null) {
            stmt.bindLong(21, mileage);
        }

        String driver1guid = entity.getDriver1guid();
        if (driver1guid != null) {
            stmt.bindString(22, driver1guid);
        }

        String driver2guid = entity.getDriver2guid();
        if (driver2guid != null) {
            stmt.bindString(23, driver2guid);
        }

        String driver3guid = entity.getDriver3guid();
        if (driver3guid != null) {
            stmt.bindString(24, driver3guid);
        }

        String orderguid = entity.getOrderguid();
        if (orderguid != null) {
            stmt.bindString(25, orderguid);
        }
        stmt.bindLong(26, entity.getState());
        stmt.bindLong(27, entity.getLockmode());

        Integer ticketcount = entity.getTicketcount();
        if (ticketcount != null) {
            stmt.bindLong(28, ticketcount);
        }

        Integer serverversion = entity.getServerversion();
        if (serverversion != null) {
            stmt.bindLong(29, serverversion);
        }

        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(30, localversion);
        }
    }

    /**
     * Runs after the base class has attached the entity, then gives the entity the session so its
     * active methods can resolve this DAO.
     */
    @Override
    protected final void attachEntity(TourinstanceEntity entity) {
        super.attachEntity(entity);
        // Passes whatever daoSession holds, which is null when the DAO was built without a
        // session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, teamguid, from the first column of this table's block in the
     * cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null key rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TourinstanceEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from thirty consecutive columns starting at offset; with offset 5 in
        // a joined query, teamguid comes from column 5 and localversion from column 34. Nullable
        // columns are checked with isNull, while departmentname, teamno, teamdate, teamname,
        // teammode, state and lockmode are read directly, so on Android's standard cursor a NULL
        // there reads as null for strings and 0 for numbers, making teamdate the epoch.
        TourinstanceEntity entity = new TourinstanceEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // teamguid
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serverid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionguid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortcode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tourbase
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // departmentno
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // departmentguid
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // resourceid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationno
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gln
                cursor.getString(offset + 10), // departmentname
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // postcode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // city
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // street
                cursor.getInt(offset + 14), // teamno
                new java.util.Date(cursor.getLong(offset + 15)), // teamdate
                cursor.getString(offset + 16), // teamname
                cursor.getInt(offset + 17), // teammode
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // vehicleguid
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // vehicleno
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // mileage
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // driver1guid
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // driver2guid
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // driver3guid
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // orderguid
                cursor.getInt(offset + 25), // state
                cursor.getInt(offset + 26), // lockmode
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // ticketcount
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // serverversion
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29) // localversion
        );
        // The caller receives a fresh, unattached instance; attaching and session setup happen in
        // greenDAO's load path, not here.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TourinstanceEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, used when reloading an entity,
        // with the same column order and null rules as the constructor-based readEntity.
        entity.setTeamguid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSessionguid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTourbase(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartmentno(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDepartmentguid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResourceid(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLocationno(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGln(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // No isNull check here, matching the unconditional bind of departmentname on write.
        entity.setDepartmentname(cursor.getString(offset + 10));
        entity.setPostcode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStreet(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Read with getInt directly, so a NULL stored in this column would come back as 0 on
        // Android's standard cursor.
        entity.setTeamno(cursor.getInt(offset + 14));
        // Rebuilds the date from stored milliseconds; a stored 0 gives the epoch.
        entity.setTeamdate(new java.util.Date(cursor.getLong(offset + 15)));
        entity.setTeamname(cursor.getString(offset + 16));
        entity.setTeammode(cursor.getInt(offset + 17));
        entity.setVehicleguid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVehicleno(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMileage(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDriver1guid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDriver2guid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDriver3guid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOrderguid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setState(cursor.getInt(offset + 25));
        entity.setLockmode(cursor.getInt(offset + 26));
        entity.setTicketcount(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setServerversion(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setLocalversion(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(TourinstanceEntity entity, long rowId) {
        // The key is the caller-supplied teamguid, not the SQLite row id, so rowId is ignored and
        // the existing key is returned unchanged.
        return entity.getTeamguid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(TourinstanceEntity entity) {
        // Null-safe: a null entity simply has no key.
        if (entity != null) {
            return entity.getTeamguid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TourinstanceEntity entity) {
        // Unlike getKey this dereferences the entity directly, so the argument must be non-null;
        // an entity counts as keyed once teamguid is set.
        return entity.getTeamguid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO treat instances as updatable, which the entity-level update
        // path relies on.
        return true;
    }

}
