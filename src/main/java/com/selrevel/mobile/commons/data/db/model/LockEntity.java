/*
 * Holds one lock record as a mutable bean and connects it to greenDAO's active-entity pattern and
 * to the project's Deletable, Identification, ReferencedItem and Versioning contracts. Data
 * arrives through the full constructor or the setters. getSQLData renders most fields as one
 * "@name=value" string, and both identity getters report inquiryguid. After greenDAO calls
 * __setDaoSession with a session, delete, refresh and update forward to the cached LockEntityDao;
 * before that, or after a null session, they throw DaoException. activeflag is a separate flag
 * that neither constructor sets.
 */
package com.selrevel.mobile.commons.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.Deletable;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.ReferencedItem;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.util.SQLUtils;

import org.greenrobot.greendao.DaoException;

public class LockEntity implements Deletable, Identification, ReferencedItem, Versioning {
	/**
	 * getGuid and getIdentificationGuid do not use this id; they use inquiryguid instead.
	 */
	private Long id;
	
    private String inquiryguid;
    
    /**
     * Included in getSQLData, unlike inquiryguid.
     */
    private String lockguid;
	
    private String locationguid;
    
    private String teamguid;

	
    private String lockname;
    
    private Integer lockmode;

    private String lockequipment;
    
    private String userpin1;
    
    private String userpin2;
    
    private String keypart1;
    
    private String keypart2;
    
    private String openby1;
    
    private String openby2;
    
    private Integer position1;
    
    private Integer position2;

    private String closeformat;
    
    private String closeseal;
    
    private String emacode;
    
    private Integer openstate1;
    
    private Integer openstate2;
    
    private Integer deleteflag;
   
    /**
     * Version of the local entity.
     */
    private Integer localversion;
    
    /**
     * Version of the entity if last synced against the server.
     */
    private Integer serverversion;
    
    /** Used for active entity operations. */
    private transient LockEntityDao myDao;

    /**
     * Both session fields are transient, so Java serialization skips them and a deserialized copy
     * starts detached, with delete, refresh and update throwing.
     */
    private transient DaoSession daoSession;
    
    /**
     * Parameter order differs from declaration order: teamguid comes before locationguid. Passing
     * ("t-1", "loc-1") in those two slots sets teamguid to t-1 and locationguid to loc-1.
     * activeflag is not a parameter and starts false.
     */
    public LockEntity(Long id, String inquiryguid, String lockguid,
            String teamguid, String locationguid, String lockname,
            Integer lockmode, String lockequipment, String userpin1,
            String userpin2, String keypart1, String keypart2, String openby1,
            String openby2, Integer position1, Integer position2,
            String closeformat, String closeseal, String emacode,
            Integer openstate1, Integer openstate2, Integer deleteflag,
            Integer localversion, Integer serverversion) {
        this.id = id;
        this.inquiryguid = inquiryguid;
        this.lockguid = lockguid;
        this.teamguid = teamguid;
        this.locationguid = locationguid;
        this.lockname = lockname;
        this.lockmode = lockmode;
        this.lockequipment = lockequipment;
        this.userpin1 = userpin1;
        this.userpin2 = userpin2;
        this.keypart1 = keypart1;
        this.keypart2 = keypart2;
        this.openby1 = openby1;
        this.openby2 = openby2;
        this.position1 = position1;
        this.position2 = position2;
        this.closeformat = closeformat;
        this.closeseal = closeseal;
        this.emacode = emacode;
        this.openstate1 = openstate1;
        this.openstate2 = openstate2;
        this.deleteflag = deleteflag;
        this.localversion = localversion;
        this.serverversion = serverversion;
    }
    
    /**
     * Leaves every reference field null and activeflag false; if deleteflag is still null,
     * isDeletable throws.
     */
    public LockEntity() {
    }

    @Override
    @JsonIgnore
    public String getSQLData() {
        // Each field is rendered by SQLUtils.formatSQLValue after an "@name=" prefix, and pairs
        // are joined by ", " in a fixed order from @id to @serverversion. The output begins "@id="
        // plus the formatted id, then ", @lockguid=" and so on. inquiryguid, teamguid, deleteflag
        // and activeflag are left out.
        StringBuilder sqlData = new StringBuilder();

        sqlData.append("@id=").append(SQLUtils.formatSQLValue(id)).append(", @lockguid=")
        .append(SQLUtils.formatSQLValue(lockguid)).append(", @locationguid=")
        .append(SQLUtils.formatSQLValue(locationguid)).append(", @lockname=")
        .append(SQLUtils.formatSQLValue(lockname)).append(", @lockmode=")
        .append(SQLUtils.formatSQLValue(lockmode)).append(", @lockequipment=")
        .append(SQLUtils.formatSQLValue(lockequipment))
        .append(", @userpin1=")
        .append(SQLUtils.formatSQLValue(userpin1))
        .append(", @userpin2=")
        .append(SQLUtils.formatSQLValue(userpin2))
        .append(", @keypart1=")
        .append(SQLUtils.formatSQLValue(keypart1))
        .append(", @keypart2=")
        .append(SQLUtils.formatSQLValue(keypart2))
        .append(", @openby1=")
        .append(SQLUtils.formatSQLValue(openby1))
        .append(", @openby2=")
        .append(SQLUtils.formatSQLValue(openby2))
        .append(", @position1=")
        .append(SQLUtils.formatSQLValue(position1))
        .append(", @position2=")
        .append(SQLUtils.formatSQLValue(position2))
        .append(", @closeformat=")
        .append(SQLUtils.formatSQLValue(closeformat)).append(", @closeseal=")
        .append(SQLUtils.formatSQLValue(closeseal)).append(", @emacode=")
        .append(SQLUtils.formatSQLValue(emacode)).append(", @openstate1=")
        .append(SQLUtils.formatSQLValue(openstate1)).append(", @openstate2=")
        .append(SQLUtils.formatSQLValue(openstate2)).append(", @localversion=")
        .append(SQLUtils.formatSQLValue(localversion)).append(", @serverversion=")
        .append(SQLUtils.formatSQLValue(serverversion));

        return sqlData.toString();
    }
    
