/*
 * Maps ContainerEntity to the container table for greenDAO, keyed by the string containerguid. The
 * Properties ordinals fix column positions: bindValues writes the getters into statement
 * parameters at ordinal plus one, and both readEntity forms read cursor columns at offset plus
 * ordinal. Eight columns, from containercode onward except externalcode and barcoderegex, are
 * bound and read without null handling, so an entity must have all of them set before it is
 * stored. lastchange is stored as a long of epoch milliseconds. An insert never changes the key,
 * and attachEntity passes in the session the entity's active operations need.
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
 * DAO for table "container".
*/
public class ContainerEntityDao extends AbstractDao<ContainerEntity, String> {

    public static final String TABLENAME = "container";

    /**
     * Properties of entity ContainerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Containerguid is flagged as primary key. These ordinals must match both the
         * constructor argument order and the column positions used in readEntity.
         */
        public final static Property Containerguid = new Property(0, String.class, "containerguid", true, "CONTAINERGUID");
        public final static Property Containercode = new Property(1, String.class, "containercode", false, "CONTAINERCODE");
        public final static Property Containername = new Property(2, String.class, "containername", false, "CONTAINERNAME");
        public final static Property Externalcode = new Property(3, String.class, "externalcode", false, "EXTERNALCODE");
        public final static Property Barcoderegex = new Property(4, String.class, "barcoderegex", false, "BARCODEREGEX");
        public final static Property Sourcemode = new Property(5, String.class, "sourcemode", false, "SOURCEMODE");
        public final static Property Containertype = new Property(6, Integer.class, "containertype", false, "CONTAINERTYPE");
        public final static Property Amounttype = new Property(7, Integer.class, "amounttype", false, "AMOUNTTYPE");
        public final static Property Lastchange = new Property(8, Date.class, "lastchange", false, "LASTCHANGE");
        public final static Property Activeflag = new Property(9, Integer.class, "activeflag", false, "ACTIVEFLAG");
        public final static Property Priority = new Property(10, Integer.class, "priority", false, "PRIORITY");
    };

    /**
     * Null when the one-argument constructor is used; attached entities then receive a null
     * session and stay detached.
     */
    private DaoSession daoSession;


    public ContainerEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ContainerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContainerEntity entity) {
        // The reused statement is cleared first so that a null guid, externalcode or barcoderegex
        // is bound as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        String containerguid = entity.getContainerguid();
        // A null guid leaves the key parameter NULL; nothing here generates a key.
        if (containerguid != null) {
            stmt.bindString(1, containerguid);
        }
        stmt.bindString(2, entity.getContainercode());
        stmt.bindString(3, entity.getContainername());
 
        String externalcode = entity.getExternalcode();
        if (externalcode != null) {
            stmt.bindString(4, externalcode);
        }
 
        String barcoderegex = entity.getBarcoderegex();
        if (barcoderegex != null) {
            stmt.bindString(5, barcoderegex);
        }
        // From here on, every value is bound without a check, and the Integer fields are unboxed
        // and widened to long.
        stmt.bindString(6, entity.getSourcemode());
        stmt.bindLong(7, entity.getContainertype());
        stmt.bindLong(8, entity.getAmounttype());
        // The Date is stored as its millisecond count: a lastchange whose getTime() is 1500 is
        // bound as 1500, and readEntity turns it back into new Date(1500).
        stmt.bindLong(9, entity.getLastchange().getTime());
        stmt.bindLong(10, entity.getActiveflag());
        stmt.bindLong(11, entity.getPriority());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContainerEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep both in step
        // when columns change.
        stmt.clearBindings();
 
        String containerguid = entity.getContainerguid();
        if (containerguid != null) {
            stmt.bindString(1, containerguid);
        }
        stmt.bindString(2, entity.getContainercode());
        stmt.bindString(3, entity.getContainername());
 
        String externalcode = entity.getExternalcode();
        if (externalcode != null) {
            stmt.bindString(4, externalcode);
        }
 
        String barcoderegex = entity.getBarcoderegex();
        if (barcoderegex != null) {
            stmt.bindString(5, barcoderegex);
        }
        stmt.bindString(6, entity.getSourcemode());
        stmt.bindLong(7, entity.getContainertype());
        stmt.bindLong(8, entity.getAmounttype());
        stmt.bindLong(9, entity.getLastchange().getTime());
        stmt.bindLong(10, entity.getActiveflag());
        stmt.bindLong(11, entity.getPriority());
    }

    @Override
    protected final void attachEntity(ContainerEntity entity) {
        super.attachEntity(entity);
        // After the base class attach step, gives the entity this DAO's session so that its
        // delete, refresh and update can run.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the guid from the first of the entity's columns; offset is where those columns
        // begin in a cursor that may be wider.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ContainerEntity readEntity(Cursor cursor, int offset) {
        // Only guid, externalcode and barcoderegex get null tests, matching the columns that
        // bindValues may leave NULL. For offset 2, the guid is column 2 and priority is column 12.
        ContainerEntity entity = new ContainerEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // containerguid
            cursor.getString(offset + 1), // containercode
            cursor.getString(offset + 2), // containername
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // externalcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcoderegex
            cursor.getString(offset + 5), // sourcemode
            cursor.getInt(offset + 6), // containertype
            cursor.getInt(offset + 7), // amounttype
            new Date(cursor.getLong(offset + 8)), // lastchange
            cursor.getInt(offset + 9), // activeflag
            cursor.getInt(offset + 10) // priority
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContainerEntity entity, int offset) {
        // Overwrites all eleven fields of an existing instance in place and keeps its attached
        // session.
        entity.setContainerguid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContainercode(cursor.getString(offset + 1));
        entity.setContainername(cursor.getString(offset + 2));
        entity.setExternalcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcoderegex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourcemode(cursor.getString(offset + 5));
        entity.setContainertype(cursor.getInt(offset + 6));
        entity.setAmounttype(cursor.getInt(offset + 7));
        entity.setLastchange(new Date(cursor.getLong(offset + 8)));
        entity.setActiveflag(cursor.getInt(offset + 9));
        entity.setPriority(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ContainerEntity entity, long rowId) {
        // rowId is ignored because the key is the caller's guid, so an entity comes back from an
        // insert with the key it went in with, even a null one.
        return entity.getContainerguid();
    }
    
    @Override
    public String getKey(ContainerEntity entity) {
        if(entity != null) {
            return entity.getContainerguid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContainerEntity entity) {
        // Unlike getKey, this expects a non-null entity; false means the guid has not been set.
        return entity.getContainerguid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities can be changed in place through their setters.
        return true;
    }
    
}
