/*
 * Maps ServiceTicketEntity objects to rows of the SQLite table "serviceticket" and back, as a
 * greenDAO AbstractDao keyed by a Long id. The Properties class lists the 51 columns by ordinal,
 * and that ordinal order is shared by every other method here: bindValues writes field n to
 * parameter n+1 of an insert or update statement, while readEntity and readKey read field n from
 * cursor column offset+n. Timestamps cross the boundary as epoch milliseconds in long columns.
 * After an insert, updateKeyAfterInsert stores the new row id on the entity, and attachEntity
 * gives each entity the DaoSession held here. Any column added, removed or reordered must be
 * changed in Properties, in both bindValues overloads and in both readEntity overloads together.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "serviceticket".
 */
public class ServiceTicketEntityDao extends AbstractDao<ServiceTicketEntity, Long> {

    /**
     * Table name used for this entity's SQL; exposed so that other code can name the table in raw
     * queries.
     */
    public static final String TABLENAME = "serviceticket";

    /**
     * Properties of entity ServiceTicketEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal fixes the position everywhere else: Ticketguid is ordinal 2, so
         * it is bound as parameter 3 and read from cursor column offset+2. Only Id has the
         * primary-key flag set, and its column name is lowercase "id" while every other column
         * name is uppercase.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Serverid is one of the nullable columns: bindValues skips it when null and readEntity
         * maps a NULL column back to null.
         */
        public final static Property Serverid = new Property(1, Integer.class, "serverid", false, "SERVERID");
        /**
         * Ticketguid and the other columns bound without a null check are the ones the entity is
         * expected to always have set.
         */
        public final static Property Ticketguid = new Property(2, String.class, "ticketguid", false, "TICKETGUID");
        public final static Property Teamguid = new Property(3, String.class, "teamguid", false, "TEAMGUID");
        public final static Property Ticketno = new Property(4, String.class, "ticketno", false, "TICKETNO");
        public final static Property Departmentno = new Property(5, Integer.class, "departmentno", false, "DEPARTMENTNO");
        public final static Property Departmentname = new Property(6, String.class, "departmentname", false, "DEPARTMENTNAME");
        /**
         * Executedate and Systemdate are Date properties stored as long epoch milliseconds and
         * rebuilt with new Date(long) when read.
         */
        public final static Property Executedate = new Property(7, Date.class, "executedate", false, "EXECUTEDATE");
        public final static Property Systemdate = new Property(8, Date.class, "systemdate", false, "SYSTEMDATE");
        public final static Property Servicelevel = new Property(9, Integer.class, "servicelevel", false, "SERVICELEVEL");
        public final static Property Maintenance = new Property(10, Integer.class, "maintenance", false, "MAINTENANCE");
        public final static Property Templatecode = new Property(11, String.class, "templatecode", false, "TEMPLATECODE");
        public final static Property Servicename = new Property(12, String.class, "servicename", false, "SERVICENAME");
        public final static Property Locationguid = new Property(13, String.class, "locationguid", false, "LOCATIONGUID");
        public final static Property Locationno = new Property(14, String.class, "locationno", false, "LOCATIONNO");
        public final static Property Customerno = new Property(15, Integer.class, "customerno", false, "CUSTOMERNO");
        public final static Property Customername = new Property(16, String.class, "customername", false, "CUSTOMERNAME");
        public final static Property Memberno = new Property(17, Integer.class, "memberno", false, "MEMBERNO");
        public final static Property Membername = new Property(18, String.class, "membername", false, "MEMBERNAME");
        public final static Property Address1 = new Property(19, String.class, "address1", false, "ADDRESS1");
        public final static Property Address2 = new Property(20, String.class, "address2", false, "ADDRESS2");
        public final static Property Address3 = new Property(21, String.class, "address3", false, "ADDRESS3");
        public final static Property Contact = new Property(22, String.class, "contact", false, "CONTACT");
        public final static Property Phone = new Property(23, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(24, String.class, "email", false, "EMAIL");
        public final static Property Manufacturer = new Property(25, String.class, "manufacturer", false, "MANUFACTURER");
        public final static Property Modelname = new Property(26, String.class, "modelname", false, "MODELNAME");
        public final static Property Serialno = new Property(27, String.class, "serialno", false, "SERIALNO");
        /**
         * Lockcount is an Integer column written only when present; a missing value stays NULL in
         * the row.
         */
        public final static Property Lockcount = new Property(28, Integer.class, "lockcount", false, "LOCKCOUNT");
        public final static Property Orderref = new Property(29, String.class, "orderref", false, "ORDERREF");
        public final static Property Ordertext = new Property(30, String.class, "ordertext", false, "ORDERTEXT");
        public final static Property Previousguid = new Property(31, String.class, "previousguid", false, "PREVIOUSGUID");
        public final static Property Operationflag = new Property(32, Integer.class, "operationflag", false, "OPERATIONFLAG");
        public final static Property State = new Property(33, Integer.class, "state", false, "STATE");
        public final static Property Initialstate = new Property(34, Integer.class, "initialstate", false, "INITIALSTATE");
        public final static Property Taskno = new Property(35, String.class, "taskno", false, "TASKNO");
        public final static Property Vehicleguid = new Property(36, String.class, "vehicleguid", false, "VEHICLEGUID");
        public final static Property Driver1guid = new Property(37, String.class, "driver1guid", false, "DRIVER1GUID");
        public final static Property Driver2guid = new Property(38, String.class, "driver2guid", false, "DRIVER2GUID");
        public final static Property Driver3guid = new Property(39, String.class, "driver3guid", false, "DRIVER3GUID");
        /**
         * Liftoff, Arrival, Departure and Landing are optional timestamps; unlike Executedate and
         * Systemdate they are null-checked on write and read.
         */
        public final static Property Liftoff = new Property(40, java.util.Date.class, "liftoff", false, "LIFTOFF");
        public final static Property Arrival = new Property(41, java.util.Date.class, "arrival", false, "ARRIVAL");
        public final static Property Departure = new Property(42, java.util.Date.class, "departure", false, "DEPARTURE");
        public final static Property Landing = new Property(43, java.util.Date.class, "landing", false, "LANDING");
        public final static Property Mileage1 = new Property(44, Integer.class, "mileage1", false, "MILEAGE1");
        public final static Property Mileage2 = new Property(45, Integer.class, "mileage2", false, "MILEAGE2");
        public final static Property Successflag = new Property(46, Integer.class, "successflag", false, "SUCCESSFLAG");
        public final static Property Reasonno = new Property(47, String.class, "reasonno", false, "REASONNO");
        public final static Property Ticketmemo = new Property(48, String.class, "ticketmemo", false, "TICKETMEMO");
        /**
         * Localversion and Serverversion are the last two ordinals, 49 and 50, so they end up as
         * parameters 50 and 51 and cursor columns offset+49 and offset+50.
         */
        public final static Property Localversion = new Property(49, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(50, Integer.class, "serverversion", false, "SERVERVERSION");
    }

    /**
     * Session handed to every entity attached by this DAO; it is only assigned by the two-argument
     * constructor.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so attachEntity passes null to each entity it
     * attaches.
     */
    public ServiceTicketEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session both in the base class and in the field so that attachEntity can pass it
     * to entities.
     */
    public ServiceTicketEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's
     * DatabaseStatement abstraction. Parameter indexes are 1-based and equal to the property
     * ordinal plus one. The order must match the column list the base class builds from
     * Properties, and must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceTicketEntity entity) {
        // A statement may be reused for many entities; clearing first resets every parameter to
        // NULL, so a nullable field skipped below cannot carry over the value bound for the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Nullable fields are bound only when present; otherwise the parameter keeps the NULL left
        // by clearBindings. For example, a null id leaves parameter 1 NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(2, serverid);
        }
        // Bound without a null check, unlike teamguid just after it, so ticketguid is expected to
        // be set on every entity written.
        stmt.bindString(3, entity.getTicketguid());

