/*
 * Maps DriverEntity objects to and from rows of the "driver" table for greenDAO, keyed by the
 * driverguid string. Writes go through the two bindValues overloads, which fill a prepared
 * statement's thirteen 1-based parameters from the entity's getters. Reads go through readKey and
 * the two readEntity overloads, which take the same thirteen columns from a cursor, starting at a
 * caller-given offset. The Properties ordinals, the bind indices and the cursor offsets must stay
 * aligned: ordinal n is bound at n + 1 and read at offset + n. When the DAO is built with a
 * DaoSession, attachEntity passes that session to each entity it attaches.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type makes driverguid the identity key, so greenDAO's key methods below return
 * strings rather than SQLite row ids.
 */
public class DriverEntityDao extends AbstractDao<DriverEntity, String> {

    public static final String TABLENAME = "driver";

    /**
     * Properties of entity DriverEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only Driverguid is flagged as primary key. For example, Nfcguid has ordinal 7, so it is
         * bound at parameter 8 and read at offset + 7.
         */
        public final static Property Driverguid = new Property(0, String.class, "driverguid", true, "DRIVERGUID");
        public final static Property Driverno = new Property(1, String.class, "driverno", false, "DRIVERNO");
        public final static Property Familyname = new Property(2, String.class, "familyname", false, "FAMILYNAME");
        public final static Property Firstname = new Property(3, String.class, "firstname", false, "FIRSTNAME");
        public final static Property Servicecardno = new Property(4, String.class, "servicecardno", false, "SERVICECARDNO");
        public final static Property Departmentguid = new Property(5, String.class, "departmentguid", false, "DEPARTMENTGUID");
        public final static Property Departmentno = new Property(6, Integer.class, "departmentno", false, "DEPARTMENTNO");
        public final static Property Nfcguid = new Property(7, String.class, "nfcguid", false, "NFCGUID");
        public final static Property Position = new Property(8, Integer.class, "position", false, "POSITION");
        public final static Property Pinhash = new Property(9, String.class, "pinhash", false, "PINHASH");
        public final static Property Driverpicture = new Property(10, String.class, "driverpicture", false, "DRIVERPICTURE");
        public final static Property Servicecardpicture = new Property(11, String.class, "servicecardpicture", false, "SERVICECARDPICTURE");
        /**
         * Lastchange is stored as a long of epoch milliseconds from Date.getTime and rebuilt with
         * new Date(long).
         */
        public final static Property Lastchange = new Property(12, java.util.Date.class, "lastchange", false, "LASTCHANGE");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * every entity.
     */
    private DaoSession daoSession;


