/*
 * Holds one row of the blobdata table: a file's content as a base64 string with its filename,
 * context, item index and local and server version counters, linked to another row through
 * referenceid. BlobdataEntityDao builds instances through the eight-argument constructor or the
 * setters, and stores them by reading the getters. Jackson maps the same object to JSON, writing
 * base64data under the name BLOBDATA and leaving referenceid out. sessionguid and referenceguid
 * exist only in memory, yet getSQLData includes them. Once the DAO attaches an instance, delete,
 * refresh and update forward to that DAO; before that they throw.
 */
package com.selrevel.mobile.commons.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.selrevel.mobile.commons.data.db.contract.AugmentWithReference;
import com.selrevel.mobile.commons.data.db.contract.AugmentWithSession;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.data.view.contract.SimpleItem;
import com.selrevel.mobile.commons.util.SQLUtils;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity(nameInDb = "blobdata")
public class BlobdataEntity implements Serializable, Versioning, AugmentWithSession, AugmentWithReference, SimpleItem{

	/**
	 * Fixed version tag for Java serialization. The DAO handles are transient, so a deserialized
	 * copy comes back detached, and its delete, refresh and update throw until a DAO attaches it
	 * again.
	 */
	static final long serialVersionUID = 42L;
	@Id
	private Long id;
	@JsonIgnore
	private Long referenceid;
	@JsonProperty("BLOBDATA")
	private String base64data;
	private String filename;
	private String context;
	private Integer itemindex;
	private Integer localversion;
	private Integer serverversion;
	/**
	 * Both guids are transient for greenDAO, so they have no column and the DAO never binds or
	 * reads them; readEntity builds instances with them null.
	 */
	@Transient
	private String sessionguid;
	@Transient
	private String referenceguid;


	@Override
	@JsonIgnore
	public String getSQLData() {
		// Joins every field, including the two transient guids, as "@name=value" pairs separated
		// by ", ". Each value goes through SQLUtils.formatSQLValue, and the order is fixed, from
		// id first to referenceguid last.
		return "@id="+SQLUtils.formatSQLValue(this.id)+
				", @referenceid="+SQLUtils.formatSQLValue(this.referenceid) +
				", @base64data="+ SQLUtils.formatSQLValue(this.base64data)+
				", @filename="+SQLUtils.formatSQLValue(this.filename)+
				", @context="+SQLUtils.formatSQLValue(this.context)+
				", @itemindex="+SQLUtils.formatSQLValue(this.itemindex)+
				", @localversion="+SQLUtils.formatSQLValue(this.localversion)+
				", @serverversion="+SQLUtils.formatSQLValue(this.serverversion)+
                ", @sessionguid="+SQLUtils.formatSQLValue(this.sessionguid)+
                ", @referenceguid="+SQLUtils.formatSQLValue(this.referenceguid);
	}

	/*
		AugmentWithSession implementation
	 * @return the sessionguid
	 */
	public String getSessionguid() {
		return sessionguid;
	}

	/**
	 * @param sessionguid the sessionguid to set
	 */
	@Override
	public void setSessionguid(String sessionguid) {
		this.sessionguid = sessionguid;
	}

    /*
        AugmentWithReference implementation
     * @return the referenceguid
     */
    public String getReferenceguid() {
        return referenceguid;
    }

    /**
     * @param referenceguid the referenceguid to set
     */
    @Override
    public void setReferenceguid(String referenceguid) {
        this.referenceguid = referenceguid;
    }

    /*
        SimpleItem implementation
     */
    @Override
    @JsonIgnore
    public String getTitle() {
        return this.filename;
    }
    @Override
    @JsonIgnore
    public String getSubtitle() {
        // Calls toString on the boxed referenceid, so referenceid must be set before the item is
        // shown; the DAO also treats it as required.
        return this.referenceid.toString();
    }

	@Override
	public Class<?> getChildClazz() {
		// Returns the runtime class, so a subclass instance reports its own class rather than
		// BlobdataEntity.
		return this.getClass();
	}

    /*
        Getters and setters
     */
	@Override
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getReferenceid() {
		return this.referenceid;
	}

	public void setReferenceid(Long referenceid) {
		this.referenceid = referenceid;
	}

	public String getBase64data() {
		return this.base64data;
	}

	public void setBase64data(String base64data) {
		this.base64data = base64data;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@Override
	public String getContext() {
		return this.context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public Integer getItemindex() {
		return this.itemindex;
	}

	public void setItemindex(Integer itemindex) {
		this.itemindex = itemindex;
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



	/**
	 * Takes the eight persisted values in column order, the same order
	 * BlobdataEntityDao.readEntity passes them; the two transient guids stay null.
	 */
	public BlobdataEntity(Long id, Long referenceid, String base64data,
			String filename, String context, Integer itemindex,
			Integer localversion, Integer serverversion) {
		this.id = id;
		this.referenceid = referenceid;
		this.base64data = base64data;
		this.filename = filename;
		this.context = context;
		this.itemindex = itemindex;
		this.localversion = localversion;
		this.serverversion = serverversion;
	}

	/**
	 * Leaves every field null so that an instance can be filled field by field through the
	 * setters.
	 */
	public BlobdataEntity() {
	}


    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BlobdataEntityDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session also clears myDao, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getBlobdataEntityDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance created with new stays
        // detached and throws here until the DAO attaches it.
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

}
