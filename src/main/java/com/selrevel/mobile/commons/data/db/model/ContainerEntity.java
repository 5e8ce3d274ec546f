/*
 * Holds one row of the container table, keyed by a containerguid string that the caller supplies.
 * Each row carries a code and name, an optional external code and barcode regex, a source mode,
 * type and amount kinds, a last-change timestamp, an active flag and a priority.
 * ContainerEntityDao builds instances through the eleven-argument constructor or the setters and
 * stores them through the getters. Its attachEntity hands in the session that lets delete, refresh
 * and update reach the DAO. As MasterData, the entity reports isActive and getLastchange.
 */
package com.selrevel.mobile.commons.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.MasterData;

import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "container")
public class ContainerEntity implements MasterData{

	/**
	 * The primary key is never generated; it keeps whatever string the caller set, including
	 * through an insert.
	 */
	@Id
	private String containerguid;
	private String containercode;
	private String containername;
	private String externalcode;
	private String barcoderegex;
	private String sourcemode;
	private Integer containertype;
	private Integer amounttype;
	/**
	 * Stored by the DAO as epoch milliseconds, and must be set before the entity is written.
	 */
	private Date lastchange;
	private Integer activeflag;
	private Integer priority;

	/**
	 * The argument order matches the column order that ContainerEntityDao.readEntity passes.
	 */
	public ContainerEntity(String containerguid, String containercode, String containername, String externalcode, String barcoderegex, String sourcemode, Integer containertype, Integer amounttype, Date lastchange, Integer activeflag, Integer priority) {
		this.containerguid = containerguid;
		this.containercode = containercode;
		this.containername = containername;
		this.externalcode = externalcode;
		this.barcoderegex =barcoderegex;
		this.sourcemode = sourcemode;
		this.containertype = containertype;
		this.amounttype = amounttype;
		this.lastchange = lastchange;
		this.activeflag = activeflag;
		this.priority = priority;
	}

	/**
	 * Leaves every field null so that an instance can be filled through the setters.
	 */
	public ContainerEntity() {
	}

	/**
	 * @return true if activeflag greater 0
	 */
	@Override
	@JsonIgnore
	public boolean isActive() {
		// Unboxes activeflag, so it must be non-null; for example, 1 gives true, while 0 or -1
		// gives false.
		return this.activeflag>0;
	}
	public String getContainerguid() {
		return this.containerguid;
	}

	public void setContainerguid(String containerguid) {
		this.containerguid = containerguid;
	}

	public String getContainercode() {
		return this.containercode;
	}

	public void setContainercode(String containercode) {
		this.containercode = containercode;
	}

	public String getContainername() {
		return this.containername;
	}

	public void setContainername(String containername) {
		this.containername = containername;
	}

	public String getExternalcode() {
		return this.externalcode;
	}

	public void setExternalcode(String externalcode) {
		this.externalcode = externalcode;
	}

	public String getSourcemode() {
		return this.sourcemode;
	}

	public void setSourcemode(String sourcemode) {
		this.sourcemode = sourcemode;
	}

	public Integer getContainertype() {
		return this.containertype;
	}

	public void setContainertype(Integer containertype) {
		this.containertype = containertype;
	}

	public Integer getAmounttype() {
		return this.amounttype;
	}

	public void setAmounttype(Integer amounttype) {
		this.amounttype = amounttype;
	}

	@Override
	public Date getLastchange() {
		return this.lastchange;
	}

	public void setLastchange(Date lastchange) {
		this.lastchange = lastchange;
	}

	public Integer getActiveflag() {
		return this.activeflag;
	}

	public void setActiveflag(Integer activeflag) {
		this.activeflag = activeflag;
	}

	public Integer getPriority() {
		return this.priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ContainerEntityDao myDao;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance created with new and never
        // attached by the DAO throws here.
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

    public String getBarcoderegex() {
        return barcoderegex;
    }

    public void setBarcoderegex(String barcoderegex) {
        this.barcoderegex = barcoderegex;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getContainerEntityDao() : null;
    }

}