    /**
     * Both identity getters return inquiryguid, not lockguid, so two locks with equal inquiryguid
     * report the same guid even when their lockguid differs.
     */
    @JsonIgnore
    public String getGuid() {
        return inquiryguid;
    }
    
    @JsonIgnore
    public String getIdentificationGuid() {
        return inquiryguid;
    }

    /**
     * Declared among the methods and set by neither constructor, so it starts false; only
     * setActive changes it.
     */
    private boolean activeflag;

    @JsonIgnore
    public boolean getActive() {
        return activeflag;
    }

    @JsonIgnore
    public void setActive(boolean activeflag) {
        this.activeflag = activeflag;
    }
	
    @Override
    @JsonIgnore
    public boolean isDeletable() {
        // deleteflag is unboxed, so a null flag throws NullPointerException. A value of 1 yields
        // true, and 0 or -1 yields false.
        return deleteflag > 0 ? true : false;
    }
    
	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

	public String getLockguid() {
        return lockguid;
    }

    public void setLockguid(String lockguid) {
        this.lockguid = lockguid;
    }

	public String getLocationguid() {
        return locationguid;
    }

    public void setLocationguid(String locationguid) {
        this.locationguid = locationguid;
    }

	public String getLockname() {
        return lockname;
    }

    public void setLockname(String lockname) {
        this.lockname = lockname;
    }

	public Integer getLockmode() {
        return lockmode;
    }

    public void setLockmode(Integer lockmode) {
        this.lockmode = lockmode;
    }

	public String getLockequipment() {
        return lockequipment;
    }

    public void setLockequipment(String lockequipment) {
        this.lockequipment = lockequipment;
    }

    public String getUserpin1() {
        return this.userpin1;
    }
    
    public void setUserpin1(String userpin1) {
        this.userpin1 = userpin1;
    }
    
    public String getUserpin2() {
        return this.userpin2;
    }
    
    public void setUserpin2(String userpin2) {
        this.userpin2 = userpin2;
    }
    
    public String getKeypart1() {
        return this.keypart1;
    }
    
    public void setKeypart1(String keypart1) {
        this.keypart1 = keypart1;
    }
    
    public String getKeypart2() {
        return this.keypart2;
    }
    
    public void setKeypart2(String keypart2) {
        this.keypart2 = keypart2;
    }
    
    public String getOpenby1() {
        return this.openby1;
    }
    
    public void setOpenby1(String openby1) {
        this.openby1 = openby1;
    }
    
    public String getOpenby2() {
        return this.openby2;
    }
    
    public void setOpenby2(String openby2) {
        this.openby2 = openby2;
    }
    
    public Integer getPosition1() {
        return this.position1;
    }
    
    public void setPosition1(Integer position1) {
        this.position1 = position1;
    }
    
    public Integer getPosition2() {
        return this.position2;
    }
    
    public void setPosition2(Integer position2) {
        this.position2 = position2;
    }
    
    public String getCloseformat() {
        return this.closeformat;
    }
    
    public void setCloseformat(String closeformat) {
        this.closeformat = closeformat;
    }
    
    public String getCloseseal() {
        return this.closeseal;
    }
    
    public void setCloseseal(String closeseal) {
        this.closeseal = closeseal;
    }
    
    public String getEmacode() {
        return this.emacode;
    }
    
    public void setEmacode(String emacode) {
        this.emacode = emacode;
    }

	public Integer getOpenstate1() {
        return openstate1;
    }

    public void setOpenstate1(Integer openstate1) {
        this.openstate1 = openstate1;
    }

	public Integer getOpenstate2() {
        return openstate2;
    }

    public void setOpenstate2(Integer openstate2) {
        this.openstate2 = openstate2;
    }

    /**
     * Versioning accessors are plain field access; nothing here compares the local and server
     * versions.
     */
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
    
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Caches the session's LockEntityDao so the active methods need no lookup. A null session
        // clears both fields, which detaches the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLockEntityDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao stays null until a non-null session is set; this check turns the
        // NullPointerException that would follow into a DaoException with a message.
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
        // Reloads this instance's fields from the database through the DAO, which overwrites any
        // unsaved changes.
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
        // Writes the current field values to the row matching this entity's key.
        myDao.update(this);
    }
    
    /**
     * inquiryguid also backs getGuid and getIdentificationGuid, so changing it changes the
     * identity the entity reports.
     */
    public String getInquiryguid() {
        return this.inquiryguid;
    }
    public void setInquiryguid(String inquiryguid) {
        this.inquiryguid = inquiryguid;
    }
    public String getTeamguid() {
        return this.teamguid;
    }
    public void setTeamguid(String teamguid) {
        this.teamguid = teamguid;
    }
    public Integer getDeleteflag() {
        return this.deleteflag;
    }
    /**
     * A positive value makes isDeletable return true; a null value makes it throw.
     */
    public void setDeleteflag(Integer deleteflag) {
        this.deleteflag = deleteflag;
    }
}
