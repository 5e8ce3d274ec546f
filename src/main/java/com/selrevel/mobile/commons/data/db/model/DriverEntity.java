/*
 * Holds one driver's record as plain fields: guids and numbers, names, a service card number,
 * department values, nfcguid, a position, a PIN hash, picture strings and a last-change time. For
 * the Identification contract its identity is driverguid, and lastchange backs the getLastchange
 * override. Once __setDaoSession has received a non-null session, delete, refresh and update pass
 * the entity to the driver DAO taken from that session; before that, or after a null session, they
 * throw DaoException.
 */
package com.selrevel.mobile.commons.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.MasterData;
import com.selrevel.mobile.commons.data.db.model.base.BaseMasterDataEntity;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * Driver
 */
public class DriverEntity extends BaseMasterDataEntity implements Identification, MasterData {

    /**
     * Returned by getIdentificationGuid as the entity's identity; nothing in this class generates
     * it, so it stays null unless given to the constructor or setDriverguid.
     */
    private String driverguid;

    private String driverno;
    private String familyname;
    private String firstname;
    private String servicecardno;
    private String departmentguid;
    private Integer departmentno;
    private String nfcguid;
    private Integer position;

    /**
     * Kept exactly as given; this class neither computes nor checks the hash.
     */
    private String pinhash;
    private String driverpicture;
    private String servicecardpicture;

    /**
     * Backs the getLastchange override from a supertype; only the constructor and setLastchange
     * assign it.
     */
    private Date lastchange;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DriverEntityDao myDao;

    /**
     * Assigns all thirteen fields in parameter order without checks, so nulls are kept as given;
     * the session and DAO references stay unset until __setDaoSession is called.
     */
    public DriverEntity(String driverguid, String driverno, String familyname,
            String firstname, String servicecardno, String departmentguid,
            Integer departmentno, String nfcguid, Integer position,
            String pinhash, String driverpicture, String servicecardpicture,
            Date lastchange) {
        this.driverguid = driverguid;
        this.driverno = driverno;
        this.familyname = familyname;
        this.firstname = firstname;
        this.servicecardno = servicecardno;
        this.departmentguid = departmentguid;
        this.departmentno = departmentno;
        this.nfcguid = nfcguid;
        this.position = position;
        this.pinhash = pinhash;
        this.driverpicture = driverpicture;
        this.servicecardpicture = servicecardpicture;
        this.lastchange = lastchange;
    }

    /**
     * Leaves every field null; values then arrive only through the setters.
     */
    public DriverEntity() {
    }

    @JsonIgnore
    @Override
    public String getIdentificationGuid() {
        return driverguid;
    }

    @Override
    public Date getLastchange() {
        return lastchange;
    }

    public void setLastchange(Date lastchange) {
        this.lastchange = lastchange;
    }

    public String getDriverguid() {
        return driverguid;
    }

    public void setDriverguid(String driverguid) {
        this.driverguid = driverguid;
    }

    public String getDriverno() {
        return driverno;
    }

    public void setDriverno(String driverno) {
        this.driverno = driverno;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getServicecardno() {
        return servicecardno;
    }

    public void setServicecardno(String servicecardno) {
        this.servicecardno = servicecardno;
    }

    public String getDepartmentguid() {
        return departmentguid;
    }

    public void setDepartmentguid(String departmentguid) {
        this.departmentguid = departmentguid;
    }

    public Integer getDepartmentno() {
        return departmentno;
    }

    public void setDepartmentno(Integer departmentno) {
        this.departmentno = departmentno;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPinhash() {
        return pinhash;
    }

    public void setPinhash(String pinhash) {
        this.pinhash = pinhash;
    }

    public String getDriverpicture() {
        return driverpicture;
    }

    public void setDriverpicture(String driverpicture) {
        this.driverpicture = driverpicture;
    }

    /**
     * Convenient call for
     * {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must
     * attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session; checking first
        // turns a detached call into a DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for
     * {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must
     * attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO reloads this same object's fields from its stored row rather than returning a
        // new instance.
        myDao.refresh(this);
    }

    /**
     * Convenient call for
     * {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must
     * attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back through the DAO taken from the attached session.
        myDao.update(this);
    }

    public String getNfcguid() {
        return nfcguid;
    }

    public void setNfcguid(String nfcguid) {
        this.nfcguid = nfcguid;
    }

    public String getServicecardpicture() {
        return servicecardpicture;
    }

    public void setServicecardpicture(String servicecardpicture) {
        this.servicecardpicture = servicecardpicture;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null and delete, refresh and update
        // throw again.
        this.daoSession = daoSession;
        // The DAO is looked up from the session instead of being passed separately, so for a
        // non-null session it is the driver DAO that session registered.
        myDao = daoSession != null ? daoSession.getDriverEntityDao() : null;
    }

}
