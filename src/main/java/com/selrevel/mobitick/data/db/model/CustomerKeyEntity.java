package com.selrevel.mobitick.data.db.model;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * This plain holder allows every field, including state and the tour numbers, to be null. The
 * empty constructor leaves them all null.
 */
public class CustomerKeyEntity {

    private String keyguid;

    private Integer tourin;

    private Integer tourout;

    private String keytype;

    private String barcode;

    private Date protocoldate;

    private Integer state;

    public CustomerKeyEntity(String keyguid, Integer tourin, Integer tourout,
            String keytype, String barcode, Date protocoldate, Integer state) {
        this.keyguid = keyguid;
        this.tourin = tourin;
        this.tourout = tourout;
        this.keytype = keytype;
        this.barcode = barcode;
        this.protocoldate = protocoldate;
        this.state = state;
    }

    public CustomerKeyEntity() {
    }

    public String getKeyguid() {
        return this.keyguid;
    }

    public void setKeyguid(String keyguid) {
        this.keyguid = keyguid;
    }

    public Integer getTourin() {
        return this.tourin;
    }

    public void setTourin(Integer tourin) {
        this.tourin = tourin;
    }

    public Integer getTourout() {
        return this.tourout;
    }

    public void setTourout(Integer tourout) {
        this.tourout = tourout;
    }

    public String getKeytype() {
        return this.keytype;
    }

    public void setKeytype(String keytype) {
        this.keytype = keytype;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Date getProtocoldate() {
        return this.protocoldate;
    }

    public void setProtocoldate(Date protocoldate) {
        this.protocoldate = protocoldate;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Transient, so serialization drops the session and a deserialized copy is detached until
     * __setDaoSession is called again.
     */
    private transient DaoSession daoSession;

    private transient CustomerKeyEntityDao myDao;

    /**
     * Delete the this object from the bound database.
     * 
     * @throws DaoException
     *             Thrown, if this object is not a persistent object, but
     *             instead bound to a different or non-existing data source and
     *             its key properties.
     */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance created with new and never
        // attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Refresh the this object from the bound database.
     * 
     * @throws DaoException
     *             Thrown, if this object is not a persistent object, but
     *             instead bound to a different or non-existing data source and
     *             its key properties.
     */
    public void refresh() {
        // The refresh overwrites this object's fields with the stored row, so unsaved changes are
        // lost.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Safely persists or updates this object in the bound database.
     * 
     * @throws DaoException
     *             Thrown, if this object is not a persistent object, but
     *             instead bound to a different or non-existing data source and
     *             its key properties.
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
        // Passing null detaches the entity, and afterwards delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getCustomerKeyEntityDao() : null;
    }


}
