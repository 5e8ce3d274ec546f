package com.selrevel.mobile.commons.data.db.model;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "deletedentity": a record of a deleted row, by guid, id and table.
 */
public class DeletedEntity {

    private Long id;
    private String entityguid;
    private String tablename;
    private Long entityid;
    private Date systemtime;
    private Integer localversion;
    private Integer serverversion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeletedEntityDao myDao;

    public DeletedEntity(Long id, String entityguid, String tablename, Long entityid, Date systemtime,
            Integer localversion, Integer serverversion) {
        this.id = id;
        this.entityguid = entityguid;
        this.tablename = tablename;
        this.entityid = entityid;
        this.systemtime = systemtime;
        this.localversion = localversion;
        this.serverversion = serverversion;
    }

    public DeletedEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityguid() {
        return entityguid;
    }

    public void setEntityguid(String entityguid) {
        this.entityguid = entityguid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public Long getEntityid() {
        return entityid;
    }

    public void setEntityid(Long entityid) {
        this.entityid = entityid;
    }

    public Date getSystemtime() {
        return systemtime;
    }

    public void setSystemtime(Date systemtime) {
        this.systemtime = systemtime;
    }

    public Integer getLocalversion() {
        return localversion;
    }

    public void setLocalversion(Integer localversion) {
        this.localversion = localversion;
    }

    public Integer getServerversion() {
        return serverversion;
    }

    public void setServerversion(Integer serverversion) {
        this.serverversion = serverversion;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDeletedEntityDao() : null;
    }
}
