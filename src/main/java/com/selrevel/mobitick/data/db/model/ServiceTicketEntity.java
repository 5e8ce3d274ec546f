/*
 * Represents one service ticket as plain fields, with greenDAO persistence calls and a few derived
 * views on top. Rows arrive through the full constructor and are attached by __setDaoSession.
 * After that, delete, refresh and update go through the cached ServiceTicketEntityDao, and they
 * throw DaoException while the entity is detached. Both guid accessors of the implemented
 * interfaces return ticketguid, getId returns the numeric id, and the version pair backs
 * Versioning. getSQLData renders every column as an @name=value list, and getTitle and
 * isFinishedOrClosed compute display and state answers; the derived getters are hidden from
 * Jackson.
 */
package com.selrevel.mobitick.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.ReferencedItem;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.enumeration.ServiceTicketState;
import com.selrevel.mobile.commons.util.SQLUtils;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "serviceticket": one service order, identified by its ticketguid.
 */
public class ServiceTicketEntity implements Versioning, Identification, ReferencedItem {

    /**
     * A Long, so an entity built with the no-argument constructor carries null here; it is
     * separate from ticketguid, which both guid accessors return.
     */
    private Long id;
    private Integer serverid;
    private String ticketguid;
    private String teamguid;
    /**
     * Forms the first part of getTitle, before the member number.
     */
    private String ticketno;
    private Integer departmentno;
    private String departmentname;
    /**
     * Dates are held by reference, so the getters hand out the same mutable object the entity
     * stores.
     */
    private Date executedate;
    private Date systemdate;
    private Integer servicelevel;
    private Integer maintenance;
    private String templatecode;
    /**
     * Fills the brackets of getTitle.
     */
    private String servicename;
    private String locationguid;
    private String locationno;
    private Integer customerno;
    private String customername;
    /**
     * An Integer here but a Long in DeviceEntity; getTitle formats it with %d.
     */
    private Integer memberno;
    private String membername;
    private String address1;
    private String address2;
    private String address3;
    private String contact;
    private String phone;
    private String email;
    private String manufacturer;
    private String modelname;
    private String serialno;
    private Integer lockcount;
    private String orderref;
    private String ordertext;
    private String previousguid;
    private Integer operationflag;
    /**
     * state and initialstate are raw Integers; isFinishedOrClosed compares state against
     * ServiceTicketState values and treats null as not finished.
     */
    private Integer state;
    private Integer initialstate;
    private String taskno;
    private String vehicleguid;
    private String driver1guid;
    private String driver2guid;
    private String driver3guid;
    private Date liftoff;
    private Date arrival;
    private Date departure;
    private Date landing;
    private Integer mileage1;
    private Integer mileage2;
    private Integer successflag;
    private String reasonno;
    private String ticketmemo;
    /**
     * localversion and serverversion are exposed through the Versioning overrides below; within
     * this class only the constructor and the setters change them.
     */
    private Integer localversion;
    private Integer serverversion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServiceTicketEntityDao myDao;

    /**
     * Parameter order matches the column order that ServiceTicketEntityDao.readEntity passes in.
     */
    public ServiceTicketEntity(Long id, Integer serverid, String ticketguid, String teamguid,
            String ticketno, Integer departmentno, String departmentname, Date executedate,
            Date systemdate, Integer servicelevel, Integer maintenance, String templatecode,
            String servicename, String locationguid, String locationno, Integer customerno,
            String customername, Integer memberno, String membername, String address1,
            String address2, String address3, String contact, String phone, String email,
            String manufacturer, String modelname, String serialno, Integer lockcount,
            String orderref, String ordertext, String previousguid, Integer operationflag,
            Integer state, Integer initialstate, String taskno, String vehicleguid,
            String driver1guid, String driver2guid, String driver3guid, Date liftoff, Date arrival,
            Date departure, Date landing, Integer mileage1, Integer mileage2, Integer successflag,
            String reasonno, String ticketmemo, Integer localversion, Integer serverversion) {
        // Assigns each argument unchanged with no checks; the session fields stay null, so the
        // entity is detached until __setDaoSession runs.
        this.id = id;
        this.serverid = serverid;
        this.ticketguid = ticketguid;
        this.teamguid = teamguid;
        this.ticketno = ticketno;
        this.departmentno = departmentno;
        this.departmentname = departmentname;
        this.executedate = executedate;
        this.systemdate = systemdate;
        this.servicelevel = servicelevel;
        this.maintenance = maintenance;
        this.templatecode = templatecode;
        this.servicename = servicename;
        this.locationguid = locationguid;
        this.locationno = locationno;
        this.customerno = customerno;
        this.customername = customername;
        this.memberno = memberno;
        this.membername = membername;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.contact = contact;
        this.phone = phone;
        this.email = email;
        this.manufacturer = manufacturer;
        this.modelname = modelname;
        this.serialno = serialno;
        this.lockcount = lockcount;
        this.orderref = orderref;
        this.ordertext = ordertext;
        this.previousguid = previousguid;
        this.operationflag = operationflag;
        this.state = state;
        this.initialstate = initialstate;
        this.taskno = taskno;
        this.vehicleguid = vehicleguid;
        this.driver1guid = driver1guid;
        this.driver2guid = driver2guid;
        this.driver3guid = driver3guid;
        this.liftoff = liftoff;
        this.arrival = arrival;
        this.departure = departure;
        this.landing = landing;
        this.mileage1 = mileage1;
        this.mileage2 = mileage2;
        this.successflag = successflag;
        this.reasonno = reasonno;
        this.ticketmemo = ticketmemo;
        this.localversion = localversion;
        this.serverversion = serverversion;
    }

