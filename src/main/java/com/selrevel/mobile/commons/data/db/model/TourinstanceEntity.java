/*
 * Holds one tour instance: team, session, department and address data, a vehicle with mileage, up
 * to three drivers, an order reference, state, mode and lock codes, and a server/local version
 * pair exposed through the Versioning overrides. The overridden identity methods getGuid,
 * getIdentificationGuid and getId all return teamguid, so that field is the entity's identity.
 * getSQLData renders most fields as "@name=value" pairs through SQLUtils.formatSQLValue.
 * isValueInMode tests teammode against a set of codes. delete, refresh and update only work once
 * __setDaoSession has attached a DAO; otherwise they throw DaoException.
 */
package com.selrevel.mobile.commons.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.ReferencedItem;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.util.SQLUtils;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class TourinstanceEntity implements Identification, Versioning, ReferencedItem {

    /**
     * This is the identity value: all three identity getters return it, so it must be set for the
     * instance to be identifiable or referenced.
     */
    private String teamguid;

    private String sessionguid;

    private Integer departmentno;

    private String departmentguid;

    private String departmentname;

    private String postcode;

    private String city;

    private String street;

    private Integer teamno;

    private String teamname;

    private String vehicleguid;

    private String vehicleno;

    private Integer mileage;

    private String driver1guid;

    private String driver2guid;

    private String driver3guid;

    private String orderguid;

    private Integer ticketcount;

    /**
     * serverversion and localversion are read and written through the Versioning overrides, and
     * both appear at the end of getSQLData.
     */
    private Integer serverversion;

    private Integer localversion;

    private Date teamdate;

    private Integer state;

    /**
     * isValueInMode compares against this code; a null value makes that comparison throw once the
     * mode array is non-empty.
     */
    private Integer teammode;

    private Integer resourceid;

    private String locationno;

    private String shortcode;

    private String gln;

    private Integer serverid;

    private String tourbase;

    private Integer lockmode;

    /**
     * The parameters follow a different order from the field declarations: serverid comes second,
     * shortcode and tourbase come before departmentno, and teamdate follows teamno. Many
     * neighbouring parameters share a type, so a swapped argument still compiles, and callers must
     * follow this signature exactly.
     */
    public TourinstanceEntity(String teamguid, Integer serverid, String sessionguid, String shortcode,
                              String tourbase, Integer departmentno, String departmentguid, Integer resourceid,
                              String locationno, String gln, String departmentname, String postcode,
                              String city, String street, Integer teamno, Date teamdate, String teamname,
                              Integer teammode, String vehicleguid, String vehicleno, Integer mileage,
                              String driver1guid, String driver2guid, String driver3guid, String orderguid,
                              Integer state, Integer lockmode, Integer ticketcount, Integer serverversion,
                              Integer localversion) {
        this.teamguid = teamguid;
        this.sessionguid = sessionguid;
        this.departmentno = departmentno;
        this.departmentguid = departmentguid;
        this.departmentname = departmentname;
        this.postcode = postcode;
        this.city = city;
        this.street = street;
        this.teamno = teamno;
        this.teamname = teamname;
        this.vehicleguid = vehicleguid;
        this.vehicleno = vehicleno;
        this.mileage = mileage;
        this.driver1guid = driver1guid;
        this.driver2guid = driver2guid;
        this.driver3guid = driver3guid;
        this.orderguid = orderguid;
        this.ticketcount = ticketcount;
        this.serverversion = serverversion;
        this.localversion = localversion;
        this.teamdate = teamdate;
        this.state = state;
        this.teammode = teammode;
        this.resourceid = resourceid;
        this.locationno = locationno;
        this.shortcode = shortcode;
        this.gln = gln;
        this.serverid = serverid;
        this.tourbase = tourbase;
        this.lockmode = lockmode;
    }

    public TourinstanceEntity() {
    }

    @Override
    @JsonIgnore
    public String getSQLData() {
        // Joins 25 "@name=value" assignments with ", ", each value formatted by
        // SQLUtils.formatSQLValue. serverid, shortcode, tourbase, gln and lockmode are not part of
        // the string, and a new field only appears here if it is added by hand. @JsonIgnore keeps
        // this string out of JSON.
        return "@teamguid=" + SQLUtils.formatSQLValue(teamguid) +
                ", @sessionguid=" + SQLUtils.formatSQLValue(sessionguid) +
                ", @departmentno=" + SQLUtils.formatSQLValue(departmentno) +
                ", @departmentguid=" + SQLUtils.formatSQLValue(departmentguid) +
                ", @resourceid=" + SQLUtils.formatSQLValue(resourceid) +
                ", @locationno=" + SQLUtils.formatSQLValue(locationno) +
                ", @departmentname=" + SQLUtils.formatSQLValue(departmentname) +
                ", @postcode=" + SQLUtils.formatSQLValue(postcode) +
                ", @city=" + SQLUtils.formatSQLValue(city) +
                ", @street=" + SQLUtils.formatSQLValue(street) +
                ", @teamno=" + SQLUtils.formatSQLValue(teamno) +
                ", @teamdate=" + SQLUtils.formatSQLValue(teamdate) +
                ", @teamname=" + SQLUtils.formatSQLValue(teamname) +
                ", @teammode=" + SQLUtils.formatSQLValue(teammode) +
                ", @vehicleguid=" + SQLUtils.formatSQLValue(vehicleguid) +
                ", @vehicleno=" + SQLUtils.formatSQLValue(vehicleno) +
                ", @mileage=" + SQLUtils.formatSQLValue(mileage) +
                ", @driver1guid=" + SQLUtils.formatSQLValue(driver1guid) +
                ", @driver2guid=" + SQLUtils.formatSQLValue(driver2guid) +
                ", @driver3guid=" + SQLUtils.formatSQLValue(driver3guid) +
                ", @orderguid=" + SQLUtils.formatSQLValue(orderguid) +
                ", @state=" + SQLUtils.formatSQLValue(state) +
                ", @ticketcount=" + SQLUtils.formatSQLValue(ticketcount) +
                ", @serverversion=" + SQLUtils.formatSQLValue(serverversion) +
                ", @localversion=" + SQLUtils.formatSQLValue(localversion);
    }

    @Override
    @JsonIgnore
    public String getGuid() {
        // getIdentificationGuid and getId return the same teamguid, so changing teamguid changes
        // all three at once.
        return teamguid;
    }

    @Override
    @JsonIgnore
    public String getIdentificationGuid() {
        return teamguid;
    }

    /**
     * Returns true on the first entry equal to teammode: modes {2, 5} give true for teammode 5 and
     * false for teammode 3. An empty array gives false without reading teammode.
     */
    @JsonIgnore
    public boolean isValueInMode(int[] modes) {
        boolean found = false;
        for (int i : modes) {
            // The int-to-Integer comparison unboxes teammode, so a null teammode throws
            // NullPointerException here.
            if (i == teammode) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public Object getId() {
        // The key is the guid string, returned as Object to match the overridden signature, not a
        // numeric id.
        return teamguid;
    }

    public String getTeamguid() {
        return this.teamguid;
    }

    public void setTeamguid(String teamguid) {
        this.teamguid = teamguid;
    }

    public String getSessionguid() {
        return this.sessionguid;
    }

    public void setSessionguid(String sessionguid) {
        this.sessionguid = sessionguid;
    }

    public Integer getDepartmentno() {
        return this.departmentno;
    }

    public void setDepartmentno(Integer departmentno) {
        this.departmentno = departmentno;
    }

    public String getDepartmentguid() {
        return this.departmentguid;
    }

    public void setDepartmentguid(String departmentguid) {
        this.departmentguid = departmentguid;
    }

    public String getDepartmentname() {
        return this.departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Integer getTeamno() {
        return this.teamno;
    }

    public void setTeamno(Integer teamno) {
        this.teamno = teamno;
    }

    public String getTeamname() {
        return this.teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getVehicleguid() {
        return this.vehicleguid;
    }

    public void setVehicleguid(String vehicleguid) {
        this.vehicleguid = vehicleguid;
    }

    public String getVehicleno() {
        return this.vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    public Integer getMileage() {
        return this.mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public String getDriver1guid() {
        return this.driver1guid;
    }

    public void setDriver1guid(String driver1guid) {
        this.driver1guid = driver1guid;
    }

    public String getDriver2guid() {
        return this.driver2guid;
    }

    public void setDriver2guid(String driver2guid) {
        this.driver2guid = driver2guid;
    }

    public String getDriver3guid() {
        return this.driver3guid;
    }

    public void setDriver3guid(String driver3guid) {
        this.driver3guid = driver3guid;
    }

    public String getOrderguid() {
        return this.orderguid;
    }

    public void setOrderguid(String orderguid) {
        this.orderguid = orderguid;
    }

    public Integer getTicketcount() {
        return this.ticketcount;
    }

    public void setTicketcount(Integer ticketcount) {
        this.ticketcount = ticketcount;
    }

    @Override
    public Integer getServerversion() {
        return this.serverversion;
    }

    @Override
    public void setServerversion(Integer serverversion) {
        this.serverversion = serverversion;
    }

    @Override
    public Integer getLocalversion() {
        return this.localversion;
    }

    @Override
    public void setLocalversion(Integer localversion) {
        this.localversion = localversion;
    }

    public Date getTeamdate() {
        return teamdate;
    }

    public void setTeamdate(Date teamdate) {
        this.teamdate = teamdate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getTeammode() {
        return teammode;
    }

    public void setTeammode(Integer teammode) {
        this.teammode = teammode;
    }

    public Integer getResourceid() {
        return this.resourceid;
    }

    public void setResourceid(Integer resourceid) {
        this.resourceid = resourceid;
    }

    public String getLocationno() {
        return this.locationno;
    }

    public void setLocationno(String locationno) {
        this.locationno = locationno;
    }

    public String getShortcode() {
        return this.shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getGln() {
        return this.gln;
    }

    public void setGln(String gln) {
        this.gln = gln;
    }

    public Integer getServerid() {
        return this.serverid;
    }

    public void setServerid(Integer serverid) {
        this.serverid = serverid;
    }

    public String getTourbase() {
        return this.tourbase;
    }

    public void setTourbase(String tourbase) {
        this.tourbase = tourbase;
    }

    /**
     * Only __setDaoSession assigns this and myDao; both are transient, so Java serialization
     * leaves out the session and the DAO.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TourinstanceEntityDao myDao;

    /** Deletes this entity through its attached DAO. */
    public void delete() {
        // Copying the field into a local means the null check and the call use one reference.
        final TourinstanceEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads this entity's values through its attached DAO. */
    public void refresh() {
        final TourinstanceEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Writes this entity's values through its attached DAO. */
    public void update() {
        final TourinstanceEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public Integer getLockmode() {
        return this.lockmode;
    }

    public void setLockmode(Integer lockmode) {
        this.lockmode = lockmode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so any later delete, refresh or update throws DaoException.
        myDao = daoSession != null ? daoSession.getTourinstanceEntityDao() : null;
    }
}
