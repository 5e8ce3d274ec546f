/*
 * Maps rows of the customerlock table to LockEntity objects for the greenDAO AbstractDao base
 * class, which calls every method here. On writes the base class calls one of the two bindValues
 * overloads, which copy the entity's 24 fields into statement slots 1 to 24. On reads it calls
 * readKey or readEntity, which take the same fields from cursor columns offset to offset+23. The
 * Properties ordinals tie both sides together: the field with ordinal n is bound at slot n+1 and
 * read at column offset+n, so the three lists must stay in the same order. After an insert the row
 * id is copied into the entity, and attachEntity hands each entity the session given to the
 * constructor.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "customerlock".
*/
public class LockEntityDao extends AbstractDao<LockEntity, Long> {

    /**
     * Name of the table whose rows this DAO reads and writes; the column names in Properties refer
     * to columns of this table.
     */
    public static final String TABLENAME = "customerlock";

    /**
     * Properties of entity LockEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the fourth argument being true, and maps to the
         * lowercase column id while the other columns use uppercase names; the ordinal also fixes
         * bind slot 1 and cursor column offset+0 for this field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Inquiryguid = new Property(1, String.class, "inquiryguid", false, "INQUIRYGUID");
        public final static Property Lockguid = new Property(2, String.class, "lockguid", false, "LOCKGUID");
        public final static Property Teamguid = new Property(3, String.class, "teamguid", false, "TEAMGUID");
        public final static Property Locationguid = new Property(4, String.class, "locationguid", false, "LOCATIONGUID");
        public final static Property Lockname = new Property(5, String.class, "lockname", false, "LOCKNAME");
        /**
         * Integer properties such as this one are written with bindLong and read back with getInt,
         * so a value is widened on write and narrowed on read.
         */
        public final static Property Lockmode = new Property(6, Integer.class, "lockmode", false, "LOCKMODE");
        public final static Property Lockequipment = new Property(7, String.class, "lockequipment", false, "LOCKEQUIPMENT");
        public final static Property Userpin1 = new Property(8, String.class, "userpin1", false, "USERPIN1");
        public final static Property Userpin2 = new Property(9, String.class, "userpin2", false, "USERPIN2");
        public final static Property Keypart1 = new Property(10, String.class, "keypart1", false, "KEYPART1");
        public final static Property Keypart2 = new Property(11, String.class, "keypart2", false, "KEYPART2");
        public final static Property Openby1 = new Property(12, String.class, "openby1", false, "OPENBY1");
        public final static Property Openby2 = new Property(13, String.class, "openby2", false, "OPENBY2");
        public final static Property Position1 = new Property(14, Integer.class, "position1", false, "POSITION1");
        public final static Property Position2 = new Property(15, Integer.class, "position2", false, "POSITION2");
        public final static Property Closeformat = new Property(16, String.class, "closeformat", false, "CLOSEFORMAT");
        public final static Property Closeseal = new Property(17, String.class, "closeseal", false, "CLOSESEAL");
        public final static Property Emacode = new Property(18, String.class, "emacode", false, "EMACODE");
        public final static Property Openstate1 = new Property(19, Integer.class, "openstate1", false, "OPENSTATE1");
        public final static Property Openstate2 = new Property(20, Integer.class, "openstate2", false, "OPENSTATE2");
        public final static Property Deleteflag = new Property(21, Integer.class, "deleteflag", false, "DELETEFLAG");
        public final static Property Localversion = new Property(22, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(23, Integer.class, "serverversion", false, "SERVERVERSION");
    }

