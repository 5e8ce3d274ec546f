/*
 * Maps DeletedEntity objects to the seven columns of the deletedentity table for greenDAO:
 * bindValues writes an entity into a prepared statement, the readEntity methods build or refill an
 * entity from a cursor row, and the key methods read and set the database-assigned id. Both
 * directions share one column order: Properties ordinal n is cursor column offset + n and
 * statement parameter n + 1. When constructed with a session, attachEntity passes that session to
 * each entity it attaches.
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
 * DAO for table "deletedentity".
*/
public class DeletedEntityDao extends AbstractDao<DeletedEntity, Long> {

    public static final String TABLENAME = "deletedentity";

    /**
     * Properties of entity DeletedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the cursor offsets in readEntity and, plus one, the bind indices in
         * bindValues; only Id is marked as primary key and maps to the lower-case column id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Entityguid = new Property(1, String.class, "entityguid", false, "ENTITYGUID");
        public final static Property Tablename = new Property(2, String.class, "tablename", false, "TABLENAME");
        public final static Property Entityid = new Property(3, Long.class, "entityid", false, "ENTITYID");
        public final static Property Systemtime = new Property(4, java.util.Date.class, "systemtime", false, "SYSTEMTIME");
        public final static Property Localversion = new Property(5, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(6, Integer.class, "serverversion", false, "SERVERVERSION");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attached entities receive a null session.
     */
    private DaoSession daoSession;


    public DeletedEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeletedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeletedEntity entity) {
        // Clearing first matters because nullable fields skip their bind call: without it a reused
        // statement would keep the previous entity's id or localversion instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, i.e. NULL, so on insert the database assigns the row id,
        // which updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without null checks: Android's bindString rejects null with an
        // IllegalArgumentException, so entityguid and tablename must be set before saving.
        stmt.bindString(2, entity.getEntityguid());
        stmt.bindString(3, entity.getTablename());
        stmt.bindLong(4, entity.getEntityid());
        // Stored as milliseconds since the epoch and throws if systemtime is null; a Date of 1500
        // ms is written as 1500 and readEntity turns it back into new Date(1500).
        stmt.bindLong(5, entity.getSystemtime().getTime());
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(6, localversion);
        }
        stmt.bindLong(7, entity.getServerversion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeletedEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getEntityguid());
        stmt.bindString(3, entity.getTablename());
        stmt.bindLong(4, entity.getEntityid());
        stmt.bindLong(5, entity.getSystemtime().getTime());
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(6, localversion);
        }
        stmt.bindLong(7, entity.getServerversion());
    }

    @Override
    protected final void attachEntity(DeletedEntity entity) {
        super.attachEntity(entity);
        // After the base hook, the entity receives this DAO's session, or null when the DAO was
        // built without one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row; the key is column offset + 0
        // and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeletedEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 6; with offset 3, as when three
        // other columns come first in a joined row, id comes from column 3 and serverversion from
        // column 9. Only id and localversion are checked for NULL.
        DeletedEntity entity = new DeletedEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // entityguid
            cursor.getString(offset + 2), // tablename
            cursor.getLong(offset + 3), // entityid
            new java.util.Date(cursor.getLong(offset + 4)), // systemtime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // localversion
            cursor.getInt(offset + 6) // serverversion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeletedEntity entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, so an object
        // already in memory can be reloaded in place, as a refresh does.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityguid(cursor.getString(offset + 1));
        entity.setTablename(cursor.getString(offset + 2));
        entity.setEntityid(cursor.getLong(offset + 3));
        entity.setSystemtime(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLocalversion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setServerversion(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeletedEntity entity, long rowId) {
        // Receives the row id the database assigned on insert; writing it into the entity makes
        // hasKey true afterwards, so rowId 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeletedEntity entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeletedEntity entity) {
        // Reads entity directly, so the caller must pass a non-null entity; true means an id is
        // already set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh for this table.
        return true;
    }
    
}
