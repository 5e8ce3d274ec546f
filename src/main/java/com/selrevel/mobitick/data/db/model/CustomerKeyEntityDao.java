/*
 * Maps CustomerKeyEntity objects to rows of the customerkey table and back, keyed by the string
 * keyguid. The two bindValues overloads write an entity's seven fields into statement parameters 1
 * to 7. The readEntity overloads and readKey read the same seven columns back from a cursor.
 * Properties records the column order that both sides depend on, and attachEntity gives entities
 * the DaoSession this DAO was built with.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomerKeyEntityDao extends AbstractDao<CustomerKeyEntity, String> {

    public static final String TABLENAME = "customerkey";

    /**
     * Null when the one-argument constructor is used, and then attachEntity hands null to
     * entities.
     */
    private DaoSession daoSession;

    public CustomerKeyEntityDao(DaoConfig config) {
        super(config);
    }

    public CustomerKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerKeyEntity entity) {
        // Clearing first leaves parameter 1 as NULL when keyguid is null. Without it, a reused
        // statement would keep the key bound for the previous entity. Each parameter index is the
        // property ordinal plus one: Protocoldate has ordinal 5 and binds at 6.
        stmt.clearBindings();

        String keyguid = entity.getKeyguid();
        if (keyguid != null) {
            stmt.bindString(1, keyguid);
        }
        stmt.bindLong(2, entity.getTourin());
        stmt.bindLong(3, entity.getTourout());
        // keytype, barcode and protocoldate are bound without a null check, so they must be set
        // before saving. getProtocoldate().getTime() throws NullPointerException on null.
        stmt.bindString(4, entity.getKeytype());
        stmt.bindString(5, entity.getBarcode());
        // The date is stored as milliseconds since the epoch, and readEntity rebuilds it with new
        // Date(long).
        stmt.bindLong(6, entity.getProtocoldate().getTime());
        stmt.bindLong(7, entity.getState());
    }

    /**
     * Binds the same columns in the same order for Android's SQLiteStatement, so the two overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerKeyEntity entity) {
        stmt.clearBindings();

        String keyguid = entity.getKeyguid();
        if (keyguid != null) {
            stmt.bindString(1, keyguid);
        }
        stmt.bindLong(2, entity.getTourin());
        stmt.bindLong(3, entity.getTourout());
        stmt.bindString(4, entity.getKeytype());
        stmt.bindString(5, entity.getBarcode());
        stmt.bindLong(6, entity.getProtocoldate().getTime());
        stmt.bindLong(7, entity.getState());
    }

    @Override
    protected final void attachEntity(CustomerKeyEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at offset
        // + 0. A NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CustomerKeyEntity readEntity(Cursor cursor, int offset) {
        // Columns are read by position in Properties ordinal order. Only keyguid is checked for
        // NULL; the int, text and date columns are read directly.
        CustomerKeyEntity entity = new CustomerKeyEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getString(offset + 3),
                cursor.getString(offset + 4),
                new Date(cursor.getLong(offset + 5)),
                cursor.getInt(offset + 6)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomerKeyEntity entity, int offset) {
        entity.setKeyguid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTourin(cursor.getInt(offset + 1));
        entity.setTourout(cursor.getInt(offset + 2));
        entity.setKeytype(cursor.getString(offset + 3));
        entity.setBarcode(cursor.getString(offset + 4));
        entity.setProtocoldate(new Date(cursor.getLong(offset + 5)));
        entity.setState(cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(CustomerKeyEntity entity, long rowId) {
        // The key is the keyguid the caller set, so the SQLite rowId is not used.
        return entity.getKeyguid();
    }

    @Override
    public String getKey(CustomerKeyEntity entity) {
        if (entity != null) {
            return entity.getKeyguid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomerKeyEntity entity) {
        return entity.getKeyguid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property gives ordinal, Java type, property name, primary-key flag and column name. The
     * ordinals must match the bind and read positions above.
     */
    public static class Properties {
        public final static Property Keyguid = new Property(0, String.class, "keyguid", true, "KEYGUID");
        public final static Property Tourin = new Property(1, Integer.class, "tourin", false, "TOURIN");
        public final static Property Tourout = new Property(2, Integer.class, "tourout", false, "TOUROUT");
        public final static Property Keytype = new Property(3, String.class, "keytype", false, "KEYTYPE");
        public final static Property Barcode = new Property(4, String.class, "barcode", false, "BARCODE");
        public final static Property Protocoldate = new Property(5, Date.class, "protocoldate", false, "PROTOCOLDATE");
        public final static Property State = new Property(6, Integer.class, "state", false, "STATE");
    }

}
