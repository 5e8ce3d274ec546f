package com.selrevel.mobitick.data.db.model;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "reasoncode".
 */
public class ReasoncodeEntity {

    private Long id;
    private Long reasoncode;
    private Integer reasongroup;
    private String reasontext;
    private Integer printflag;

    /**
     * Set only through __setDaoSession and null until the DAO attaches this entity; it is not
     * serialized.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ReasoncodeEntityDao myDao;


    /**
     * Parameter order matches the column order that ReasoncodeEntityDao.readEntity passes in.
     */
    public ReasoncodeEntity(Long id, Long reasoncode, Integer reasongroup, String reasontext, Integer printflag) {
        this.id = id;
        this.reasoncode = reasoncode;
        this.reasongroup = reasongroup;
        this.reasontext = reasontext;
        this.printflag = printflag;
    }

    public ReasoncodeEntity() {
    }

    public Long getReasoncode() {
        return reasoncode;
    }

    public void setReasoncode(Long reasoncode) {
        this.reasoncode = reasoncode;
    }

    public Integer getReasongroup() {
        return reasongroup;
    }

    public void setReasongroup(Integer reasongroup) {
        this.reasongroup = reasongroup;
    }

    public String getReasontext() {
        return reasontext;
    }

    public void setReasontext(String reasontext) {
        this.reasontext = reasontext;
    }

    public Integer getPrintflag() {
        return printflag;
    }

    public void setPrintflag(Integer printflag) {
        this.printflag = printflag;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws for any entity that was built by hand and never attached, for example by insert
        // or load.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so delete, refresh and update throw from then on.
        myDao = daoSession != null ? daoSession.getReasoncodeEntityDao() : null;
    }

}
