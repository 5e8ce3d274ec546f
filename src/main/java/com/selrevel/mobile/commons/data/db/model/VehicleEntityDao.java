/*
 * Maps VehicleEntity objects to rows of the vehicle table for greenDAO's AbstractDao, which runs
 * inserts, loads and updates through these overrides. bindValues writes the eight fields to
 * statement parameters 1 to 8, and readEntity and readKey read them back from cursor columns
 * offset to offset+7. The key is the vehicleguid string, not the SQLite row id. A session given to
 * the two-argument constructor is kept and handed to every entity the base class attaches.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VehicleEntityDao extends AbstractDao<VehicleEntity, String> {

    public static final String TABLENAME = "vehicle";

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Column metadata in table order. Each ordinal is the cursor column counted from offset and is
     * one less than the bind index, so a new column needs matching changes here, in both
     * bindValues methods and in both readEntity methods. Only Vehicleguid is flagged as the
     * primary key.
     */
    public static class Properties {
        public final static Property Vehicleguid = new Property(0, String.class, "vehicleguid", true, "VEHICLEGUID");
        public final static Property Vehicleno = new Property(1, String.class, "vehicleno", false, "VEHICLENO");
        public final static Property Vehicletype = new Property(2, String.class, "vehicletype", false, "VEHICLETYPE");
        public final static Property Resourceid = new Property(3, Integer.class, "resourceid", false, "RESOURCEID");
        public final static Property Beaconguid = new Property(4, String.class, "beaconguid", false, "BEACONGUID");
        public final static Property Beaconmode = new Property(5, Integer.class, "beaconmode", false, "BEACONMODE");
        public final static Property Mileage = new Property(6, Integer.class, "mileage", false, "MILEAGE");
        public final static Property Lastchange = new Property(7, Date.class, "lastchange", false, "LASTCHANGE");
    }

    public VehicleEntityDao(DaoConfig config) {
        super(config);
    }
    
    public VehicleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VehicleEntity entity) {
        // Clearing first leaves each skipped parameter unbound, which SQLite treats as NULL. A
        // null field therefore writes NULL instead of a value left from an earlier row.
        stmt.clearBindings();
 
        String vehicleguid = entity.getVehicleguid();
        if (vehicleguid != null) {
            stmt.bindString(1, vehicleguid);
        }
        // Vehicleno, mileage and lastchange are bound without a null check, so the entity must
        // carry values for them.
        stmt.bindString(2, entity.getVehicleno());
 
        String vehicletype = entity.getVehicletype();
        if (vehicletype != null) {
            stmt.bindString(3, vehicletype);
        }
 
        Integer resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindLong(4, resourceid);
        }
 
        String beaconguid = entity.getBeaconguid();
        if (beaconguid != null) {
            stmt.bindString(5, beaconguid);
        }
 
        Integer beaconmode = entity.getBeaconmode();
        if (beaconmode != null) {
            stmt.bindLong(6, beaconmode);
        }
        stmt.bindLong(7, entity.getMileage());
        // The date is stored as epoch milliseconds, and readEntity turns the long back into a
        // Date.
        stmt.bindLong(8, entity.getLastchange().getTime());
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must stay in step with each other
     * and with Properties.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VehicleEntity entity) {
        stmt.clearBindings();
 
        String vehicleguid = entity.getVehicleguid();
        if (vehicleguid != null) {
            stmt.bindString(1, vehicleguid);
        }
        stmt.bindString(2, entity.getVehicleno());
 
        String vehicletype = entity.getVehicletype();
        if (vehicletype != null) {
            stmt.bindString(3, vehicletype);
        }
 
        Integer resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindLong(4, resourceid);
        }
 
        String beaconguid = entity.getBeaconguid();
        if (beaconguid != null) {
            stmt.bindString(5, beaconguid);
        }
 
        Integer beaconmode = entity.getBeaconmode();
        if (beaconmode != null) {
            stmt.bindLong(6, beaconmode);
        }
        stmt.bindLong(7, entity.getMileage());
        stmt.bindLong(8, entity.getLastchange().getTime());
    }

    @Override
    protected final void attachEntity(VehicleEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column, which is the entity's first column in the cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * The offset lets the entity start at any cursor column: with an offset of 3, vehicleguid
     * comes from column 3 and vehicleno from column 4. Nullable columns are checked with isNull
     * first, while vehicleno, mileage and lastchange are read directly.
     */
    @Override
    public VehicleEntity readEntity(Cursor cursor, int offset) {
        VehicleEntity entity = new VehicleEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // vehicleguid
            cursor.getString(offset + 1), // vehicleno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vehicletype
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // resourceid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // beaconguid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // beaconmode
            cursor.getInt(offset + 6), // mileage
            new java.util.Date(cursor.getLong(offset + 7)) // lastchange
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the same columns, in the same way as the readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, VehicleEntity entity, int offset) {
        entity.setVehicleguid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVehicleno(cursor.getString(offset + 1));
        entity.setVehicletype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBeaconguid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBeaconmode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMileage(cursor.getInt(offset + 6));
        entity.setLastchange(new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /**
     * The key is the guid already set on the entity, so the row id from the insert is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(VehicleEntity entity, long rowId) {
        return entity.getVehicleguid();
    }
    
    @Override
    public String getKey(VehicleEntity entity) {
        if(entity != null) {
            return entity.getVehicleguid();
        } else {
            return null;
        }
    }

    /**
     * An entity whose guid is still null counts as having no key.
     */
    @Override
    public boolean hasKey(VehicleEntity entity) {
        return entity.getVehicleguid() != null;
    }

    /**
     * Tells the base class that entities of this table may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
