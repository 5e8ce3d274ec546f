/*
 * Maps rows of the reasoncode table to ReasoncodeEntity objects for greenDAO's AbstractDao: an id
 * primary key plus reasoncode, reasongroup, reasontext and printflag. bindValues puts the field
 * with ordinal n into statement slot n+1, and readKey and readEntity read it from cursor column
 * offset+n, so Properties order governs both directions. After an insert the row id is written
 * into the entity's id. attachEntity hands each entity the session from the constructor, which
 * lets the entity's own delete, refresh and update methods reach this DAO.
 */
package com.selrevel.mobile.commons.data.db.model;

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
         * Only Id is flagged as primary key and uses a lowercase column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Reasoncode = new Property(1, Long.class, "reasoncode", false, "REASONCODE");
        public final static Property Reasongroup = new Property(2, Integer.class, "reasongroup", false, "REASONGROUP");
        public final static Property Reasontext = new Property(3, String.class, "reasontext", false, "REASONTEXT");
        public final static Property Printflag = new Property(4, Integer.class, "printflag", false, "PRINTFLAG");
    }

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
        // Clearing sets every slot to NULL, so a null id leaves slot 1 NULL instead of an id bound
        // for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Reasoncode, reasongroup and printflag are bound with bindLong and reasontext with
        // bindString, all without a null check; only the id is skipped when null.
        stmt.bindLong(2, entity.getReasoncode());
        stmt.bindLong(3, entity.getReasongroup());
        stmt.bindString(4, entity.getReasontext());
        stmt.bindLong(5, entity.getPrintflag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReasoncodeEntity entity) {
        // Binds exactly as the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getReasoncode());
        stmt.bindLong(3, entity.getReasongroup());
        stmt.bindString(4, entity.getReasontext());
        stmt.bindLong(5, entity.getPrintflag());
    }

    @Override
    protected final void attachEntity(ReasoncodeEntity entity) {
        super.attachEntity(entity);
        // With a null session, __setDaoSession also sets the entity's DAO to null, so its delete,
        // refresh and update methods then throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReasoncodeEntity readEntity(Cursor cursor, int offset) {
        // Reads id at offset+0 through printflag at offset+4; only id is tested for NULL.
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
        // Fills an existing instance with the same mapping as the readEntity above, keeping the
        // object itself.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReasoncode(cursor.getLong(offset + 1));
        entity.setReasongroup(cursor.getInt(offset + 2));
        entity.setReasontext(cursor.getString(offset + 3));
        entity.setPrintflag(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReasoncodeEntity entity, long rowId) {
        // For example, an insert that returns row 7 sets id to 7, so the entity's own update and
        // delete then address that row.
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
        // Needs a non-null entity, unlike getKey above.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