    /**
     * Starts with every column and myDao null, so the active-entity calls throw until the entity
     * is attached.
     */
    public ServiceTicketEntity() {
    }

    /**
     * Ticket number, member number and service name, for example "T-100 - 42 (Repair)". The list
     * adapter shows the maintenance text in the brackets instead, which needs a Context.
     */
    @JsonIgnore
    public String getTitle(Locale locale) {
        // %s prints null for a null ticketno or servicename, and %d prints null for a null
        // memberno, so ticketno "A7", memberno 12345 and no servicename give "A7 - 12345 (null)".
        // No grouping flag is given, so 12345 never becomes 12,345, though the locale may change
        // which digit characters are used.
        return String.format(locale, "%s - %d (%s)", ticketno, memberno, servicename);
    }

    @JsonIgnore
    public boolean isFinishedOrClosed() {
        // The null check short-circuits first, so a ticket without a state answers false.
        // Otherwise only FINISHED and CLOSED give true, and initialstate is never consulted.
        return (state != null) && (state == ServiceTicketState.FINISHED.value()
                || state == ServiceTicketState.CLOSED.value());
    }

    @Override
    @JsonIgnore
    public String getGuid() {
        // Returns ticketguid, the same value getIdentificationGuid returns, so both interfaces
        // identify a ticket by its guid and not by id.
        return ticketguid;
    }

    @Override
    @JsonIgnore
    public String getIdentificationGuid() {
        // Kept identical to getGuid; if one changed without the other, the two interfaces would
        // disagree about the same ticket.
        return ticketguid;
    }

