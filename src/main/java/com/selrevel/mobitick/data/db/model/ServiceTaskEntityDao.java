/*
 * Maps ServiceTaskEntity objects to the servicetask table for greenDAO's AbstractDao, keyed by the
 * string taskno instead of a generated number. bindValues places the seven fields into statement
 * slots 1 to 7, and readEntity reads them back from a cursor at an offset. attachEntity hands the
 * session to each entity so its own delete, refresh and update reach this DAO. Because the caller
 * supplies the key, an insert does not change it, and updateKeyAfterInsert just returns the
 * existing taskno.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "servicetask".
 */
public class ServiceTaskEntityDao extends AbstractDao<ServiceTaskEntity, String> {

    public static final String TABLENAME = "servicetask";

    /**
     * Properties of entity ServiceTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Taskno is the only property flagged as primary key. Column positions follow the
         * ordinals, so Taskmode at ordinal 5 is read from offset + 5 and bound to slot 6.
         */
        public final static Property Taskno = new Property(0, String.class, "taskno", true, "TASKNO");
        public final static Property Taskgroup = new Property(1, String.class, "taskgroup", false, "TASKGROUP");
        public final static Property Taskcode = new Property(2, String.class, "taskcode", false, "TASKCODE");
        public final static Property Taskcontext = new Property(3, String.class, "taskcontext", false, "TASKCONTEXT");
        public final static Property Taskname = new Property(4, String.class, "taskname", false, "TASKNAME");
        public final static Property Taskmode = new Property(5, Integer.class, "taskmode", false, "TASKMODE");
        public final static Property Textrequired = new Property(6, Integer.class, "textrequired", false, "TEXTREQUIRED");
    }

    /**
     * Null when the DAO is built with the one-argument constructor, which leaves attached entities
     * unable to use their active operations.
     */
    private DaoSession daoSession;


    public ServiceTaskEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ServiceTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceTaskEntity entity) {
        // Clearing matters because a statement is reused; without it, a null taskno would leave
        // the previous entity's key bound in slot 1.
        stmt.clearBindings();
 
        String taskno = entity.getTaskno();
        if (taskno != null) {
            stmt.bindString(1, taskno);
        }
        // Only taskno is null-guarded. The other six fields are bound directly, and taskmode and
        // textrequired are unboxed, so a null Integer there throws NullPointerException.
        stmt.bindString(2, entity.getTaskgroup());
        stmt.bindString(3, entity.getTaskcode());
        stmt.bindString(4, entity.getTaskcontext());
        stmt.bindString(5, entity.getTaskname());
        stmt.bindLong(6, entity.getTaskmode().intValue());
        stmt.bindLong(7, entity.getTextrequired().intValue());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceTaskEntity entity) {
        // Mirrors the DatabaseStatement variant; the two must bind the same slots in the same
        // order.
        stmt.clearBindings();
 
        String taskno = entity.getTaskno();
        if (taskno != null) {
            stmt.bindString(1, taskno);
        }
        stmt.bindString(2, entity.getTaskgroup());
        stmt.bindString(3, entity.getTaskcode());
        stmt.bindString(4, entity.getTaskcontext());
        stmt.bindString(5, entity.getTaskname());
        stmt.bindLong(6, entity.getTaskmode().intValue());
        stmt.bindLong(7, entity.getTextrequired().intValue());
    }

    @Override
    protected final void attachEntity(ServiceTaskEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as text from the first column of this entity's block, or returns null if
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServiceTaskEntity readEntity(Cursor cursor, int offset) {
        ServiceTaskEntity entity = new ServiceTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskno
            cursor.getString(offset + 1), // taskgroup
            cursor.getString(offset + 2), // taskcode
            cursor.getString(offset + 3), // taskcontext
            cursor.getString(offset + 4), // taskname
            cursor.getInt(offset + 5), // taskmode
            cursor.getInt(offset + 6) // textrequired
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServiceTaskEntity entity, int offset) {
        // Overwrites every field of an existing instance through its setters, which matches
        // isEntityUpdateable returning true.
        entity.setTaskno(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTaskgroup(cursor.getString(offset + 1));
        entity.setTaskcode(cursor.getString(offset + 2));
        entity.setTaskcontext(cursor.getString(offset + 3));
        entity.setTaskname(cursor.getString(offset + 4));
        entity.setTaskmode(cursor.getInt(offset + 5));
        entity.setTextrequired(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ServiceTaskEntity entity, long rowId) {
        // The row id that SQLite assigned is ignored, because the string key was already set
        // before the insert.
        return entity.getTaskno();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ServiceTaskEntity entity) {
        if(entity != null) {
            return entity.getTaskno();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ServiceTaskEntity entity) {
        // An entity without a taskno counts as having no key.
        return entity.getTaskno() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
