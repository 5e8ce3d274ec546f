/*
 * Maps TimetableEntity to the "timetable" table for greenDAO, keyed by the Long id. The Properties
 * ordinals 0 to 10 fix the column order: bindValues writes ordinal n to statement index n+1, and
 * readEntity reads column offset+n, so the three must change together. After an insert the new row
 * id is written back into the entity. attachEntity passes the DAO session to each entity, which is
 * what lets its own delete, refresh and update reach this DAO.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "timetable". */
public class TimetableEntityDao extends AbstractDao<TimetableEntity, Long> {

    public static final String TABLENAME = "timetable";

    /** Properties of entity TimetableEntity.<br/> Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * The fourth argument marks id as the primary key; every other property is a plain column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Locationguid = new Property(1, String.class, "locationguid", false, "LOCATIONGUID");
        public final static Property Timemode = new Property(2, Integer.class, "timemode", false, "TIMEMODE");
        public final static Property Weekday = new Property(3, Integer.class, "weekday", false, "WEEKDAY");
        public final static Property Displaytext = new Property(4, String.class, "displaytext", false, "DISPLAYTEXT");
        public final static Property Open1 = new Property(5, String.class, "open1", false, "OPEN1");
        public final static Property Open2 = new Property(6, String.class, "open2", false, "OPEN2");
        public final static Property Close1 = new Property(7, String.class, "close1", false, "CLOSE1");
        public final static Property Close2 = new Property(8, String.class, "close2", false, "CLOSE2");
        public final static Property Activeflag = new Property(9, Integer.class, "activeflag", false, "ACTIVEFLAG");
        public final static Property Lastchange = new Property(10, Date.class, "lastchange", false, "LASTCHANGE");
    }

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, so attachEntity gives entities no DAO and their active operations throw DaoException.
     */
    private DaoSession daoSession;


    public TimetableEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TimetableEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimetableEntity entity) {
        // Statements are reused, so clearing first makes each index skipped below, such as a null
        // id or null display text, bind as SQL NULL rather than keep a value from an earlier
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // locationguid, timemode, weekday, activeflag and lastchange are bound without null
        // checks; a null Integer or a null lastchange throws NullPointerException on unboxing or
        // getTime(), so these must be set before saving.
        stmt.bindString(2, entity.getLocationguid());
        stmt.bindLong(3, entity.getTimemode());
        stmt.bindLong(4, entity.getWeekday());
 
        String displaytext = entity.getDisplaytext();
        if (displaytext != null) {
            stmt.bindString(5, displaytext);
        }
 
        String open1 = entity.getOpen1();
        if (open1 != null) {
            stmt.bindString(6, open1);
        }
 
        String open2 = entity.getOpen2();
        if (open2 != null) {
            stmt.bindString(7, open2);
        }
 
        String close1 = entity.getClose1();
        if (close1 != null) {
            stmt.bindString(8, close1);
        }
 
        String close2 = entity.getClose2();
        if (close2 != null) {
            stmt.bindString(9, close2);
        }
        stmt.bindLong(10, entity.getActiveflag());
        // The date is stored as epoch milliseconds, and readEntity turns the long back into a
        // Date, so a Date at 1500 ms is written as 1500 and read back as new Date(1500).
        stmt.bindLong(11, entity.getLastchange().getTime());
    }

    /**
     * Binds exactly as the DatabaseStatement overload, but on the raw Android statement; both
     * overloads must stay identical or rows saved through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimetableEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getLocationguid());
        stmt.bindLong(3, entity.getTimemode());
        stmt.bindLong(4, entity.getWeekday());
 
        String displaytext = entity.getDisplaytext();
        if (displaytext != null) {
            stmt.bindString(5, displaytext);
        }
 
        String open1 = entity.getOpen1();
        if (open1 != null) {
            stmt.bindString(6, open1);
        }
 
        String open2 = entity.getOpen2();
        if (open2 != null) {
            stmt.bindString(7, open2);
        }
 
        String close1 = entity.getClose1();
        if (close1 != null) {
            stmt.bindString(8, close1);
        }
 
        String close2 = entity.getClose2();
        if (close2 != null) {
            stmt.bindString(9, close2);
        }
        stmt.bindLong(10, entity.getActiveflag());
        stmt.bindLong(11, entity.getLastchange().getTime());
    }

    @Override
    protected final void attachEntity(TimetableEntity entity) {
        // The base attach runs first; after that the entity receives this DAO's session, so its
        // own delete, refresh and update can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimetableEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; nullable text columns are checked with isNull,
        // while locationguid, timemode, weekday and activeflag are read directly. The argument
        // order has to match the entity's constructor exactly.
        TimetableEntity entity = new TimetableEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // locationguid
            cursor.getInt(offset + 2), // timemode
            cursor.getInt(offset + 3), // weekday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // displaytext
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // open1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // open2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // close1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // close2
            cursor.getInt(offset + 9), // activeflag
            new Date(cursor.getLong(offset + 10)) // lastchange
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimetableEntity entity, int offset) {
        // Fills an existing instance in place, keeping its identity, with the same column mapping
        // as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationguid(cursor.getString(offset + 1));
        entity.setTimemode(cursor.getInt(offset + 2));
        entity.setWeekday(cursor.getInt(offset + 3));
        entity.setDisplaytext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOpen1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpen2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClose1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClose2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActiveflag(cursor.getInt(offset + 9));
        entity.setLastchange(new Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TimetableEntity entity, long rowId) {
        // Copies the SQLite row id into the entity so it has a key afterwards; for example, rowId
        // 42 leaves getId() at 42 and hasKey true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimetableEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TimetableEntity entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates for this entity type.
        return true;
    }
    
}
