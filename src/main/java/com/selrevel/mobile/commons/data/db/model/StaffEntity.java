/*
 * Holds one row of the local staff table together with in-memory extras, and exposes it through
 * the Staff, Versioning, AugmentWithSession and Identification contracts. StaffEntityDao fills the
 * fifteen persisted fields through the full constructor or the setters, in its column order; the
 * session guid, pictures, card number and NFC guid have no column there. Once the DAO attaches a
 * session via __setDaoSession, the entity can lazily load its DriverEntity by driverguid and can
 * delete, refresh or update itself.
 */
package com.selrevel.mobile.commons.data.db.model;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.adapter.contract.Staff;
import com.selrevel.mobile.commons.data.db.contract.AugmentWithSession;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.Versioning;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class StaffEntity implements Versioning,Staff,AugmentWithSession,Identification {

    private String sessionguid;

    private Long id;


    @JsonIgnore
    private String driverNo;
    @JsonIgnore
    private Bitmap driverPicture;
    @JsonIgnore
    private String servicecardno;
    @JsonIgnore
    private String nfcguid;
    @JsonIgnore
    private Bitmap servicecardPicture;

    @Override
    @JsonIgnore
    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    @Override
    @JsonIgnore
    public Bitmap getDriverPicture() {
        return driverPicture;
    }

    public void setDriverPicture(Bitmap driverPicture) {
        this.driverPicture = driverPicture;
    }

    @Override
    @JsonIgnore
    public String getServicecardno() {
        return servicecardno;
    }

    public void setServicecardno(String servicecardno) {
        this.servicecardno = servicecardno;
    }

    public String getSessionguid() {
        return sessionguid;
    }

    public Bitmap getServicecardPicture() {
        return servicecardPicture;
    }

    public void setServicecardPicture(Bitmap servicecardPicture) {
        this.servicecardPicture = servicecardPicture;
    }

    public String getNfcguid() {
        return nfcguid;
    }

    public void setNfcguid(String nfcguid) {
        this.nfcguid = nfcguid;
    }

    @Override
    public void setSessionguid(String session) {
        this.sessionguid = session;
    }
    @Override
    @JsonIgnore  /* Ignoriert das Feld beim serialisieren*/
    public String getSQLData() { return ""; };
    /**
     * Identification uses driverguid, not the numeric row id, so two entities with the same
     * driverguid report the same identification.
     */
    @Override
    public String getIdentificationGuid() {
        return this.driverguid;
    }

    /**
     * Persisted columns, in the order StaffEntityDao binds and reads them after id. The DAO binds
     * driverindex, driverguid, drivername, position and serverversion without null checks, so they
     * must be set before an insert or update.
     */
    private Integer driverindex;
    private String driverguid;
    private String drivername;
    private String staffcode;
    private String licenseguid;
    private Integer licensecount;
    /**
     * gives the license count, or 0 if it is not set
     **/
    @JsonIgnore
    public Integer getSafeLicenseCount() {
        // Unboxes a set count, e.g. 3 stays 3, and maps null to 0, so callers can compute with it
        // without a null check.
        return (licensecount != null) ? (int) licensecount : 0;
    }
    private Integer position;
    private Integer checkpos;
    private java.util.Date pecuniadate;
    private java.util.Date logondate;
    private java.util.Date logoffdate;
    private java.util.Date scannerdate;
    private Integer localversion;
    private Integer serverversion;

    /**
     * Parameter order matches the column order StaffEntityDao.readEntity passes; reordering either
     * side shifts values into the wrong fields.
     */
    public StaffEntity(Long id, Integer driverindex, String driverguid, String drivername, String staffcode, String licenseguid, Integer licensecount, Integer position, Integer checkpos, java.util.Date pecuniadate, java.util.Date logondate, java.util.Date logoffdate, java.util.Date scannerdate, Integer localversion, Integer serverversion) {
        this.id = id;
        this.driverindex = driverindex;
        this.driverguid = driverguid;
        this.drivername = drivername;
        this.staffcode = staffcode;
        this.licenseguid = licenseguid;
        this.licensecount = licensecount;
        this.position = position;
        this.checkpos = checkpos;
        this.pecuniadate = pecuniadate;
        this.logondate = logondate;
        this.logoffdate = logoffdate;
        this.scannerdate = scannerdate;
        this.localversion = localversion;
        this.serverversion = serverversion;
    }

    /**
     * Empty form for setter-based filling, such as the DAO's readEntity variant that refills an
     * existing entity.
     */
    public StaffEntity() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDriverindex() {
        return this.driverindex;
    }

    public void setDriverindex(Integer driverindex) {
        this.driverindex = driverindex;
    }

    public String getDriverguid() {
        return this.driverguid;
    }

    public void setDriverguid(String driverguid) {
        this.driverguid = driverguid;
    }

    @Override
    public String getDrivername() {
        return this.drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getCheckpos() {
        return this.checkpos;
    }

    public void setCheckpos(Integer checkpos) {
        this.checkpos = checkpos;
    }

    public java.util.Date getPecuniadate() {
        return this.pecuniadate;
    }

    public void setPecuniadate(java.util.Date pecuniadate) {
        this.pecuniadate = pecuniadate;
    }

    public java.util.Date getLogondate() {
        return this.logondate;
    }

    public void setLogondate(java.util.Date logondate) {
        this.logondate = logondate;
    }

    public java.util.Date getLogoffdate() {
        return this.logoffdate;
    }

    public void setLogoffdate(java.util.Date logoffdate) {
        this.logoffdate = logoffdate;
    }

    public java.util.Date getScannerdate() {
        return this.scannerdate;
    }

    public void setScannerdate(java.util.Date scannerdate) {
        this.scannerdate = scannerdate;
    }

    public String getStaffcode() {
        return this.staffcode;
    }

    public void setStaffcode(String staffcode) {
        this.staffcode = staffcode;
    }

    public String getLicenseguid() {
        return this.licenseguid;
    }

    public void setLicenseguid(String licenseguid) {
        this.licenseguid = licenseguid;
    }

    public Integer getLicensecount() {
        return this.licensecount;
    }

    public void setLicensecount(Integer licensecount) {
        this.licensecount = licensecount;
    }

    @Override
    public boolean isLoggedIn() {
        // A logon time with no logoff time gives true; a set logoff time, or a logon time that was
        // never set, gives false.
        return logondate != null && logoffdate == null;
    }

    @Override
    public Integer getLocalversion() {
        return this.localversion;
    }

    @Override
    public void setLocalversion(Integer localversion) {
        this.localversion = localversion;
    }

    @Override
    public Integer getServerversion() {
        return this.serverversion;
    }

    @Override
    public void setServerversion(Integer serverversion) {
        this.serverversion = serverversion;
    }

    /** To-one relationship, resolved on first access. */
    public DriverEntity getDriverEntity() {
        String __key = this.driverguid;
        // Reloads when nothing has been resolved yet or when driverguid is not the key object last
        // resolved; a null load result is cached too, with its key recorded.
        if (driverEntity__resolvedKey == null || driverEntity__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DriverEntityDao targetDao = daoSession.getDriverEntityDao();
            // The load runs outside the lock; only the two cached fields are written under it, so
            // they always change together.
            DriverEntity driverEntityNew = targetDao.load(__key);
            synchronized (this) {
                driverEntity = driverEntityNew;
                driverEntity__resolvedKey = __key;
            }
        }
        return driverEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDriverEntity(DriverEntity driverEntity) {
        // The DAO binds driverguid as a required value, so a null driver is refused rather than
        // clearing the key.
        if (driverEntity == null) {
            throw new DaoException(
                    "To-one property 'driverguid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.driverEntity = driverEntity;
            // Copies the driver's guid into this entity so the foreign key and the cached object
            // agree, and records it as resolved so getDriverEntity does not reload.
            driverguid = driverEntity.getDriverguid();
            driverEntity__resolvedKey = driverguid;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, which
        // StaffEntityDao.attachEntity performs for entities the DAO loads or inserts.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, refresh, update and driver
        // loading throw DaoException.
        myDao = daoSession != null ? daoSession.getStaffEntityDao() : null;
    }

    private transient DaoSession daoSession;

    /**
     * Key last used to load driverEntity; getDriverEntity compares it with driverguid to decide
     * whether the cached driver is stale.
     */
    private transient String driverEntity__resolvedKey;

    private transient StaffEntityDao myDao;

    /**
     * Cached driver, excluded from JSON; filled lazily by getDriverEntity or directly by
     * setDriverEntity during the DAO's deep loads.
     */
    @JsonIgnore
    private DriverEntity driverEntity;
}
