package com.selrevel.mobile.commons.data.db.model;

import com.selrevel.mobile.commons.data.db.contract.MasterData;
import com.selrevel.mobile.commons.data.db.model.base.BaseMasterDataEntity;

import java.util.Date;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;

/**
 * Master data for one vehicle. The daoSession and myDao fields are transient, so they are not
 * serialized with the entity, and they are set only through __setDaoSession.
 */
public class VehicleEntity extends BaseMasterDataEntity implements MasterData {
  /**
   * Used to resolve relations
   */
  private transient DaoSession daoSession;

  /**
   * Used for active entity operations.
   */
  private transient VehicleEntityDao myDao;

  private String vehicleguid;
  private String vehicleno;
  private String vehicletype;
  private Integer resourceid;
  private String beaconguid;
  private Integer beaconmode;
  private Integer mileage;
  private Date lastchange;

  // KEEP FIELDS - put your custom fields here
  // KEEP FIELDS END

  public VehicleEntity(String vehicleguid, String vehicleno, String vehicletype,
                       Integer resourceid, String beaconguid, Integer beaconmode,
                       Integer mileage, Date lastchange) {

    this.vehicleguid = vehicleguid;
    this.vehicleno = vehicleno;
    this.vehicletype = vehicletype;
    this.resourceid = resourceid;
    this.beaconguid = beaconguid;
    this.beaconmode = beaconmode;
    this.mileage = mileage;
    this.lastchange = lastchange;

    // KEEP CONSTRUCTOR - put your constructor code here
    // KEEP CONSTRUCTOR END
  }

  public VehicleEntity() {

    // KEEP CONSTRUCTOR - put your constructor code here
    // KEEP CONSTRUCTOR END
  }

  public String getVehicleguid() {
    return vehicleguid;
  }

  public void setVehicleguid(String vehicleguid) {
    this.vehicleguid = vehicleguid;
  }

  public String getVehicleno() {
    return vehicleno;
  }

  public void setVehicleno(String vehicleno) {
    this.vehicleno = vehicleno;
  }

  public String getVehicletype() {
    return vehicletype;
  }

  public void setVehicletype(String vehicletype) {
    this.vehicletype = vehicletype;
  }

  public Integer getResourceid() {
    return resourceid;
  }

  public void setResourceid(Integer resourceid) {
    this.resourceid = resourceid;
  }

  public String getBeaconguid() {
    return beaconguid;
  }

  public void setBeaconguid(String beaconguid) {
    this.beaconguid = beaconguid;
  }

  public Integer getBeaconmode() {
    return beaconmode;
  }

  public void setBeaconmode(Integer beaconmode) {
    this.beaconmode = beaconmode;
  }

  public Integer getMileage() {
    return mileage;
  }

  public void setMileage(Integer mileage) {
    this.mileage = mileage;
  }

  public void setLastchange(Date lastchange) {
    this.lastchange = lastchange;
  }

  // KEEP METHODS - put your custom methods here
  // KEEP METHODS END
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    VehicleEntity vehicle = (VehicleEntity) o;
    // Vehicleguid and vehicleno are compared by calling equals on this
    // instance's values, so those two must be non-null here. A null on the other instance only
    // makes the result false. The other six fields compare null-safely.
    return (  getVehicleguid().equals(vehicle.getVehicleguid()) &&
        getVehicleno().equals(vehicle.getVehicleno()) &&
        Objects.equals(getVehicletype(), vehicle.getVehicletype()) &&
        Objects.equals(getResourceid(), vehicle.getResourceid()) &&
        Objects.equals(getBeaconguid(), vehicle.getBeaconguid()) &&
        Objects.equals(getBeaconmode(), vehicle.getBeaconmode()) &&
        Objects.equals(getMileage(), vehicle.getMileage()) &&
        Objects.equals(getLastchange(), vehicle.getLastchange())
      );
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal vehicles share a hash; change
    // both methods together.
    return Objects.hash(getVehicleguid(), getVehicleno(), getVehicletype(), getResourceid(), getBeaconguid(), getBeaconmode(), getMileage(), getLastchange());
  }
  /**
   * called by internal mechanisms, do not call yourself.
   */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    // A null session also clears myDao, leaving the entity detached so that delete, refresh and
    // update throw.
    myDao = daoSession != null ? daoSession.getVehicleEntityDao() : null;
  }

  /**
   * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
   * Entity must attached to an entity context.
   */
  public void delete() {
    // After either constructor, myDao stays null until __setDaoSession supplies a non-null
    // session.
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

  @Override
  public Date getLastchange() {
    return lastchange;
  }
}
