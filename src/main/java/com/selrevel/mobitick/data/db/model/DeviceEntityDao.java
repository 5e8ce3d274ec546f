/*
 * Maps DeviceEntity objects to rows of the device table and back, keyed by the string
 * locationguid. The bindValues overloads write 23 fields into statement parameters 1 to 23,
 * binding the nullable ones only when they are set. The readEntity overloads read columns offset
 * to offset + 22 back and turn NULLs in the nullable columns into null. Properties fixes each
 * column's ordinal, which is its read position and, plus one, its bind position. attachEntity
 * passes the DaoSession given to the constructor on to each attached entity.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceEntityDao extends AbstractDao<DeviceEntity, String> {

    public static final String TABLENAME = "device";

    /**
     * Stays null if the one-argument constructor is used, so attachEntity then gives entities
     * null.
     */
    private DaoSession daoSession;

    public DeviceEntityDao(DaoConfig config) {
        super(config);
    }

    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceEntity entity) {
        // Clearing first is what makes skipped nullable columns NULL. Without it, a reused
        // statement would keep values bound for the previous entity; an entity with no phone would
        // be saved with the previous entity's phone at parameter 15.
        stmt.clearBindings();

        // The key is bound only when present, so a null locationguid leaves parameter 1 NULL.
        String locationguid = entity.getLocationguid();
        if (locationguid != null) {
            stmt.bindString(1, locationguid);
        }
        // locationno and locationname, like customername and membername at 7 and 9, are bound
        // without a null check. They must be set before the entity is saved.
        stmt.bindString(2, entity.getLocationno());
        stmt.bindString(3, entity.getLocationname());

        // sourcemode and parentno are optional text columns: skipped here when null, and read back
        // with an isNull check.
        String sourcemode = entity.getSourcemode();
        if (sourcemode != null) {
            stmt.bindString(4, sourcemode);
        }

        String parentno = entity.getParentno();
        if (parentno != null) {
            stmt.bindString(5, parentno);
        }

        // bindLong unboxes the Integer and widens it to long. A null customerno leaves the column
        // NULL instead of storing 0.
        Integer customerno = entity.getCustomerno();
        if (customerno != null) {
            stmt.bindLong(6, customerno);
        }
        stmt.bindString(7, entity.getCustomername());

        // memberno is the only Long field; customerno, depotno and mobileflags are Integer. All of
        // them go through bindLong.
        Long memberno = entity.getMemberno();
        if (memberno != null) {
            stmt.bindLong(8, memberno);
        }
        stmt.bindString(9, entity.getMembername());

        // typename, the three address lines, contact, phone, email, manufacturer, modelname and
        // serialno all follow the same rule: bound only when non-null.
        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(10, typename);
        }

        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(11, address1);
        }

        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(12, address2);
        }

        String address3 = entity.getAddress3();
        if (address3 != null) {
            stmt.bindString(13, address3);
        }

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(14, contact);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(17, manufacturer);
        }

        String modelname = entity.getModelname();
        if (modelname != null) {
            stmt.bindString(18, modelname);
        }

        String serialno = entity.getSerialno();
        if (serialno != null) {
            stmt.bindString(19, serialno);
        }

        // depotno and mobileflags follow the same rule as customerno, so a null leaves the column
        // NULL rather than 0.
        Integer depotno = entity.getDepotno();
        if (depotno != null) {
            stmt.bindLong(20, depotno);
        }

        Integer mobileflags = entity.getMobileflags();
        if (mobileflags != null) {
            stmt.bindLong(21, mobileflags);
        }
        // sortorder and lastchange are bound without a null check. getLastchange().getTime()
        // throws NullPointerException when lastchange is null.
        stmt.bindLong(22, entity.getSortorder());
        // lastchange goes in as milliseconds since the epoch. A Date of 1500 ms binds 1500, and
        // readEntity rebuilds it with new Date(1500).
        stmt.bindLong(23, entity.getLastchange().getTime());
    }

    /**
     * Makes the same 23 bindings for Android's SQLiteStatement. Both overloads must keep identical
     * indexes and null rules, or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        stmt.clearBindings();

        String locationguid = entity.getLocationguid();
        if (locationguid != null) {
            stmt.bindString(1, locationguid);
        }
        stmt.bindString(2, entity.getLocationno());
        stmt.bindString(3, entity.getLocationname());

        String sourcemode = entity.getSourcemode();
        if (sourcemode != null) {
            stmt.bindString(4, sourcemode);
        }

        String parentno = entity.getParentno();
        if (parentno != null) {
            stmt.bindString(5, parentno);
        }

        Integer customerno = entity.getCustomerno();
        if (customerno != null) {
            stmt.bindLong(6, customerno);
        }
        stmt.bindString(7, entity.getCustomername());

        Long memberno = entity.getMemberno();
        if (memberno != null) {
            stmt.bindLong(8, memberno);
        }
        stmt.bindString(9, entity.getMembername());

        String typename = entity.getTypename();
        if (typename != null) {
            stmt.bindString(10, typename);
        }

        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(11, address1);
        }

        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(12, address2);
        }

        String address3 = entity.getAddress3();
        if (address3 != null) {
            stmt.bindString(13, address3);
        }

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(14, contact);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(17, manufacturer);
        }

        String modelname = entity.getModelname();
        if (modelname != null) {
            stmt.bindString(18, modelname);
        }

        String serialno = entity.getSerialno();
        if (serialno != null) {
            stmt.bindString(19, serialno);
        }

        Integer depotno = entity.getDepotno();
        if (depotno != null) {
            stmt.bindLong(20, depotno);
        }

        Integer mobileflags = entity.getMobileflags();
        if (mobileflags != null) {
            stmt.bindLong(21, mobileflags);
        }
        stmt.bindLong(22, entity.getSortorder());
        stmt.bindLong(23, entity.getLastchange().getTime());
    }

    @Override
    protected final void attachEntity(DeviceEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the session is set on the instance
        // attached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0. offset is where this entity's columns start
        // within the cursor row, which lets the same code read a row that holds other columns
        // before this entity's.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the Properties
        // ordinals. Columns that are bound only when non-null are checked with isNull, so they
        // come back as null; the always-bound ones are read directly. memberno uses getLong to
        // match its Long type, while customerno, depotno, mobileflags and sortorder use getInt.
        DeviceEntity entity = new DeviceEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // locationguid
                cursor.getString(offset + 1), // locationno
                cursor.getString(offset + 2), // locationname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourcemode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentno
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // customerno
                cursor.getString(offset + 6), // customername
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // memberno
                cursor.getString(offset + 8), // membername
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // typename
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address1
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address2
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // address3
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contact
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phone
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // email
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // manufacturer
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // modelname
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // serialno
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // depotno
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // mobileflags
                cursor.getInt(offset + 21), // sortorder
                new Date(cursor.getLong(offset + 22)) // lastchange
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        // Overwrites every field of an existing instance with the same mapping as the
        // constructor-based readEntity. A change to one overload must be made in the other.
        entity.setLocationguid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocationno(cursor.getString(offset + 1));
        entity.setLocationname(cursor.getString(offset + 2));
        entity.setSourcemode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The isNull check keeps a NULL customerno as null instead of a number read from an empty
        // column.
        entity.setCustomerno(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCustomername(cursor.getString(offset + 6));
        // memberno is read with getLong, so values beyond the int range survive the round trip.
        entity.setMemberno(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMembername(cursor.getString(offset + 8));
        entity.setTypename(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddress3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContact(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setManufacturer(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModelname(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSerialno(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDepotno(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMobileflags(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        // sortorder and lastchange have no isNull check, matching bindValues, which always binds
        // them.
        entity.setSortorder(cursor.getInt(offset + 21));
        entity.setLastchange(new Date(cursor.getLong(offset + 22)));
    }

    @Override
    protected final String updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        // Returns the locationguid the caller set; the rowId SQLite assigned is not used as the
        // key.
        return entity.getLocationguid();
    }

    @Override
    public String getKey(DeviceEntity entity) {
        // A null entity gives a null key rather than an exception; hasKey below has no such check
        // and needs a non-null entity.
        if (entity != null) {
            return entity.getLocationguid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceEntity entity) {
        // A DeviceEntity without a locationguid is treated as having no key.
        return entity.getLocationguid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that loaded DeviceEntity objects can be updated, which matches
        // the setters used by the in-place readEntity.
        return true;
    }

    /**
     * Properties of entity DeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Locationguid is the only property with the primary-key flag set. The Property arguments
         * are ordinal, Java type, property name, primary-key flag and column name.
         */
        public final static Property Locationguid = new Property(0, String.class, "locationguid", true, "LOCATIONGUID");
        public final static Property Locationno = new Property(1, String.class, "locationno", false, "LOCATIONNO");
        public final static Property Locationname = new Property(2, String.class, "locationname", false, "LOCATIONNAME");
        public final static Property Sourcemode = new Property(3, String.class, "sourcemode", false, "SOURCEMODE");
        public final static Property Parentno = new Property(4, String.class, "parentno", false, "PARENTNO");
        public final static Property Customerno = new Property(5, Integer.class, "customerno", false, "CUSTOMERNO");
        public final static Property Customername = new Property(6, String.class, "customername", false, "CUSTOMERNAME");
        /**
         * Declared as Long, in line with the getLong read and the Long getter used when binding.
         */
        public final static Property Memberno = new Property(7, Long.class, "memberno", false, "MEMBERNO");
        public final static Property Membername = new Property(8, String.class, "membername", false, "MEMBERNAME");
        public final static Property Typename = new Property(9, String.class, "typename", false, "TYPENAME");
        public final static Property Address1 = new Property(10, String.class, "address1", false, "ADDRESS1");
        public final static Property Address2 = new Property(11, String.class, "address2", false, "ADDRESS2");
        public final static Property Address3 = new Property(12, String.class, "address3", false, "ADDRESS3");
        public final static Property Contact = new Property(13, String.class, "contact", false, "CONTACT");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property Manufacturer = new Property(16, String.class, "manufacturer", false, "MANUFACTURER");
        public final static Property Modelname = new Property(17, String.class, "modelname", false, "MODELNAME");
        public final static Property Serialno = new Property(18, String.class, "serialno", false, "SERIALNO");
        public final static Property Depotno = new Property(19, Integer.class, "depotno", false, "DEPOTNO");
        public final static Property Mobileflags = new Property(20, Integer.class, "mobileflags", false, "MOBILEFLAGS");
        /**
         * Sortorder's ordinal 21 is read at offset + 21 and bound at index 22; every other
         * property keeps the same ordinal-to-index offset.
         */
        public final static Property Sortorder = new Property(21, Integer.class, "sortorder", false, "SORTORDER");
        /**
         * Declared as Date but stored as a long count of milliseconds, as the bind and read code
         * convert it.
         */
        public final static Property Lastchange = new Property(22, Date.class, "lastchange", false, "LASTCHANGE");
    }

}
