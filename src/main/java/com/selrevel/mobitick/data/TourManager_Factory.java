/*
 * Builds TourManager instances for Dagger by holding one Provider per constructor dependency and
 * resolving them on demand. The injector calls create once with all nineteen providers. Each later
 * get() call asks eighteen of them for a value and passes those values, plus the PrintThread
 * provider itself, to newInstance, which calls the TourManager constructor. Nothing is shared
 * between get() calls except the stored providers, so whether two managers share a context or DAOs
 * depends only on how those providers are bound.
 */
package com.selrevel.mobitick.data;

import android.content.Context;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;
import com.selrevel.mobitick.printer.PrintThread;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so TourManager can be supplied wherever a Provider<TourManager> is
 * expected; the class is final and its only state is the provider references fixed at
 * construction.
 */
public final class TourManager_Factory implements Factory<TourManager> {
  /**
   * Supplies the Android Context; like every provider field here it is read only in get() and
   * never reassigned after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<ContainerEntityDao> containerEntityDaoProvider;

  private final Provider<DriverEntityDao> driverEntityDaoProvider;

  private final Provider<StaffEntityDao> staffEntityDaoProvider;

  private final Provider<TourinstanceEntityDao> tourinstanceEntityDaoProvider;

  private final Provider<VehicleEntityDao> vehicleEntityDaoProvider;

  private final Provider<ParamValueEntityDao> paramValueEntityDaoProvider;

  private final Provider<ReasoncodeEntityDao> reasoncodeEntityDaoProvider;

  private final Provider<CustomerKeyEntityDao> customerKeyEntityDaoProvider;

  private final Provider<LockEntityDao> lockEntityDaoProvider;

  private final Provider<ContainerListEntityDao> containerListEntityDaoProvider;

  private final Provider<ServiceTicketEntityDao> serviceTicketEntityDaoProvider;

  private final Provider<ServiceTaskEntityDao> serviceTaskEntityDaoProvider;

  private final Provider<BlobdataEntityDao> blobdataEntityDaoProvider;

  private final Provider<TicketTaskEntityDao> ticketTaskEntityDaoProvider;

  private final Provider<DeviceEntityDao> deviceEntityDaoProvider;

  /**
   * Unlike the other fields, this provider is never resolved here: it is handed to TourManager
   * unchanged, so a PrintThread is obtained only when TourManager itself calls get() on it, not
   * when the manager is built.
   */
  private final Provider<PrintThread> printThreadProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependencies; the parameter order mirrors newInstance and the TourManager constructor.
   */
  public TourManager_Factory(Provider<Context> contextProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<ContainerEntityDao> containerEntityDaoProvider,
      Provider<DriverEntityDao> driverEntityDaoProvider,
      Provider<StaffEntityDao> staffEntityDaoProvider,
      Provider<TourinstanceEntityDao> tourinstanceEntityDaoProvider,
      Provider<VehicleEntityDao> vehicleEntityDaoProvider,
      Provider<ParamValueEntityDao> paramValueEntityDaoProvider,
      Provider<ReasoncodeEntityDao> reasoncodeEntityDaoProvider,
      Provider<CustomerKeyEntityDao> customerKeyEntityDaoProvider,
      Provider<LockEntityDao> lockEntityDaoProvider,
      Provider<ContainerListEntityDao> containerListEntityDaoProvider,
      Provider<ServiceTicketEntityDao> serviceTicketEntityDaoProvider,
      Provider<ServiceTaskEntityDao> serviceTaskEntityDaoProvider,
      Provider<BlobdataEntityDao> blobdataEntityDaoProvider,
      Provider<TicketTaskEntityDao> ticketTaskEntityDaoProvider,
      Provider<DeviceEntityDao> deviceEntityDaoProvider,
      Provider<PrintThread> printThreadProvider) {
    this.contextProvider = contextProvider;
    this.restConfigProvider = restConfigProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.containerEntityDaoProvider = containerEntityDaoProvider;
    this.driverEntityDaoProvider = driverEntityDaoProvider;
    this.staffEntityDaoProvider = staffEntityDaoProvider;
    this.tourinstanceEntityDaoProvider = tourinstanceEntityDaoProvider;
    this.vehicleEntityDaoProvider = vehicleEntityDaoProvider;
    this.paramValueEntityDaoProvider = paramValueEntityDaoProvider;
    this.reasoncodeEntityDaoProvider = reasoncodeEntityDaoProvider;
    this.customerKeyEntityDaoProvider = customerKeyEntityDaoProvider;
    this.lockEntityDaoProvider = lockEntityDaoProvider;
    this.containerListEntityDaoProvider = containerListEntityDaoProvider;
    this.serviceTicketEntityDaoProvider = serviceTicketEntityDaoProvider;
    this.serviceTaskEntityDaoProvider = serviceTaskEntityDaoProvider;
    this.blobdataEntityDaoProvider = blobdataEntityDaoProvider;
    this.ticketTaskEntityDaoProvider = ticketTaskEntityDaoProvider;
    this.deviceEntityDaoProvider = deviceEntityDaoProvider;
    this.printThreadProvider = printThreadProvider;
  }

