package com.selrevel.mobile.commons.data.db.model;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "reasoncode".
 */
public class ReasoncodeEntity {

    /**
     * Field order matches the all-arguments constructor, which the DAO's readEntity calls
     * positionally.
     */
    private Long id;
    private Long reasoncode;
    private Integer reasongroup;
    private String reasontext;
    private Integer printflag;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ReasoncodeEntityDao myDao;

    public ReasoncodeEntity(Long id, Long reasoncode, Integer reasongroup, String reasontext, Integer printflag) {
        this.id = id;
        this.reasoncode = reasoncode;
        this.reasongroup = reasongroup;
        this.reasontext = reasontext;
        this.printflag = printflag;
    }

    /**
     * Leaves every field null. Reasoncode, reasongroup, printflag and reasontext must be set
     * before the DAO binds this entity.
     */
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
        // myDao is set only through __setDaoSession, so an entity created with new and never
        // attached to a session has none and this throws.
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
    public void __setDaoSession(DaoSession newSession) {
        // A null session detaches the entity: myDao becomes null, and delete, refresh and update
        // then throw DaoException.
        daoSession = newSession;
        myDao = newSession != null ? newSession.getReasoncodeEntityDao() : null;
    }

}
