/*
 * Holds one row of the servicetask table as seven fields, keyed by the string taskno, which
 * ServiceTaskEntityDao reads and writes through the getters and setters. Once the DAO attaches the
 * entity, __setDaoSession stores the session's ServiceTaskEntityDao in myDao, and delete, refresh
 * and update forward to it; before that they throw DaoException. getTaskGroupContext is a derived
 * label kept out of Jackson output.
 */
package com.selrevel.mobitick.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "servicetask".
 */
public class ServiceTaskEntity {

    private String taskno;
    private String taskgroup;
    private String taskcode;
    private String taskcontext;
    private String taskname;
    private Integer taskmode;
    private Integer textrequired;

    /**
     * transient keeps the session links out of Java serialization; they are set only through
     * __setDaoSession.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServiceTaskEntityDao myDao;


    public ServiceTaskEntity(String taskno, String taskgroup, String taskcode, String taskcontext, String taskname, Integer taskmode, Integer textrequired) {
        this.taskno = taskno;
        this.taskgroup = taskgroup;
        this.taskcode = taskcode;
        this.taskcontext = taskcontext;
        this.taskname = taskname;
        this.taskmode = taskmode;
        this.textrequired = textrequired;
    }

    public ServiceTaskEntity() {
    }

    @JsonIgnore
    public String getTaskGroupContext() {
        // Joins the two fields with one space, so group "A" and context "B" give "A B"; string
        // concatenation writes a null field as the text "null".
        return this.taskgroup + " " + this.taskcontext;
    }

    public String getTaskno() {
        return taskno;
    }

    public void setTaskno(String taskno) {
        this.taskno = taskno;
    }

    public String getTaskgroup() {
        return taskgroup;
    }

    public void setTaskgroup(String taskgroup) {
        this.taskgroup = taskgroup;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getTaskcontext() {
        return taskcontext;
    }

    public void setTaskcontext(String taskcontext) {
        this.taskcontext = taskcontext;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public Integer getTaskmode() {
        return taskmode;
    }

    public void setTaskmode(Integer taskmode) {
        this.taskmode = taskmode;
    }

    public Integer getTextrequired() {
        return textrequired;
    }

    public void setTextrequired(Integer textrequired) {
        this.textrequired = textrequired;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until the DAO has attached this entity, for example when the object was
        // built with new and never inserted or loaded.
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity again, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getServiceTaskEntityDao() : null;
    }

}