        String teamguid = entity.getTeamguid();
        if (teamguid != null) {
            stmt.bindString(4, teamguid);
        }
        stmt.bindString(5, entity.getTicketno());
        // Integer values go through bindLong, which widens them to 64-bit. SQLite stores them as
        // INTEGER either way.
        stmt.bindLong(6, entity.getDepartmentno());
        stmt.bindString(7, entity.getDepartmentname());
        // getTime() turns the date into epoch milliseconds; a null executedate or systemdate makes
        // this line throw NullPointerException, so both must be set before insert or update.
        stmt.bindLong(8, entity.getExecutedate().getTime());
        stmt.bindLong(9, entity.getSystemdate().getTime());
        stmt.bindLong(10, entity.getServicelevel());
        stmt.bindLong(11, entity.getMaintenance());
        stmt.bindString(12, entity.getTemplatecode());
        stmt.bindString(13, entity.getServicename());
        stmt.bindString(14, entity.getLocationguid());
        stmt.bindString(15, entity.getLocationno());
        stmt.bindLong(16, entity.getCustomerno());
        stmt.bindString(17, entity.getCustomername());
        stmt.bindLong(18, entity.getMemberno());
        stmt.bindString(19, entity.getMembername());

        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(20, address1);
        }

        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(21, address2);
        }

        String address3 = entity.getAddress3();
        if (address3 != null) {
            stmt.bindString(22, address3);
        }

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(23, contact);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(24, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(25, email);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(26, manufacturer);
        }

        String modelname = entity.getModelname();
        if (modelname != null) {
            stmt.bindString(27, modelname);
        }

        String serialno = entity.getSerialno();
        if (serialno != null) {
            stmt.bindString(28, serialno);
        }

        Integer lockcount = entity.getLockcount();
        if (lockcount != null) {
            stmt.bindLong(29, lockcount);
        }

        String orderref = entity.getOrderref();
        if (orderref != null) {
            stmt.bindString(30, orderref);
        }

        String ordertext = entity.getOrdertext();
        if (ordertext != null) {
            stmt.bindString(31, ordertext);
        }

        String previousguid = entity.getPreviousguid();
        if (previousguid != null) {
            stmt.bindString(32, previousguid);
        }
        // Operationflag and state are written unconditionally even though they sit between
        // optional fields, so they must hold a value on every entity.
        stmt.bindLong(33, entity.getOperationflag());
        stmt.bindLong(34, entity.getState());

        Integer initialstate = entity.getInitialstate();
        if (initialstate != null) {
            stmt.bindLong(35, initialstate);
        }

        String taskno = entity.getTaskno();
        if (taskno != null) {
            stmt.bindString(36, taskno);
        }

        String vehicleguid = entity.getVehicleguid();
        if (vehicleguid != null) {
            stmt.bindString(37, vehicleguid);
        }

        String driver1guid = entity.getDriver1guid();
        if (driver1guid != null) {
            stmt.bindString(38, driver1guid);
        }

        String driver2guid = entity.getDriver2guid();
        if (driver2guid != null) {
            stmt.bindString(39, driver2guid);
        }

        String driver3guid = entity.getDriver3guid();
        if (driver3guid != null) {
            stmt.bindString(40, driver3guid);
        }

        // Optional timestamps are converted to milliseconds only when present; a null date is
        // stored as NULL, not as 0.
        java.util.Date liftoff = entity.getLiftoff();
        if (liftoff != null) {
            stmt.bindLong(41, liftoff.getTime());
        }

        java.util.Date arrival = entity.getArrival();
        if (arrival != null) {
            stmt.bindLong(42, arrival.getTime());
        }

        java.util.Date departure = entity.getDeparture();
        if (departure != null) {
            stmt.bindLong(43, departure.getTime());
        }

        java.util.Date landing = entity.getLanding();
        if (landing != null) {
            stmt.bindLong(44, landing.getTime());
        }

        Integer mileage1 = entity.getMileage1();
        if (mileage1 != null) {
            stmt.bindLong(45, mileage1);
        }

        Integer mileage2 = entity.getMileage2();
        if (mileage2 != null) {
            stmt.bindLong(46, mileage2);
        }

        Integer successflag = entity.getSuccessflag();
        if (successflag != null) {
            stmt.bindLong(47, successflag);
        }

        String reasonno = entity.getReasonno();
        if (reasonno != null) {
            stmt.bindString(48, reasonno);
        }

        String ticketmemo = entity.getTicketmemo();
        if (ticketmemo != null) {
            stmt.bindString(49, ticketmemo);
        }
        // The two version counters close the parameter list at index 51, one more than the highest
        // ordinal, 50.
        stmt.bindLong(50, entity.getLocalversion());
        stmt.bindLong(51, entity.getServerversion());
    }

    /**
     * Same binding as the DatabaseStatement overload, applied directly to Android's
     * SQLiteStatement. Both are kept line for line identical, so a column change must be made in
     * both or inserts will write columns in different orders depending on the path taken.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceTicketEntity entity) {
        // Reset here for the same reason as in the other overload: a reused statement must not
        // keep earlier values in parameters that are skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(2, serverid);
        }
        stmt.bindString(3, entity.getTicketguid());

        String teamguid = entity.getTeamguid();
        if (teamguid != null) {
            stmt.bindString(4, teamguid);
        }
        stmt.bindString(5, entity.getTicketno());
        stmt.bindLong(6, entity.getDepartmentno());
        stmt.bindString(7, entity.getDepartmentname());
        // Same millisecond conversion and null requirement as in the other overload.
        stmt.bindLong(8, entity.getExecutedate().getTime());
        stmt.bindLong(9, entity.getSystemdate().getTime());
        stmt.bindLong(10, entity.getServicelevel());
        stmt.bindLong(11, entity.getMaintenance());
        stmt.bindString(12, entity.getTemplatecode());
        stmt.bindString(13, entity.getServicename());
        stmt.bindString(14, entity.getLocationguid());
        stmt.bindString(15, entity.getLocationno());
        stmt.bindLong(16, entity.getCustomerno());
        stmt.bindString(17, entity.getCustomername());
        stmt.bindLong(18, entity.getMemberno());
        stmt.bindString(19, entity.getMembername());

        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(20, address1);
        }

        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(21, address2);
        }

        String address3 = entity.getAddress3();
        if (address3 != null) {
            stmt.bindString(22, address3);
        }

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(23, contact);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(24, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(25, email);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(26, manufacturer);
        }

        String modelname = entity.getModelname();
        if (modelname != null) {
            stmt.bindString(27, modelname);
        }

        String serialno = entity.getSerialno();
        if (serialno != null) {
            stmt.bindString(28, serialno);
        }

        Integer lockcount = entity.getLockcount();
        if (lockcount != null) {
            stmt.bindLong(29, lockcount);
        }

        String orderref = entity.getOrderref();
        if (orderref != null) {
            stmt.bindString(30, orderref);
        }

        String ordertext = entity.getOrdertext();
        if (ordertext != null) {
            stmt.bindString(31, ordertext);
        }

        String previousguid = entity.getPreviousguid();
        if (previousguid != null) {
            stmt.bindString(32, previousguid);
        }
        stmt.bindLong(33, entity.getOperationflag());
        stmt.bindLong(34, entity.getState());

        Integer initialstate = entity.getInitialstate();
        if (initialstate != null) {
            stmt.bindLong(35, initialstate);
        }

        String taskno = entity.getTaskno();
        if (taskno != null) {
            stmt.bindString(36, taskno);
        }

        String vehicleguid = entity.getVehicleguid();
        if (vehicleguid != null) {
            stmt.bindString(37, vehicleguid);
        }

        String driver1guid = entity.getDriver1guid();
        if (driver1guid != null) {
            stmt.bindString(38, driver1guid);
        }

        String driver2guid = entity.getDriver2guid();
        if (driver2guid != null) {
            stmt.bindString(39, driver2guid);
        }

        String driver3guid = entity.getDriver3guid();
        if (driver3guid != null) {
            stmt.bindString(40, driver3guid);
        }

        java.util.Date liftoff = entity.getLiftoff();
        if (liftoff != null) {
            stmt.bindLong(41, liftoff.getTime());
        }

        java.util.Date arrival = entity.getArrival();
        if (arrival != null) {
            stmt.bindLong(42, arrival.getTime());
        }

        java.util.Date departure = entity.getDeparture();
        if (departure != null) {
            stmt.bindLong(43, departure.getTime());
        }

        java.util.Date landing = entity.getLanding();
        if (landing != null) {
            stmt.bindLong(44, landing.getTime());
        }

        Integer mileage1 = entity.getMileage1();
        if (mileage1 != null) {
            stmt.bindLong(45, mileage1);
        }

        Integer mileage2 = entity.getMileage2();
        if (mileage2 != null) {
            stmt.bindLong(46, mileage2);
        }

        Integer successflag = entity.getSuccessflag();
        if (successflag != null) {
            stmt.bindLong(47, successflag);
        }

        String reasonno = entity.getReasonno();
        if (reasonno != null) {
            stmt.bindString(48, reasonno);
        }

        String ticketmemo = entity.getTicketmemo();
        if (ticketmemo != null) {
            stmt.bindString(49, ticketmemo);
        }
        stmt.bindLong(50, entity.getLocalversion());
        stmt.bindLong(51, entity.getServerversion());
    }

    /**
     * Runs when the base class attaches an entity to this DAO. Besides the base-class work, it
     * also hands the entity the session so that code in the entity that needs a session can use
     * it.
     */
    @Override
    protected final void attachEntity(ServiceTicketEntity entity) {
        super.attachEntity(entity);
        // Called after super so that the entity gets the session only after the base class has
        // finished attaching it; with the one-argument constructor this passes null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the first column of the entity's block, offset+0, and a NULL there is
        // returned as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ServiceTicketEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, reading column offset+n for ordinal n in the
        // constructor's parameter order. The offset lets the entity's columns start partway
        // through a wider row. Nullable columns are null-checked before reading, and columns
        // without a check are read directly. Timestamps are rebuilt from milliseconds, e.g. a
        // stored 0 becomes a Date at the epoch.
        ServiceTicketEntity entity = new ServiceTicketEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serverid
                cursor.getString(offset + 2), // ticketguid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teamguid
                cursor.getString(offset + 4), // ticketno
                cursor.getInt(offset + 5), // departmentno
                cursor.getString(offset + 6), // departmentname
                new java.util.Date(cursor.getLong(offset + 7)), // executedate
                new java.util.Date(cursor.getLong(offset + 8)), // systemdate
                cursor.getInt(offset + 9), // servicelevel
                cursor.getInt(offset + 10), // maintenance
                cursor.getString(offset + 11), // templatecode
                cursor.getString(offset + 12), // servicename
                cursor.getString(offset + 13), // locationguid
                cursor.getString(offset + 14), // locationno
                cursor.getInt(offset + 15), // customerno
                cursor.getString(offset + 16), // customername
                cursor.getInt(offset + 17), // memberno
                cursor.getString(offset + 18), // membername
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // address1
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // address2
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // address3
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // contact
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // phone
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // email
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // manufacturer
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // modelname
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // serialno
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // lockcount
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // orderref
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ordertext
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // previousguid
                cursor.getInt(offset + 32), // operationflag
                cursor.getInt(offset + 33), // state
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // initialstate
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // taskno
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // vehicleguid
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // driver1guid
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // driver2guid
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // driver3guid
                cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)), // liftoff
                cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)), // arrival
                cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)), // departure
                cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)), // landing
                cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // mileage1
                cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // mileage2
                cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // successflag
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // reasonno
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // ticketmemo
                cursor.getInt(offset + 49), // localversion
                cursor.getInt(offset + 50) // serverversion
        );
        // The entity is returned unattached; the base class decides about attaching and any
        // identity caching.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServiceTicketEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same column offsets
        // and null handling as the constructing overload, so a column change has to be mirrored
        // here as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTicketguid(cursor.getString(offset + 2));
        entity.setTeamguid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTicketno(cursor.getString(offset + 4));
        entity.setDepartmentno(cursor.getInt(offset + 5));
        entity.setDepartmentname(cursor.getString(offset + 6));
        // Executedate and systemdate are always given a new Date built from the stored
        // milliseconds, with no null check.
        entity.setExecutedate(new java.util.Date(cursor.getLong(offset + 7)));
        entity.setSystemdate(new java.util.Date(cursor.getLong(offset + 8)));
        entity.setServicelevel(cursor.getInt(offset + 9));
        entity.setMaintenance(cursor.getInt(offset + 10));
        entity.setTemplatecode(cursor.getString(offset + 11));
        entity.setServicename(cursor.getString(offset + 12));
        entity.setLocationguid(cursor.getString(offset + 13));
        entity.setLocationno(cursor.getString(offset + 14));
        entity.setCustomerno(cursor.getInt(offset + 15));
        entity.setCustomername(cursor.getString(offset + 16));
        entity.setMemberno(cursor.getInt(offset + 17));
        entity.setMembername(cursor.getString(offset + 18));
        entity.setAddress1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAddress2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAddress3(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setContact(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEmail(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setManufacturer(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setModelname(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSerialno(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLockcount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setOrderref(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setOrdertext(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPreviousguid(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOperationflag(cursor.getInt(offset + 32));
        entity.setState(cursor.getInt(offset + 33));
        entity.setInitialstate(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setTaskno(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVehicleguid(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDriver1guid(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDriver2guid(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setDriver3guid(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // Optional timestamps get null for a NULL column, so a missing value reads back as null
        // and not as a date at the epoch.
        entity.setLiftoff(cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)));
        entity.setArrival(cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)));
        entity.setDeparture(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setLanding(cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)));
        entity.setMileage1(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        entity.setMileage2(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setSuccessflag(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setReasonno(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTicketmemo(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setLocalversion(cursor.getInt(offset + 49));
        entity.setServerversion(cursor.getInt(offset + 50));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServiceTicketEntity entity, long rowId) {
        // After an insert the row id returned by SQLite becomes the entity's id and also the key
        // returned to the base class. For example, a row inserted as id 42 leaves entity.getId()
        // equal to 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ServiceTicketEntity entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ServiceTicketEntity entity) {
        // Reports false for an entity whose id is still null, for example one built in code and
        // not yet inserted. Unlike getKey, it does not check the entity itself for null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can be updated, not just inserted and
        // read.
        return true;
    }
}
