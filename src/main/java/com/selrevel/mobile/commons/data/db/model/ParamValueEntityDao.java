/*
 * Maps rows of the paramvalue table, a text key and a text value, to ParamValueEntity objects for
 * greenDAO's AbstractDao. The key is a String primary key set by the caller rather than a
 * generated number, so inserts leave it unchanged and the returned row id is dropped. bindValues
 * writes key to slot 1 and value to slot 2, and readKey and readEntity read them from cursor
 * columns offset and offset+1, following the ordinals in Properties.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "paramvalue".
*/
public class ParamValueEntityDao extends AbstractDao<ParamValueEntity, String> {

    public static final String TABLENAME = "paramvalue";

    /**
     * Properties of entity ParamValueEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    private DaoSession daoSession;

    public ParamValueEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ParamValueEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ParamValueEntity entity) {
        // Clearing sets both slots to NULL, so a null key leaves slot 1 NULL instead of holding a
        // key bound for an earlier entity.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindString(2, entity.getValue());
    }

    /**
     * Same two bindings as the overload above; both must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ParamValueEntity entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindString(2, entity.getValue());
    }

    @Override
    protected final void attachEntity(ParamValueEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block; a NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ParamValueEntity readEntity(Cursor cursor, int offset) {
        ParamValueEntity entity = new ParamValueEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ParamValueEntity entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ParamValueEntity entity, long rowId) {
        // The key is a String set by the caller, not the row id, so rowId is ignored; an entity
        // inserted with a null key keeps it null, and hasKey then returns false.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ParamValueEntity entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ParamValueEntity entity) {
        // Needs a non-null entity, unlike getKey above, which returns null for one.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