    public DriverEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session so attachEntity can hand it on to entities.
     */
    public DriverEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverEntity entity) {
        // The statement is reused, so clearing first makes any parameter skipped below for a null
        // value read as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String driverguid = entity.getDriverguid();
        if (driverguid != null) {
            // A null key leaves parameter 1 unbound, that is NULL.
            stmt.bindString(1, driverguid);
        }
        // driverno, familyname and firstname are bound without a null check, so the entity must
        // supply non-null strings for them.
        stmt.bindString(2, entity.getDriverno());
        stmt.bindString(3, entity.getFamilyname());
        stmt.bindString(4, entity.getFirstname());
 
        String servicecardno = entity.getServicecardno();
        if (servicecardno != null) {
            stmt.bindString(5, servicecardno);
        }
 
        String departmentguid = entity.getDepartmentguid();
        if (departmentguid != null) {
            stmt.bindString(6, departmentguid);
        }
 
        Integer departmentno = entity.getDepartmentno();
        if (departmentno != null) {
            // The Integer is unboxed and widened for binding; departmentno 42 binds as 42L at
            // parameter 7 and reads back through getInt at offset + 6.
            stmt.bindLong(7, departmentno);
        }
 
        String nfcguid = entity.getNfcguid();
        if (nfcguid != null) {
            stmt.bindString(8, nfcguid);
        }
        // position is bound with no null check, so the entity must supply a value.
        stmt.bindLong(9, entity.getPosition());
 
        String pinhash = entity.getPinhash();
        if (pinhash != null) {
            stmt.bindString(10, pinhash);
        }
 
        String driverpicture = entity.getDriverpicture();
        if (driverpicture != null) {
            stmt.bindString(11, driverpicture);
        }
 
        String servicecardpicture = entity.getServicecardpicture();
        if (servicecardpicture != null) {
            stmt.bindString(12, servicecardpicture);
        }
        // getTime is called directly, so lastchange must be non-null; a Date 1000 ms after the
        // epoch binds as 1000.
        stmt.bindLong(13, entity.getLastchange().getTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverEntity entity) {
        // Mirrors the DatabaseStatement overload column for column for Android's SQLiteStatement;
        // a change to one overload must be made in both.
        stmt.clearBindings();
 
        String driverguid = entity.getDriverguid();
        if (driverguid != null) {
            stmt.bindString(1, driverguid);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on null, so these
        // three fields need values.
        stmt.bindString(2, entity.getDriverno());
        stmt.bindString(3, entity.getFamilyname());
        stmt.bindString(4, entity.getFirstname());
 
        String servicecardno = entity.getServicecardno();
        if (servicecardno != null) {
            stmt.bindString(5, servicecardno);
        }
 
        String departmentguid = entity.getDepartmentguid();
        if (departmentguid != null) {
            stmt.bindString(6, departmentguid);
        }
 
        Integer departmentno = entity.getDepartmentno();
        if (departmentno != null) {
            stmt.bindLong(7, departmentno);
        }
 
        String nfcguid = entity.getNfcguid();
        if (nfcguid != null) {
            stmt.bindString(8, nfcguid);
        }
        stmt.bindLong(9, entity.getPosition());
 
        String pinhash = entity.getPinhash();
        if (pinhash != null) {
            stmt.bindString(10, pinhash);
        }
 
        String driverpicture = entity.getDriverpicture();
        if (driverpicture != null) {
            stmt.bindString(11, driverpicture);
        }
 
        String servicecardpicture = entity.getServicecardpicture();
        if (servicecardpicture != null) {
            stmt.bindString(12, servicecardpicture);
        }
        stmt.bindLong(13, entity.getLastchange().getTime());
    }

    @Override
    protected final void attachEntity(DriverEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a SQL NULL key yields null, not an empty
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    public DriverEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals. Nullable columns are checked with isNull
        // first, while driverno, familyname, firstname, position and lastchange are read directly.
        DriverEntity entity = new DriverEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // driverguid
            cursor.getString(offset + 1), // driverno
            cursor.getString(offset + 2), // familyname
            cursor.getString(offset + 3), // firstname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // servicecardno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // departmentguid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // departmentno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nfcguid
            cursor.getInt(offset + 8), // position
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pinhash
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // driverpicture
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // servicecardpicture
            new java.util.Date(cursor.getLong(offset + 12)) // lastchange
        );
        return entity;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, DriverEntity entity, int offset) {
        // Fills an existing instance instead of allocating one, so every one of the thirteen
        // fields is set to avoid leaving stale values from earlier data.
        entity.setDriverguid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDriverno(cursor.getString(offset + 1));
        entity.setFamilyname(cursor.getString(offset + 2));
        entity.setFirstname(cursor.getString(offset + 3));
        entity.setServicecardno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartmentguid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartmentno(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setNfcguid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosition(cursor.getInt(offset + 8));
        entity.setPinhash(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDriverpicture(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setServicecardpicture(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastchange(new java.util.Date(cursor.getLong(offset + 12)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DriverEntity entity, long rowId) {
        // The row id is ignored because the key is the driverguid string set before insert; the
        // entity's own key is returned unchanged.
        return entity.getDriverguid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DriverEntity entity) {
        // Unlike hasKey, this accepts a null entity and returns null.
        if(entity != null) {
            return entity.getDriverguid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DriverEntity entity) {
        // The entity is dereferenced without a check, so callers must pass a non-null entity; a
        // null driverguid counts as having no key.
        return entity.getDriverguid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares DriverEntity instances mutable to greenDAO's base class.
        return true;
    }
    
}
