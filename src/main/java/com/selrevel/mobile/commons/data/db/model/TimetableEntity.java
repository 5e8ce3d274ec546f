/*
 * Holds one timetable row for a location: a weekday, a mode, display text, two open/close time
 * pairs, an active flag and a change date, the last two exposed through the MasterData overrides.
 * The DAO fills instances through the full constructor when reading a row; other code can use the
 * setters. delete, refresh and update only work after the DAO has attached the entity through
 * __setDaoSession; before that, or after a null session, they throw DaoException.
 */
package com.selrevel.mobile.commons.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.MasterData;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class TimetableEntity implements MasterData {

    private Long id;

    private String locationguid;

    private Integer timemode;

    private Integer weekday;

    private String displaytext;

    /**
     * open1 pairs with close1 and open2 with close2; any of the four may be null, since the DAO
     * binds and reads them only when present.
     */
    private String open1;

    private String open2;

    private String close1;

    private String close2;

    private Integer activeflag;

    /**
     * The DAO stores this as epoch milliseconds by calling getTime() on it, so it must be non-null
     * before an insert or update.
     */
    private Date lastchange;

    public TimetableEntity(Long id, String locationguid, Integer timemode, Integer weekday,
            String displaytext, String open1, String open2, String close1, String close2,
            Integer activeflag, Date lastchange) {
        this.id = id;
        this.locationguid = locationguid;
        this.timemode = timemode;
        this.weekday = weekday;
        this.displaytext = displaytext;
        this.open1 = open1;
        this.open2 = open2;
        this.close1 = close1;
        this.close2 = close2;
        this.activeflag = activeflag;
        this.lastchange = lastchange;
    }

    public TimetableEntity() {
    }

    @JsonIgnore
    public String getSecureOpen1() {
        return open1 == null ? "" : open1;
    }

    @JsonIgnore
    public String getSecureClose1() {
        return close1 == null ? "" : close1;
    }

    @JsonIgnore
    public String getSecureOpen2() {
        return open2 == null ? "" : open2;
    }

    @JsonIgnore
    public String getSecureClose2() {
        return close2 == null ? "" : close2;
    }

    @Override
    public Date getLastchange() {
        return lastchange;
    }

    public void setLastchange(Date lastchange) {
        this.lastchange = lastchange;
    }

    /**
     * Active means strictly positive: 1 is active, while 0 or -1 is not; a null activeflag throws
     * NullPointerException when unboxed here.
     */
    @Override
    public boolean isActive() {
        return activeflag > 0;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationguid() {
        return this.locationguid;
    }

    public void setLocationguid(String locationguid) {
        this.locationguid = locationguid;
    }

    public Integer getTimemode() {
        return this.timemode;
    }

    public void setTimemode(Integer timemode) {
        this.timemode = timemode;
    }

    public Integer getWeekday() {
        return this.weekday;
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }

    public String getOpen1() {
        return this.open1;
    }

    public void setOpen1(String open1) {
        this.open1 = open1;
    }

    public String getOpen2() {
        return this.open2;
    }

    public void setOpen2(String open2) {
        this.open2 = open2;
    }

    public String getClose1() {
        return this.close1;
    }

    public void setClose1(String close1) {
        this.close1 = close1;
    }

    public String getClose2() {
        return this.close2;
    }

    public void setClose2(String close2) {
        this.close2 = close2;
    }

    public Integer getActiveflag() {
        return this.activeflag;
    }

    public void setActiveflag(Integer activeflag) {
        this.activeflag = activeflag;
    }

    /**
     * Only __setDaoSession writes this; the active operations use myDao, which is derived from it.
     * Both fields are transient, so Java serialization skips them.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TimetableEntityDao myDao;

    /** Deletes this entity through its attached DAO. */
    public void delete() {
        // Copying the field into a local means the null check and the call use the same reference.
        final TimetableEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads this entity's values through its attached DAO. */
    public void refresh() {
        final TimetableEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Writes this entity's values through its attached DAO. */
    public void update() {
        final TimetableEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public String getDisplaytext() {
        return this.displaytext;
    }

    public void setDisplaytext(String displaytext) {
        this.displaytext = displaytext;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so a later delete, refresh or update throws instead of
        // reaching a stale DAO.
        myDao = daoSession != null ? daoSession.getTimetableEntityDao() : null;
    }

}
