/*
 * Maps TicketTaskEntity objects to the tickettask table for greenDAO's AbstractDao, keyed by a
 * Long id that SQLite assigns on insert. bindValues writes eight fields to statement slots 1 to 8,
 * and readEntity reads the same columns back from a cursor at an offset. updateKeyAfterInsert
 * stores the new row id in the entity. attachEntity gives each loaded or inserted entity this
 * session so its own delete, refresh and update calls work. The session guid the entity carries is
 * not mapped to any column.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tickettask".
 */
public class TicketTaskEntityDao extends AbstractDao<TicketTaskEntity, Long> {

    public static final String TABLENAME = "tickettask";

    /**
     * Properties of entity TicketTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals set both the cursor position relative to the offset and the bind slot
         * minus one, so Localversion at ordinal 5 is read from offset + 5 and bound to slot 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Ticketguid = new Property(1, String.class, "ticketguid", false, "TICKETGUID");
        public final static Property Ticketid = new Property(2, Long.class, "ticketid", false, "TICKETID");
        public final static Property Taskno = new Property(3, String.class, "taskno", false, "TASKNO");
        public final static Property Taskmemo = new Property(4, String.class, "taskmemo", false, "TASKMEMO");
        public final static Property Localversion = new Property(5, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(6, Integer.class, "serverversion", false, "SERVERVERSION");
        /**
         * Taskcategory is the one non-key column treated as nullable on both write and read.
         */
        public final static Property Taskcategory = new Property(7, String.class, "taskcategory", false, "TASKCATEGORY");
    }

    /**
     * Null when the one-argument constructor is used, which leaves entities attached with no
     * session.
     */
    private DaoSession daoSession;


    public TicketTaskEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TicketTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TicketTaskEntity entity) {
        // Clearing keeps the previous entity's values out of the slots this one leaves unbound,
        // namely id in slot 1 and taskcategory in slot 8, which then stay NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These six columns are bound without null checks. ticketid, localversion and
        // serverversion are unboxed, so a null there throws NullPointerException.
        stmt.bindString(2, entity.getTicketguid());
        stmt.bindLong(3, entity.getTicketid());
        stmt.bindString(4, entity.getTaskno());
        stmt.bindString(5, entity.getTaskmemo());
        stmt.bindLong(6, entity.getLocalversion().intValue());
        stmt.bindLong(7, entity.getServerversion().intValue());
 
        // Unlike the columns above, a null category is allowed and simply leaves slot 8 NULL.
        String taskcategory = entity.getTaskcategory();
        if (taskcategory != null) {
            stmt.bindString(8, taskcategory);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TicketTaskEntity entity) {
        // Same binding as the DatabaseStatement variant; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTicketguid());
        stmt.bindLong(3, entity.getTicketid());
        stmt.bindString(4, entity.getTaskno());
        stmt.bindString(5, entity.getTaskmemo());
        stmt.bindLong(6, entity.getLocalversion().intValue());
        stmt.bindLong(7, entity.getServerversion().intValue());
 
        String taskcategory = entity.getTaskcategory();
        if (taskcategory != null) {
            stmt.bindString(8, taskcategory);
        }
    }

    @Override
    protected final void attachEntity(TicketTaskEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TicketTaskEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and the null checks on offset + 0 and offset
        // + 7 match the two nullable bindings.
        TicketTaskEntity entity = new TicketTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // ticketguid
            cursor.getLong(offset + 2), // ticketid
            cursor.getString(offset + 3), // taskno
            cursor.getString(offset + 4), // taskmemo
            cursor.getInt(offset + 5), // localversion
            cursor.getInt(offset + 6), // serverversion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // taskcategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TicketTaskEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketguid(cursor.getString(offset + 1));
        entity.setTicketid(cursor.getLong(offset + 2));
        entity.setTaskno(cursor.getString(offset + 3));
        entity.setTaskmemo(cursor.getString(offset + 4));
        entity.setLocalversion(cursor.getInt(offset + 5));
        entity.setServerversion(cursor.getInt(offset + 6));
        entity.setTaskcategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TicketTaskEntity entity, long rowId) {
        // For example, an insert stored as row 7 leaves getId() returning 7, which hasKey then
        // reports as having a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TicketTaskEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TicketTaskEntity entity) {
        // A null id means the entity has no key, for example one built with the no-argument
        // constructor and never inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