    @Override
    @JsonIgnore
    public String getSQLData() {
        // Lists all 51 columns in constructor parameter order as "@name=value" pairs joined by ",
        // ", with each value rendered by SQLUtils.formatSQLValue; the two session fields are left
        // out. The text starts "@id=" plus the formatted id, then ", @serverid=" and so on, ending
        // with "@serverversion". A new column must be added here by hand, or it will be missing
        // from the string.
        return "@id=" + SQLUtils.formatSQLValue(id) +
                ", @serverid=" + SQLUtils.formatSQLValue(serverid) +
                ", @ticketguid=" + SQLUtils.formatSQLValue(ticketguid) +
                ", @teamguid=" + SQLUtils.formatSQLValue(teamguid) +
                ", @ticketno=" + SQLUtils.formatSQLValue(ticketno) +
                ", @departmentno=" + SQLUtils.formatSQLValue(departmentno) +
                ", @departmentname=" + SQLUtils.formatSQLValue(departmentname) +
                ", @executedate=" + SQLUtils.formatSQLValue(executedate) +
                ", @systemdate=" + SQLUtils.formatSQLValue(systemdate) +
                ", @servicelevel=" + SQLUtils.formatSQLValue(servicelevel) +
                ", @maintenance=" + SQLUtils.formatSQLValue(maintenance) +
                ", @templatecode=" + SQLUtils.formatSQLValue(templatecode) +
                ", @servicename=" + SQLUtils.formatSQLValue(servicename) +
                ", @locationguid=" + SQLUtils.formatSQLValue(locationguid) +
                ", @locationno=" + SQLUtils.formatSQLValue(locationno) +
                ", @customerno=" + SQLUtils.formatSQLValue(customerno) +
                ", @customername=" + SQLUtils.formatSQLValue(customername) +
                ", @memberno=" + SQLUtils.formatSQLValue(memberno) +
                ", @membername=" + SQLUtils.formatSQLValue(membername) +
                ", @address1=" + SQLUtils.formatSQLValue(address1) +
                ", @address2=" + SQLUtils.formatSQLValue(address2) +
                ", @address3=" + SQLUtils.formatSQLValue(address3) +
                ", @contact=" + SQLUtils.formatSQLValue(contact) +
                ", @phone=" + SQLUtils.formatSQLValue(phone) +
                ", @email=" + SQLUtils.formatSQLValue(email) +
                ", @manufacturer=" + SQLUtils.formatSQLValue(manufacturer) +
                ", @modelname=" + SQLUtils.formatSQLValue(modelname) +
                ", @serialno=" + SQLUtils.formatSQLValue(serialno) +
                ", @lockcount=" + SQLUtils.formatSQLValue(lockcount) +
                ", @orderref=" + SQLUtils.formatSQLValue(orderref) +
                ", @ordertext=" + SQLUtils.formatSQLValue(ordertext) +
                ", @previousguid=" + SQLUtils.formatSQLValue(previousguid) +
                ", @operationflag=" + SQLUtils.formatSQLValue(operationflag) +
                ", @state=" + SQLUtils.formatSQLValue(state) +
                ", @initialstate=" + SQLUtils.formatSQLValue(initialstate) +
                ", @taskno=" + SQLUtils.formatSQLValue(taskno) +
                ", @vehicleguid=" + SQLUtils.formatSQLValue(vehicleguid) +
                ", @driver1guid=" + SQLUtils.formatSQLValue(driver1guid) +
                ", @driver2guid=" + SQLUtils.formatSQLValue(driver2guid) +
                ", @driver3guid=" + SQLUtils.formatSQLValue(driver3guid) +
                ", @liftoff=" + SQLUtils.formatSQLValue(liftoff) +
                ", @arrival=" + SQLUtils.formatSQLValue(arrival) +
                ", @departure=" + SQLUtils.formatSQLValue(departure) +
                ", @landing=" + SQLUtils.formatSQLValue(landing) +
                ", @mileage1=" + SQLUtils.formatSQLValue(mileage1) +
                ", @mileage2=" + SQLUtils.formatSQLValue(mileage2) +
                ", @successflag=" + SQLUtils.formatSQLValue(successflag) +
                ", @reasonno=" + SQLUtils.formatSQLValue(reasonno) +
                ", @ticketmemo=" + SQLUtils.formatSQLValue(ticketmemo) +
                ", @localversion=" + SQLUtils.formatSQLValue(localversion) +
                ", @serverversion=" + SQLUtils.formatSQLValue(serverversion);
    }

    /**
     * Interface override returning the numeric id, which is null for an entity built with the
     * no-argument constructor.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getServerid() {
        return serverid;
    }

    public void setServerid(Integer serverid) {
        this.serverid = serverid;
    }

    /**
     * Same value that getGuid and getIdentificationGuid return.
     */
    public String getTicketguid() {
        return ticketguid;
    }

    /**
     * Changing this also changes what both guid accessors report, because they read the same
     * field.
     */
    public void setTicketguid(String ticketguid) {
        this.ticketguid = ticketguid;
    }

    public String getTeamguid() {
        return teamguid;
    }

