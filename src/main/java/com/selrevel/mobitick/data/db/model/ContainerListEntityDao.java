/*
 * Maps ContainerListEntity objects to rows of the containerlist table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Writes go through the two bindValues methods, which
 * copy the 34 fields into statement parameters; reads go through readKey and the two readEntity
 * methods, which read them back from cursor columns. The Properties ordinals tie both directions
 * together: parameter index is ordinal plus one, cursor column is offset plus ordinal. After an
 * insert the new row id is copied into the entity, and attached entities receive the DaoSession
 * held here.
 */
package com.selrevel.mobitick.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "containerlist".
*/
public class ContainerListEntityDao extends AbstractDao<ContainerListEntity, Long> {

    /**
     * Table name used by the base class when it builds its SQL; it must match the name the schema
     * was created with.
     */
    public static final String TABLENAME = "containerlist";

    /**
     * Properties of entity ContainerListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; only Id is marked as primary key, and its column is lowercase "id" while all
         * others are uppercase. The ordinal is the position used everywhere else, e.g. Barcode
         * (ordinal 5) is bound at parameter 6 and read from cursor column offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Serverid = new Property(1, Integer.class, "serverid", false, "SERVERID");
        public final static Property Protocolguid = new Property(2, String.class, "protocolguid", false, "PROTOCOLGUID");
        public final static Property Teamguid = new Property(3, String.class, "teamguid", false, "TEAMGUID");
        public final static Property Orderguid = new Property(4, String.class, "orderguid", false, "ORDERGUID");
        public final static Property Barcode = new Property(5, String.class, "barcode", false, "BARCODE");
        public final static Property Parentbarcode = new Property(6, String.class, "parentbarcode", false, "PARENTBARCODE");
        public final static Property Containercode = new Property(7, String.class, "containercode", false, "CONTAINERCODE");
        public final static Property Containername = new Property(8, String.class, "containername", false, "CONTAINERNAME");
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property Amount = new Property(10, Integer.class, "amount", false, "AMOUNT");
        public final static Property Quantity = new Property(11, Integer.class, "quantity", false, "QUANTITY");
        public final static Property Childcount = new Property(12, Integer.class, "childcount", false, "CHILDCOUNT");
        public final static Property Amounttype = new Property(13, Integer.class, "amounttype", false, "AMOUNTTYPE");
        public final static Property Sourcemode = new Property(14, String.class, "sourcemode", false, "SOURCEMODE");
        /**
         * Depositin, Depositout and Reasoncode are declared Long, so they are bound with bindLong
         * directly and read with getLong, unlike the Integer fields that are widened to long when
         * bound.
         */
        public final static Property Depositin = new Property(15, Long.class, "depositin", false, "DEPOSITIN");
        public final static Property Depositnoin = new Property(16, String.class, "depositnoin", false, "DEPOSITNOIN");
        public final static Property Depositout = new Property(17, Long.class, "depositout", false, "DEPOSITOUT");
        public final static Property Depositnoout = new Property(18, String.class, "depositnoout", false, "DEPOSITNOOUT");
        public final static Property Stopin = new Property(19, Integer.class, "stopin", false, "STOPIN");
        public final static Property Stopout = new Property(20, Integer.class, "stopout", false, "STOPOUT");
        public final static Property Depotin = new Property(21, Integer.class, "depotin", false, "DEPOTIN");
        public final static Property Depotout = new Property(22, Integer.class, "depotout", false, "DEPOTOUT");
        public final static Property Originno = new Property(23, String.class, "originno", false, "ORIGINNO");
        public final static Property Destinationno = new Property(24, String.class, "destinationno", false, "DESTINATIONNO");
        public final static Property Ultimateno = new Property(25, String.class, "ultimateno", false, "ULTIMATENO");
        /**
         * A Date property: stored as a long of epoch milliseconds from Date.getTime() and rebuilt
         * with new Date(long) when read.
         */
        public final static Property Scandate = new Property(26, java.util.Date.class, "scandate", false, "SCANDATE");
        public final static Property Reasoncode = new Property(27, Long.class, "reasoncode", false, "REASONCODE");
        public final static Property Reasontext = new Property(28, String.class, "reasontext", false, "REASONTEXT");
        public final static Property Errandno = new Property(29, Integer.class, "errandno", false, "ERRANDNO");
        public final static Property Deleteflag = new Property(30, Integer.class, "deleteflag", false, "DELETEFLAG");
        public final static Property Localversion = new Property(31, Integer.class, "localversion", false, "LOCALVERSION");
        public final static Property Serverversion = new Property(32, Integer.class, "serverversion", false, "SERVERVERSION");
        public final static Property Receiptno = new Property(33, Integer.class, "receiptno", false, "RECEIPTNO");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity passes null
     * on to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session; attached entities then get a null session from
     * attachEntity.
     */
    public ContainerListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity needs to hand it to each entity.
     */
    public ContainerListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Fills an insert or update statement from the entity; the parameter order must match the
     * column order the base class uses, which follows the Properties ordinals.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContainerListEntity entity) {
        // Statements can be reused across entities, and a parameter left unbound is NULL in
        // SQLite, so clearing first makes every skipped null field write NULL instead of a value
        // left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound so the column gets NULL, letting SQLite assign the row id
            // on insert; updateKeyAfterInsert then copies it back.
            stmt.bindLong(1, id);
        }
 
        Integer serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(2, serverid);
        }
 
        String protocolguid = entity.getProtocolguid();
        if (protocolguid != null) {
            stmt.bindString(3, protocolguid);
        }
        // teamguid is bound with no null check, as are barcode, containercode, containername,
        // sourcemode, originno and destinationno below; these fields are expected to hold a value
        // whenever the entity is written.
        stmt.bindString(4, entity.getTeamguid());
 
        String orderguid = entity.getOrderguid();
        if (orderguid != null) {
            stmt.bindString(5, orderguid);
        }
        stmt.bindString(6, entity.getBarcode());
 
        String parentbarcode = entity.getParentbarcode();
        if (parentbarcode != null) {
            stmt.bindString(7, parentbarcode);
        }
        stmt.bindString(8, entity.getContainercode());
        stmt.bindString(9, entity.getContainername());
        // State through amounttype, deleteflag and serverversion are bound with no null check, so
        // they are expected to be set; their values are widened to long by bindLong.
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getAmount());
        stmt.bindLong(12, entity.getQuantity());
        stmt.bindLong(13, entity.getChildcount());
        stmt.bindLong(14, entity.getAmounttype());
        stmt.bindString(15, entity.getSourcemode());
 
        Long depositin = entity.getDepositin();
        if (depositin != null) {
            stmt.bindLong(16, depositin);
        }
 
        String depositnoin = entity.getDepositnoin();
        if (depositnoin != null) {
            stmt.bindString(17, depositnoin);
        }
 
        Long depositout = entity.getDepositout();
        if (depositout != null) {
            stmt.bindLong(18, depositout);
        }
 
        String depositnoout = entity.getDepositnoout();
        if (depositnoout != null) {
            stmt.bindString(19, depositnoout);
        }
 
        Integer stopin = entity.getStopin();
        if (stopin != null) {
            stmt.bindLong(20, stopin);
        }
 
        Integer stopout = entity.getStopout();
        if (stopout != null) {
            stmt.bindLong(21, stopout);
        }
 
        Integer depotin = entity.getDepotin();
        if (depotin != null) {
            stmt.bindLong(22, depotin);
        }
 
        Integer depotout = entity.getDepotout();
        if (depotout != null) {
            stmt.bindLong(23, depotout);
        }
        stmt.bindString(24, entity.getOriginno());
        stmt.bindString(25, entity.getDestinationno());
 
        String ultimateno = entity.getUltimateno();
        if (ultimateno != null) {
            stmt.bindString(26, ultimateno);
        }
 
        java.util.Date scandate = entity.getScandate();
        if (scandate != null) {
            // The date is written as milliseconds since the epoch, so a scan at 1000 ms past the
            // epoch stores 1000 and readEntity turns 1000 back into the same Date.
            stmt.bindLong(27, scandate.getTime());
        }
 
        Long reasoncode = entity.getReasoncode();
        if (reasoncode != null) {
            stmt.bindLong(28, reasoncode);
        }
 
        String reasontext = entity.getReasontext();
        if (reasontext != null) {
            stmt.bindString(29, reasontext);
        }
 
        Integer errandno = entity.getErrandno();
        if (errandno != null) {
            stmt.bindLong(30, errandno);
        }
        stmt.bindLong(31, entity.getDeleteflag());
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(32, localversion);
        }
        stmt.bindLong(33, entity.getServerversion());
 
        Integer receiptno = entity.getReceiptno();
        if (receiptno != null) {
            // receiptno is parameter 34, the last one, matching Receiptno's ordinal 33 plus one.
            stmt.bindLong(34, receiptno);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on the platform SQLiteStatement; the two
     * bodies must be kept identical or rows written through one path will differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContainerListEntity entity) {
        // Cleared first for the same reason as in the other overload: skipped nulls must become
        // NULL, not a stale earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(2, serverid);
        }
 
        String protocolguid = entity.getProtocolguid();
        if (protocolguid != null) {
            stmt.bindString(3, protocolguid);
        }
        stmt.bindString(4, entity.getTeamguid());
 
        String orderguid = entity.getOrderguid();
        if (orderguid != null) {
            stmt.bindString(5, orderguid);
        }
        stmt.bindString(6, entity.getBarcode());
 
        String parentbarcode = entity.getParentbarcode();
        if (parentbarcode != null) {
            stmt.bindString(7, parentbarcode);
        }
        stmt.bindString(8, entity.getContainercode());
        stmt.bindString(9, entity.getContainername());
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getAmount());
        stmt.bindLong(12, entity.getQuantity());
        stmt.bindLong(13, entity.getChildcount());
        stmt.bindLong(14, entity.getAmounttype());
        stmt.bindString(15, entity.getSourcemode());
 
        Long depositin = entity.getDepositin();
        if (depositin != null) {
            stmt.bindLong(16, depositin);
        }
 
        String depositnoin = entity.getDepositnoin();
        if (depositnoin != null) {
            stmt.bindString(17, depositnoin);
        }
 
        Long depositout = entity.getDepositout();
        if (depositout != null) {
            stmt.bindLong(18, depositout);
        }
 
        String depositnoout = entity.getDepositnoout();
        if (depositnoout != null) {
            stmt.bindString(19, depositnoout);
        }
 
        Integer stopin = entity.getStopin();
        if (stopin != null) {
            stmt.bindLong(20, stopin);
        }
 
        Integer stopout = entity.getStopout();
        if (stopout != null) {
            stmt.bindLong(21, stopout);
        }
 
        Integer depotin = entity.getDepotin();
        if (depotin != null) {
            stmt.bindLong(22, depotin);
        }
 
        Integer depotout = entity.getDepotout();
        if (depotout != null) {
            stmt.bindLong(23, depotout);
        }
        stmt.bindString(24, entity.getOriginno());
        stmt.bindString(25, entity.getDestinationno());
 
        String ultimateno = entity.getUltimateno();
        if (ultimateno != null) {
            stmt.bindString(26, ultimateno);
        }
 
        java.util.Date scandate = entity.getScandate();
        if (scandate != null) {
            // Epoch milliseconds, as in the other overload.
            stmt.bindLong(27, scandate.getTime());
        }
 
        Long reasoncode = entity.getReasoncode();
        if (reasoncode != null) {
            stmt.bindLong(28, reasoncode);
        }
 
        String reasontext = entity.getReasontext();
        if (reasontext != null) {
            stmt.bindString(29, reasontext);
        }
 
        Integer errandno = entity.getErrandno();
        if (errandno != null) {
            stmt.bindLong(30, errandno);
        }
        stmt.bindLong(31, entity.getDeleteflag());
 
        Integer localversion = entity.getLocalversion();
        if (localversion != null) {
            stmt.bindLong(32, localversion);
        }
        stmt.bindLong(33, entity.getServerversion());
 
        Integer receiptno = entity.getReceiptno();
        if (receiptno != null) {
            stmt.bindLong(34, receiptno);
        }
    }

    /**
     * Called by the base class when an entity becomes attached to this DAO; after registering it,
     * the entity is given the session so it can reach its DAO later.
     */
    @Override
    protected final void attachEntity(ContainerListEntity entity) {
        super.attachEntity(entity);
        // Passes null when the DAO was built without a session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the primary key from the cursor column at offset; a NULL column yields a null key
     * rather than 0, which getLong would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row starting at column offset; the argument order must
     * match the entity constructor's parameter order, and column offset + n holds the field with
     * ordinal n.
     */
    @Override
    public ContainerListEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getInt and getLong return 0 for
        // NULL, which would turn a missing value into a real zero; columns without the check are
        // the ones bound unconditionally in bindValues.
        ContainerListEntity entity = new ContainerListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serverid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // protocolguid
            cursor.getString(offset + 3), // teamguid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderguid
            cursor.getString(offset + 5), // barcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentbarcode
            cursor.getString(offset + 7), // containercode
            cursor.getString(offset + 8), // containername
            cursor.getInt(offset + 9), // state
            cursor.getInt(offset + 10), // amount
            cursor.getInt(offset + 11), // quantity
            cursor.getInt(offset + 12), // childcount
            cursor.getInt(offset + 13), // amounttype
            cursor.getString(offset + 14), // sourcemode
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // depositin
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // depositnoin
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // depositout
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // depositnoout
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // stopin
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // stopout
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // depotin
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // depotout
            cursor.getString(offset + 23), // originno
            cursor.getString(offset + 24), // destinationno
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ultimateno
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // scandate
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // reasoncode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // reasontext
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // errandno
            cursor.getInt(offset + 30), // deleteflag
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // localversion
            cursor.getInt(offset + 32), // serverversion
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33) // receiptno
        );
        // The entity is returned unattached; any attaching is done by the caller in the base
        // class.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, keeping the same column
     * layout and null handling as the constructing readEntity so both give the same values for the
     * same row.
     */
    @Override
    public void readEntity(Cursor cursor, ContainerListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProtocolguid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeamguid(cursor.getString(offset + 3));
        entity.setOrderguid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBarcode(cursor.getString(offset + 5));
        entity.setParentbarcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContainercode(cursor.getString(offset + 7));
        entity.setContainername(cursor.getString(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        entity.setAmount(cursor.getInt(offset + 10));
        entity.setQuantity(cursor.getInt(offset + 11));
        entity.setChildcount(cursor.getInt(offset + 12));
        entity.setAmounttype(cursor.getInt(offset + 13));
        entity.setSourcemode(cursor.getString(offset + 14));
        entity.setDepositin(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDepositnoin(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDepositout(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setDepositnoout(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStopin(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setStopout(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDepotin(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDepotout(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setOriginno(cursor.getString(offset + 23));
        entity.setDestinationno(cursor.getString(offset + 24));
        entity.setUltimateno(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // NULL stays null; any other value is read as epoch milliseconds, e.g. 86400000 becomes
        // the Date one day after the epoch.
        entity.setScandate(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setReasoncode(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setReasontext(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setErrandno(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setDeleteflag(cursor.getInt(offset + 30));
        entity.setLocalversion(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setServerversion(cursor.getInt(offset + 32));
        entity.setReceiptno(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; since id is the primary key, the row
     * id is the key. Example: inserting an entity with null id that receives rowId 42 leaves
     * entity.getId() as 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ContainerListEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(ContainerListEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this reads the entity with no null check, so the entity must not be null; a
     * false result means the entity has no id yet.
     */
    @Override
    public boolean hasKey(ContainerListEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that entities of this type support being updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
