/*
 * Holds one device row as plain fields and forwards persistence calls to greenDAO. Rows read from
 * the database arrive through the full constructor, while the no-argument constructor starts an
 * empty, detached object. Once __setDaoSession has supplied a DaoSession, its DeviceEntityDao is
 * cached in myDao and delete, refresh and update act through it. Before that, or after a null
 * session, each of those calls throws DaoException. No field is validated, so any column may hold
 * null.
 */
package com.selrevel.mobitick.data.db.model;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "device": a service location and its machine, keyed by locationguid.
 */
public class DeviceEntity {

    private String locationguid;
    private String locationno;
    private String locationname;
    private String sourcemode;
    private String parentno;
    /**
     * Wrapper types throughout let each column map to null rather than to a default such as 0.
     */
    private Integer customerno;
    private String customername;
    /**
     * memberno is a Long here, while ServiceTicketEntity holds its memberno as an Integer, so
     * copying it between the two needs a conversion.
     */
    private Long memberno;
    private String membername;
    private String typename;
    private String address1;
    private String address2;
    private String address3;
    private String contact;
    private String phone;
    private String email;
    private String manufacturer;
    private String modelname;
    private String serialno;
    private Integer depotno;
    private Integer mobileflags;
    private Integer sortorder;
    private Date lastchange;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceEntityDao myDao;

    /**
     * Parameter order matches the column order that DeviceEntityDao.readEntity passes in.
     */
    public DeviceEntity(String locationguid, String locationno, String locationname,
            String sourcemode, String parentno, Integer customerno, String customername,
            Long memberno, String membername, String typename, String address1, String address2,
            String address3, String contact, String phone, String email, String manufacturer,
            String modelname, String serialno, Integer depotno, Integer mobileflags,
            Integer sortorder, Date lastchange) {
        // Each argument is assigned unchanged, without null checks, and the session fields stay
        // null, so an entity built here is detached until __setDaoSession is called.
        this.locationguid = locationguid;
        this.locationno = locationno;
        this.locationname = locationname;
        this.sourcemode = sourcemode;
        this.parentno = parentno;
        this.customerno = customerno;
        this.customername = customername;
        this.memberno = memberno;
        this.membername = membername;
        this.typename = typename;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.contact = contact;
        this.phone = phone;
        this.email = email;
        this.manufacturer = manufacturer;
        this.modelname = modelname;
        this.serialno = serialno;
        this.depotno = depotno;
        this.mobileflags = mobileflags;
        this.sortorder = sortorder;
        this.lastchange = lastchange;
    }

    /**
     * Leaves every column and myDao null; setters fill the fields, and delete, refresh and update
     * throw until the entity is attached.
     */
    public DeviceEntity() {
    }

    public String getLocationguid() {
        return locationguid;
    }

    public void setLocationguid(String locationguid) {
        this.locationguid = locationguid;
    }

    public String getLocationno() {
        return locationno;
    }

    public void setLocationno(String locationno) {
        this.locationno = locationno;
    }

    public String getLocationname() {
        return locationname;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    public String getSourcemode() {
        return sourcemode;
    }

    public void setSourcemode(String sourcemode) {
        this.sourcemode = sourcemode;
    }

    public String getParentno() {
        return parentno;
    }

    public void setParentno(String parentno) {
        this.parentno = parentno;
    }

    public Integer getCustomerno() {
        return customerno;
    }

    public void setCustomerno(Integer customerno) {
        this.customerno = customerno;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public Long getMemberno() {
        return memberno;
    }

    public void setMemberno(Long memberno) {
        this.memberno = memberno;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public Integer getDepotno() {
        return depotno;
    }

    public void setDepotno(Integer depotno) {
        this.depotno = depotno;
    }

    public Integer getMobileflags() {
        return mobileflags;
    }

    public void setMobileflags(Integer mobileflags) {
        this.mobileflags = mobileflags;
    }

    /**
     * Returns null when the column is unset, so code that sorts by this value has to handle null.
     */
    public Integer getSortorder() {
        return sortorder;
    }

    public void setSortorder(Integer sortorder) {
        this.sortorder = sortorder;
    }

    /**
     * Hands out the stored Date object itself, so a caller that changes it also changes this
     * entity's value.
     */
    public Date getLastchange() {
        return lastchange;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so later changes to that object show up
     * here and in the next update.
     */
    public void setLastchange(Date lastchange) {
        this.lastchange = lastchange;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null both for a never-attached entity and after __setDaoSession(null); failing
        // here gives a clear DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes the row matching this entity's key; myDao stays set afterwards, so a later
        // update or refresh still passes the check above even though the row is gone.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every column from the stored row with this entity's key, overwriting any field
        // changes made through the setters since the last update.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the row with this entity's key; setter changes reach
        // the database only through this call.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session so that the DAO used by delete, refresh and update can be derived
        // from it on the next line.
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, so the three active-entity calls
        // throw again.
        myDao = daoSession != null ? daoSession.getDeviceEntityDao() : null;
    }
}