    public void setTeamguid(String teamguid) {
        this.teamguid = teamguid;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public Integer getDepartmentno() {
        return departmentno;
    }

    public void setDepartmentno(Integer departmentno) {
        this.departmentno = departmentno;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public Date getExecutedate() {
        return executedate;
    }

    public void setExecutedate(Date executedate) {
        this.executedate = executedate;
    }

    public Date getSystemdate() {
        return systemdate;
    }

    public void setSystemdate(Date systemdate) {
        this.systemdate = systemdate;
    }

    public Integer getServicelevel() {
        return servicelevel;
    }

    public void setServicelevel(Integer servicelevel) {
        this.servicelevel = servicelevel;
    }

    public Integer getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(Integer maintenance) {
        this.maintenance = maintenance;
    }

    public String getTemplatecode() {
        return templatecode;
    }

    public void setTemplatecode(String templatecode) {
        this.templatecode = templatecode;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getLocationguid() {
        return locationguid;
    }

    public void setLocationguid(String locationguid) {
        this.locationguid = locationguid;
    }

    public String getLocationno() {
        return locationno;
    }

    public void setLocationno(String locationno) {
        this.locationno = locationno;
    }

    public Integer getCustomerno() {
        return customerno;
    }

    public void setCustomerno(Integer customerno) {
        this.customerno = customerno;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public Integer getMemberno() {
        return memberno;
    }

    /**
     * Takes an Integer, so a Long memberno taken from DeviceEntity has to be narrowed before it is
     * passed here.
     */
    public void setMemberno(Integer memberno) {
        this.memberno = memberno;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public Integer getLockcount() {
        return lockcount;
    }

    public void setLockcount(Integer lockcount) {
        this.lockcount = lockcount;
    }

    public String getOrderref() {
        return orderref;
    }

    public void setOrderref(String orderref) {
        this.orderref = orderref;
    }

    public String getOrdertext() {
        return ordertext;
    }

    public void setOrdertext(String ordertext) {
        this.ordertext = ordertext;
    }

    public String getPreviousguid() {
        return previousguid;
    }

    public void setPreviousguid(String previousguid) {
        this.previousguid = previousguid;
    }

    public Integer getOperationflag() {
        return operationflag;
    }

    public void setOperationflag(Integer operationflag) {
        this.operationflag = operationflag;
    }

    /**
     * Returns the raw Integer, possibly null; isFinishedOrClosed is the null-tolerant way to test
     * for the two end states.
     */
    public Integer getState() {
        return state;
    }

    /**
     * Accepts any Integer, including values that match no ServiceTicketState, and changes only the
     * field until update is called on an attached entity.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getInitialstate() {
        return initialstate;
    }

    public void setInitialstate(Integer initialstate) {
        this.initialstate = initialstate;
    }

    public String getTaskno() {
        return taskno;
    }

    public void setTaskno(String taskno) {
        this.taskno = taskno;
    }

    public String getVehicleguid() {
        return vehicleguid;
    }

    public void setVehicleguid(String vehicleguid) {
        this.vehicleguid = vehicleguid;
    }

    public String getDriver1guid() {
        return driver1guid;
    }

    public void setDriver1guid(String driver1guid) {
        this.driver1guid = driver1guid;
    }

    public String getDriver2guid() {
        return driver2guid;
    }

    public void setDriver2guid(String driver2guid) {
        this.driver2guid = driver2guid;
    }

    public String getDriver3guid() {
        return driver3guid;
    }

    public void setDriver3guid(String driver3guid) {
        this.driver3guid = driver3guid;
    }

    public Date getLiftoff() {
        return liftoff;
    }

    public void setLiftoff(Date liftoff) {
        this.liftoff = liftoff;
    }

    public Date getArrival() {
        return arrival;
    }

    public void setArrival(Date arrival) {
        this.arrival = arrival;
    }

    public Date getDeparture() {
        return departure;
    }

    public void setDeparture(Date departure) {
        this.departure = departure;
    }

    public Date getLanding() {
        return landing;
    }

    public void setLanding(Date landing) {
        this.landing = landing;
    }

    public Integer getMileage1() {
        return mileage1;
    }

    public void setMileage1(Integer mileage1) {
        this.mileage1 = mileage1;
    }

    public Integer getMileage2() {
        return mileage2;
    }

    public void setMileage2(Integer mileage2) {
        this.mileage2 = mileage2;
    }

    public Integer getSuccessflag() {
        return successflag;
    }

    public void setSuccessflag(Integer successflag) {
        this.successflag = successflag;
    }

    public String getReasonno() {
        return reasonno;
    }

    public void setReasonno(String reasonno) {
        this.reasonno = reasonno;
    }

    public String getTicketmemo() {
        return ticketmemo;
    }

    public void setTicketmemo(String ticketmemo) {
        this.ticketmemo = ticketmemo;
    }

    /**
     * Versioning override; returns the field as stored, possibly null.
     */
    @Override
    public Integer getLocalversion() {
        return localversion;
    }

    /**
     * Only sets the field; the row changes once update runs on an attached entity.
     */
    @Override
    public void setLocalversion(Integer localversion) {
        this.localversion = localversion;
    }

    /**
     * Versioning override; returns the field as stored, possibly null.
     */
    @Override
    public Integer getServerversion() {
        return serverversion;
    }

    /**
     * Only sets the field, like setLocalversion; nothing here keeps the two versions in step.
     */
    @Override
    public void setServerversion(Integer serverversion) {
        this.serverversion = serverversion;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null for an entity never attached and after __setDaoSession(null); the
        // DaoException makes that case explicit instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row matching this entity's key; myDao stays set, so a following update or
        // refresh still passes the check above.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment check as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites every field with the stored row, including state and the version pair, so
        // setter changes not yet written by update are lost.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment check as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all current field values, including the version pair, to the row with this
        // entity's key.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session and derives from it the ServiceTicketEntityDao that the three
        // active-entity methods use.
        this.daoSession = daoSession;
        // Passing null detaches the entity again, so delete, refresh and update throw from then
        // on.
        myDao = daoSession != null ? daoSession.getServiceTicketEntityDao() : null;
    }
}
