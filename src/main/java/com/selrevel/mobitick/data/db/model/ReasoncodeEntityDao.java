/*
 * Maps ReasoncodeEntity objects to rows of the reasoncode table for greenDAO's AbstractDao, keyed
 * by a Long id. Writes go through bindValues, which places the entity's fields into statement
 * slots 1 to 5. Reads go through readEntity, which pulls the same five columns back from a cursor
 * starting at a given offset. After an insert, updateKeyAfterInsert copies the SQLite row id into
 * the entity, and attachEntity hands the session to each entity so its own delete, refresh and
 * update calls reach this DAO.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "reasoncode".
 */
public class ReasoncodeEntityDao extends AbstractDao<ReasoncodeEntity, Long> {

    public static final String TABLENAME = "reasoncode";

    /**
     * Properties of entity ReasoncodeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position relative to the cursor offset, and the bind
         * slot is the ordinal plus one, so Reasontext at ordinal 3 is read from offset + 3 and
         * bound to slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Reasoncode = new Property(1, Long.class, "reasoncode", false, "REASONCODE");
        public final static Property Reasongroup = new Property(2, Integer.class, "reasongroup", false, "REASONGROUP");
        public final static Property Reasontext = new Property(3, String.class, "reasontext", false, "REASONTEXT");
        public final static Property Printflag = new Property(4, Integer.class, "printflag", false, "PRINTFLAG");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities a
     * null session, and their delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;


    public ReasoncodeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ReasoncodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReasoncodeEntity entity) {
        // A statement is reused for many entities, so clearing it first keeps a previous entity's
        // id from staying bound when this one has none; slot 1 is then left NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The four non-key columns are bound without null checks, and the number fields are
        // unboxed, so a null reasoncode, reasongroup or printflag throws NullPointerException
        // here.
        stmt.bindLong(2, entity.getReasoncode());
        stmt.bindLong(3, entity.getReasongroup().intValue());
        stmt.bindString(4, entity.getReasontext());
        stmt.bindLong(5, entity.getPrintflag().intValue());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReasoncodeEntity entity) {
        // Same binding as the DatabaseStatement variant above; keep both in step when a column
        // changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReasoncode());
        stmt.bindLong(3, entity.getReasongroup().intValue());
        stmt.bindString(4, entity.getReasontext());
        stmt.bindLong(5, entity.getPrintflag().intValue());
    }

    @Override
    protected final void attachEntity(ReasoncodeEntity entity) {
        super.attachEntity(entity);
        // Wires the entity to the session so that its myDao becomes this session's reasoncode DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is null-checked on read; readEntity reads the other four columns
        // directly.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReasoncodeEntity readEntity(Cursor cursor, int offset) {
        ReasoncodeEntity entity = new ReasoncodeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // reasoncode
            cursor.getInt(offset + 2), // reasongroup
            cursor.getString(offset + 3), // reasontext
            cursor.getInt(offset + 4) // printflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReasoncodeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReasoncode(cursor.getLong(offset + 1));
        entity.setReasongroup(cursor.getInt(offset + 2));
        entity.setReasontext(cursor.getString(offset + 3));
        entity.setPrintflag(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReasoncodeEntity entity, long rowId) {
        // Writes the generated row id back, so an insert that SQLite stores as row 42 leaves
        // entity.getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReasoncodeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ReasoncodeEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True because the three-argument readEntity can overwrite an existing instance through
        // its setters.
        return true;
    }
    
}