  /**
   * Resolves the providers in declaration order and builds a fresh TourManager on each call; no
   * instance is cached here, so any reuse depends on the scope under which this factory is used.
   * If any provider's get() throws, the exception propagates and no manager is built. Example: two
   * consecutive get() calls yield two distinct TourManager objects, each receiving whatever the
   * eighteen resolved providers return at that moment.
   */
  @Override
  public TourManager get() {
    return newInstance(contextProvider.get(), restConfigProvider.get(), restPathEntityRelationProvider.get(), containerEntityDaoProvider.get(), driverEntityDaoProvider.get(), staffEntityDaoProvider.get(), tourinstanceEntityDaoProvider.get(), vehicleEntityDaoProvider.get(), paramValueEntityDaoProvider.get(), reasoncodeEntityDaoProvider.get(), customerKeyEntityDaoProvider.get(), lockEntityDaoProvider.get(), containerListEntityDaoProvider.get(), serviceTicketEntityDaoProvider.get(), serviceTaskEntityDaoProvider.get(), blobdataEntityDaoProvider.get(), ticketTaskEntityDaoProvider.get(), deviceEntityDaoProvider.get(), printThreadProvider);
  }

  /**
   * Static entry point for wiring; it only forwards to the constructor and checks nothing, so a
   * null provider other than printThreadProvider surfaces as a NullPointerException on the first
   * get().
   */
  public static TourManager_Factory create(Provider<Context> contextProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<ContainerEntityDao> containerEntityDaoProvider,
      Provider<DriverEntityDao> driverEntityDaoProvider,
      Provider<StaffEntityDao> staffEntityDaoProvider,
      Provider<TourinstanceEntityDao> tourinstanceEntityDaoProvider,
      Provider<VehicleEntityDao> vehicleEntityDaoProvider,
      Provider<ParamValueEntityDao> paramValueEntityDaoProvider,
      Provider<ReasoncodeEntityDao> reasoncodeEntityDaoProvider,
      Provider<CustomerKeyEntityDao> customerKeyEntityDaoProvider,
      Provider<LockEntityDao> lockEntityDaoProvider,
      Provider<ContainerListEntityDao> containerListEntityDaoProvider,
      Provider<ServiceTicketEntityDao> serviceTicketEntityDaoProvider,
      Provider<ServiceTaskEntityDao> serviceTaskEntityDaoProvider,
      Provider<BlobdataEntityDao> blobdataEntityDaoProvider,
      Provider<TicketTaskEntityDao> ticketTaskEntityDaoProvider,
      Provider<DeviceEntityDao> deviceEntityDaoProvider,
      Provider<PrintThread> printThreadProvider) {
    // Each call returns a new factory; two factories built from the same providers behave alike
    // because the factory keeps no other state.
    return new TourManager_Factory(contextProvider, restConfigProvider, restPathEntityRelationProvider, containerEntityDaoProvider, driverEntityDaoProvider, staffEntityDaoProvider, tourinstanceEntityDaoProvider, vehicleEntityDaoProvider, paramValueEntityDaoProvider, reasoncodeEntityDaoProvider, customerKeyEntityDaoProvider, lockEntityDaoProvider, containerListEntityDaoProvider, serviceTicketEntityDaoProvider, serviceTaskEntityDaoProvider, blobdataEntityDaoProvider, ticketTaskEntityDaoProvider, deviceEntityDaoProvider, printThreadProvider);
  }

  /**
   * Builds a TourManager from already-resolved dependencies, so callers holding concrete objects
   * need not wrap them in providers; the PrintThread dependency is still passed as a Provider,
   * leaving TourManager in control of when the print thread is obtained.
   */
  public static TourManager newInstance(Context context, RestConfig restConfig,
      RestPathEntityRelation restPathEntityRelation, ContainerEntityDao containerEntityDao,
      DriverEntityDao driverEntityDao, StaffEntityDao staffEntityDao,
      TourinstanceEntityDao tourinstanceEntityDao, VehicleEntityDao vehicleEntityDao,
      ParamValueEntityDao paramValueEntityDao, ReasoncodeEntityDao reasoncodeEntityDao,
      CustomerKeyEntityDao customerKeyEntityDao, LockEntityDao lockEntityDao,
      ContainerListEntityDao containerListEntityDao,
      ServiceTicketEntityDao serviceTicketEntityDao, ServiceTaskEntityDao serviceTaskEntityDao,
      BlobdataEntityDao blobdataEntityDao, TicketTaskEntityDao ticketTaskEntityDao,
      DeviceEntityDao deviceEntityDao, Provider<PrintThread> printThreadProvider) {
    return new TourManager(context, restConfig, restPathEntityRelation, containerEntityDao, driverEntityDao, staffEntityDao, tourinstanceEntityDao, vehicleEntityDao, paramValueEntityDao, reasoncodeEntityDao, customerKeyEntityDao, lockEntityDao, containerListEntityDao, serviceTicketEntityDao, serviceTaskEntityDao, blobdataEntityDao, ticketTaskEntityDao, deviceEntityDao, printThreadProvider);
  }
}
