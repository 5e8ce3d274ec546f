/*
 * Holds one row of the tickettask table, keyed by a generated Long id, and links a task number to
 * a ticket by both ticketguid and ticketid. It carries local and server version numbers for the
 * Versioning contract and a session guid for AugmentWithSession. That guid has no column in
 * TicketTaskEntityDao, so it lives only on the object. getSQLData renders the stored fields as
 * "@name=value" pairs, and delete, refresh and update forward to the DAO once __setDaoSession has
 * been called.
 */
package com.selrevel.mobitick.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.AugmentWithSession;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.util.SQLUtils;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "tickettask".
 */
public class TicketTaskEntity implements Versioning, AugmentWithSession{

    private Long id;
    private String ticketguid;
    private Long ticketid;
    private String taskno;
    private String taskmemo;
    private Integer localversion;
    private Integer serverversion;


    @JsonIgnore
    private String taskcategory;


	/**
	 * Not part of the constructor or of the DAO's columns, so an entity loaded from the database
	 * starts with this null until setSessionguid is called.
	 */
	private String sessionguid;
	
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TicketTaskEntityDao myDao;
    
    
    
    public String getSessionguid() {
		return this.sessionguid;
	}
    
    @Override
    public void setSessionguid(String sessionguid) {
		this.sessionguid = sessionguid; 
	}

    /**
     * Argument order matches the column order that readEntity in TicketTaskEntityDao passes,
     * ending with taskcategory.
     */
    public TicketTaskEntity(Long id, String ticketguid, Long ticketid, String taskno, String taskmemo, Integer localversion, Integer serverversion, String taskcategory) {
        this.id = id;
        this.ticketguid = ticketguid;
        this.ticketid = ticketid;
        this.taskno = taskno;
        this.taskmemo = taskmemo;
        this.localversion = localversion;
        this.serverversion = serverversion;
        this.taskcategory = taskcategory;
    }

    public TicketTaskEntity() {
    }

	@Override
	@JsonIgnore
	public String getSQLData() {
		// Lists id, ticketguid, ticketid, taskno, taskmemo, localversion and serverversion in that
		// order, separated by ", "; taskcategory and sessionguid are not included.
		// SQLUtils.formatSQLValue decides how each value is written.
		return "@id=" + SQLUtils.formatSQLValue(this.id) + ", @ticketguid="
				+ SQLUtils.formatSQLValue(this.ticketguid) + ", @ticketid=" + SQLUtils.formatSQLValue(this.ticketid)
				+ ", @taskno=" + SQLUtils.formatSQLValue(this.taskno) + ", @taskmemo="
				+ SQLUtils.formatSQLValue(this.taskmemo) + ", @localversion=" + SQLUtils.formatSQLValue(this.localversion) +
				", @serverversion=" + SQLUtils.formatSQLValue(this.serverversion);

	}
    
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTicketguid() {
        return ticketguid;
    }

    public void setTicketguid(String ticketguid) {
        this.ticketguid = ticketguid;
    }

    public Long getTicketid() {
        return ticketid;
    }

    public void setTicketid(Long ticketid) {
        this.ticketid = ticketid;
    }

    public String getTaskno() {
        return taskno;
    }

    public void setTaskno(String taskno) {
        this.taskno = taskno;
    }

    public String getTaskmemo() {
        return taskmemo;
    }

    public void setTaskmemo(String taskmemo) {
        this.taskmemo = taskmemo;
    }

    @Override
    public Integer getLocalversion() {
        return localversion;
    }

    @Override
    public void setLocalversion(Integer localversion) {
        this.localversion = localversion;
    }

    @Override
    public Integer getServerversion() {
        return serverversion;
    }

    @Override
    public void setServerversion(Integer serverversion) {
        this.serverversion = serverversion;
    }


    public String getTaskcategory() {
		return taskcategory;
	}

	public void setTaskcategory(String taskcategory) {
		this.taskcategory = taskcategory;
	}

	
	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only when the DAO attaches this entity, so a new object that was never
        // inserted or loaded throws here.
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
        // Passing null detaches the entity again, and its active operations then throw.
        myDao = daoSession != null ? daoSession.getTicketTaskEntityDao() : null;
    }

}
