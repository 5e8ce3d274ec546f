/*
 * Maps BlobdataEntity to the blobdata table for greenDAO. The Properties ordinals fix each
 * column's position: bindValues writes the getters into 1-based statement parameters at ordinal
 * plus one, and both readEntity forms read cursor columns at offset plus ordinal. After an insert,
 * the row id is written back into the entity as its id. attachEntity hands each entity the session
 * that lets its delete, refresh and update find this DAO. Only the eight persisted fields pass
 * through here.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "blobdata".
*/
public class BlobdataEntityDao extends AbstractDao<BlobdataEntity, Long> {

    public static final String TABLENAME = "blobdata";

    /**
     * Properties of entity BlobdataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals must match both the constructor argument order and the column positions
         * used in readEntity; the id column name is lowercase, while the others are uppercase.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Referenceid = new Property(1, Long.class, "referenceid", false, "REFERENCEID");
        public final static Property Base64data = new Property(2, String.class, "base64data", false, "BASE64DATA");
        public final static Property Filename = new Property(3, String.class, "filename", false, "FILENAME");
        public final static Property Context = new Property(4, String.class, "context", false, "CONTEXT");
        public final static Property Itemindex = new Property(5, Integer.class, "itemindex", false, "ITEMINDEX");
        public final static Property Localversion = new Property(6, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(7, Integer.class, "serverversion", false, "SERVERVERSION");
    };

    /**
     * Stays null when the one-argument constructor is used, so attached entities receive a null
     * session and remain detached.
     */
    private DaoSession daoSession;


    public BlobdataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BlobdataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlobdataEntity entity) {
        // The statement is reused, so it is cleared first. A null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of being bound as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL so that the database can choose the row id on
        // insert, which updateKeyAfterInsert then stores back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // referenceid is unboxed without a null check, so it must be set before any insert or
        // update.
        stmt.bindLong(2, entity.getReferenceid());
 
        String base64data = entity.getBase64data();
        if (base64data != null) {
            stmt.bindString(3, base64data);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(4, filename);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(5, context);
        }
 
        Integer itemindex = entity.getItemindex();
        if (itemindex != null) {
            stmt.bindLong(6, itemindex);
        }
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(7, localversion);
        }
 
        Integer serverversion = entity.getServerversion();
        if (serverversion != null) {
            stmt.bindLong(8, serverversion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlobdataEntity entity) {
        // Repeats the DatabaseStatement overload for Android's SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReferenceid());
 
        String base64data = entity.getBase64data();
        if (base64data != null) {
            stmt.bindString(3, base64data);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(4, filename);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(5, context);
        }
 
        Integer itemindex = entity.getItemindex();
        if (itemindex != null) {
            stmt.bindLong(6, itemindex);
        }
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(7, localversion);
        }
 
        Integer serverversion = entity.getServerversion();
        if (serverversion != null) {
            stmt.bindLong(8, serverversion);
        }
    }

    @Override
    protected final void attachEntity(BlobdataEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class attach step and gives the entity this DAO's session, which its
        // active operations need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; offset lets those columns start
        // later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BlobdataEntity readEntity(Cursor cursor, int offset) {
        // Entity column k is read at offset + k, so for offset 3, id comes from column 3 and
        // serverversion from column 10. referenceid is the only column read without a null test,
        // which mirrors its unconditional bind.
        BlobdataEntity entity = new BlobdataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // referenceid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // base64data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // context
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // itemindex
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // localversion
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // serverversion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BlobdataEntity entity, int offset) {
        // Overwrites the eight persisted fields of an existing instance in place; sessionguid,
        // referenceguid and the attached session keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReferenceid(cursor.getLong(offset + 1));
        entity.setBase64data(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemindex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLocalversion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setServerversion(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BlobdataEntity entity, long rowId) {
        // The insert's row id becomes the entity's id, so an entity inserted with a null id has
        // its key afterward.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BlobdataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlobdataEntity entity) {
        // Unlike getKey, this dereferences the entity directly and so expects a non-null argument;
        // false means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities can be changed in place through their setters.
        return true;
    }
    
}