    /**
     * Session taken from the two-argument constructor and handed to each entity in attachEntity;
     * it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public LockEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own copy of the session for attachEntity, besides passing it to the base class.
     */
    public LockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LockEntity entity) {
        // Clearing first sets every slot to NULL, so a slot skipped below because its value is
        // null is written as NULL rather than keeping a value bound for an earlier entity on this
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL; after an insert, updateKeyAfterInsert stores the returned
        // row id in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Slots 2 to 7 and 9 to 16 are bound without a null check, while lockequipment,
        // closeformat, closeseal, emacode, openstate1, openstate2 and localversion are bound only
        // when non-null, the same fields that readEntity tests with isNull.
        stmt.bindString(2, entity.getInquiryguid());
        stmt.bindString(3, entity.getLockguid());
        stmt.bindString(4, entity.getTeamguid());
        stmt.bindString(5, entity.getLocationguid());
        stmt.bindString(6, entity.getLockname());
        stmt.bindLong(7, entity.getLockmode());
 
        // Worked mapping: lockequipment has Properties ordinal 7, so it goes to bind slot 8 here
        // and is read from cursor column offset+7 in both readEntity methods.
        String lockequipment = entity.getLockequipment();
        if (lockequipment != null) {
            stmt.bindString(8, lockequipment);
        }
        stmt.bindString(9, entity.getUserpin1());
        stmt.bindString(10, entity.getUserpin2());
        stmt.bindString(11, entity.getKeypart1());
        stmt.bindString(12, entity.getKeypart2());
        stmt.bindString(13, entity.getOpenby1());
        stmt.bindString(14, entity.getOpenby2());
        stmt.bindLong(15, entity.getPosition1());
        stmt.bindLong(16, entity.getPosition2());
 
        String closeformat = entity.getCloseformat();
        if (closeformat != null) {
            stmt.bindString(17, closeformat);
        }
 
        String closeseal = entity.getCloseseal();
        if (closeseal != null) {
            stmt.bindString(18, closeseal);
        }
 
        String emacode = entity.getEmacode();
        if (emacode != null) {
            stmt.bindString(19, emacode);
        }
 
        Integer openstate1 = entity.getOpenstate1();
        if (openstate1 != null) {
            stmt.bindLong(20, openstate1);
        }
 
        Integer openstate2 = entity.getOpenstate2();
        if (openstate2 != null) {
            stmt.bindLong(21, openstate2);
        }
        stmt.bindLong(22, entity.getDeleteflag());
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(23, localversion);
        }
        // Serverversion fills the last slot, 24, matching ordinal 23 and cursor column offset+23.
        stmt.bindLong(24, entity.getServerversion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LockEntity entity) {
        // Binds exactly as the DatabaseStatement overload does, slot for slot; a change to one
        // must be made to the other, or the two write paths would store different rows for the
        // same entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindString(2, entity.getInquiryguid());
        stmt.bindString(3, entity.getLockguid());
        stmt.bindString(4, entity.getTeamguid());
        stmt.bindString(5, entity.getLocationguid());
        stmt.bindString(6, entity.getLockname());
        stmt.bindLong(7, entity.getLockmode());
 
        String lockequipment = entity.getLockequipment();
        if (lockequipment != null) {
            stmt.bindString(8, lockequipment);
        }
        stmt.bindString(9, entity.getUserpin1());
        stmt.bindString(10, entity.getUserpin2());
        stmt.bindString(11, entity.getKeypart1());
        stmt.bindString(12, entity.getKeypart2());
        stmt.bindString(13, entity.getOpenby1());
        stmt.bindString(14, entity.getOpenby2());
        stmt.bindLong(15, entity.getPosition1());
        stmt.bindLong(16, entity.getPosition2());
 
        String closeformat = entity.getCloseformat();
        if (closeformat != null) {
            stmt.bindString(17, closeformat);
        }
 
        String closeseal = entity.getCloseseal();
        if (closeseal != null) {
            stmt.bindString(18, closeseal);
        }
 
        String emacode = entity.getEmacode();
        if (emacode != null) {
            stmt.bindString(19, emacode);
        }
 
        Integer openstate1 = entity.getOpenstate1();
        if (openstate1 != null) {
            stmt.bindLong(20, openstate1);
        }
 
        Integer openstate2 = entity.getOpenstate2();
        if (openstate2 != null) {
            stmt.bindLong(21, openstate2);
        }
        stmt.bindLong(22, entity.getDeleteflag());
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(23, localversion);
        }
        stmt.bindLong(24, entity.getServerversion());
    }

    @Override
    protected final void attachEntity(LockEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity receives the session
        // this DAO was built with, or null when it was built with the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the id in the first column of the entity's block, which starts at offset; a
        // NULL column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LockEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Properties order, each read at offset plus its ordinal, so
        // the entity's columns may start at any position in the cursor row.
        LockEntity entity = new LockEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // inquiryguid
            cursor.getString(offset + 2), // lockguid
            cursor.getString(offset + 3), // teamguid
            cursor.getString(offset + 4), // locationguid
            cursor.getString(offset + 5), // lockname
            cursor.getInt(offset + 6), // lockmode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lockequipment
            cursor.getString(offset + 8), // userpin1
            cursor.getString(offset + 9), // userpin2
            cursor.getString(offset + 10), // keypart1
            cursor.getString(offset + 11), // keypart2
            cursor.getString(offset + 12), // openby1
            cursor.getString(offset + 13), // openby2
            cursor.getInt(offset + 14), // position1
            cursor.getInt(offset + 15), // position2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // closeformat
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // closeseal
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // emacode
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // openstate1
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // openstate2
            cursor.getInt(offset + 21), // deleteflag
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // localversion
            cursor.getInt(offset + 23) // serverversion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LockEntity entity, int offset) {
        // Fills an existing instance in place, keeping the object itself, with the same
        // column-to-field mapping as the readEntity above; both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInquiryguid(cursor.getString(offset + 1));
        entity.setLockguid(cursor.getString(offset + 2));
        entity.setTeamguid(cursor.getString(offset + 3));
        entity.setLocationguid(cursor.getString(offset + 4));
        entity.setLockname(cursor.getString(offset + 5));
        entity.setLockmode(cursor.getInt(offset + 6));
        entity.setLockequipment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserpin1(cursor.getString(offset + 8));
        entity.setUserpin2(cursor.getString(offset + 9));
        entity.setKeypart1(cursor.getString(offset + 10));
        entity.setKeypart2(cursor.getString(offset + 11));
        entity.setOpenby1(cursor.getString(offset + 12));
        entity.setOpenby2(cursor.getString(offset + 13));
        entity.setPosition1(cursor.getInt(offset + 14));
        entity.setPosition2(cursor.getInt(offset + 15));
        entity.setCloseformat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCloseseal(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEmacode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOpenstate1(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setOpenstate2(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDeleteflag(cursor.getInt(offset + 21));
        entity.setLocalversion(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setServerversion(cursor.getInt(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LockEntity entity, long rowId) {
        // Copies the row id into the entity so getKey and hasKey see it after the insert; for
        // example, an insert that returns row 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LockEntity entity) {
        // Returns null for a null entity instead of throwing; hasKey below has no such check and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LockEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities may be written to, so it can
        // store new keys into them through updateKeyAfterInsert.
        return true;
    }
    
}
