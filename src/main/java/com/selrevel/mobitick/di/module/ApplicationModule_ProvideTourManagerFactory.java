/*
 * Assembles the TourManager from the widest set of inputs in this package: a Context, the REST
 * configuration, the REST path-to-entity relation, fifteen DAO instances and a provider of
 * PrintThread. The constructor stores nineteen providers. The get() method resolves eighteen of
 * them, passes the PrintThread provider on without resolving it, and lets the module build the
 * instance, which is then null-checked. The Ticket, PrinterData, PrintThread and MobiSessionHelper
 * factories here each take a TourManager provider.
 */
package com.selrevel.mobitick.di.module;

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
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;
import com.selrevel.mobitick.printer.PrintThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTourManagerFactory implements Factory<TourManager> {
  private final ApplicationModule module;

  /**
   * The first three providers hold the inputs that are not DAOs. All three are resolved in get()
   * together with the DAO providers.
   */
  private final Provider<Context> contextProvider;

  /**
   * This package also has single-Context factories for RestConfig and RestPathEntityRelation.
   * Whichever providers are passed in are resolved once on each get().
   */
  private final Provider<RestConfig> restConfigProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  /**
   * Fifteen DAO providers follow: eight typed from the shared commons model package and seven from
   * the mobitick model package. Their order is the same in the fields, the constructor, create,
   * get() and provideTourManager. Every DAO has its own type, so a misordered argument fails to
   * compile instead of passing one DAO in another's place.
   */
  private final Provider<DriverEntityDao> driverEntityDaoProvider;

  private final Provider<StaffEntityDao> staffEntityDaoProvider;

  private final Provider<TourinstanceEntityDao> tourinstanceEntityDaoProvider;

  private final Provider<VehicleEntityDao> vehicleEntityDaoProvider;

  private final Provider<ParamValueEntityDao> paramValueEntityDaoProvider;

  private final Provider<ReasoncodeEntityDao> reasoncodeEntityDaoProvider;

  private final Provider<ContainerEntityDao> containerEntityDaoProvider;

  private final Provider<CustomerKeyEntityDao> customerKeyEntityDaoProvider;

  private final Provider<LockEntityDao> lockEntityDaoProvider;

  private final Provider<ServiceTicketEntityDao> serviceTicketEntityDaoProvider;

  private final Provider<ServiceTaskEntityDao> serviceTaskEntityDaoProvider;

  private final Provider<ContainerListEntityDao> containerListEntityDaoProvider;

  private final Provider<BlobdataEntityDao> blobdataEntityDaoProvider;

  private final Provider<TicketTaskEntityDao> ticketTaskEntityDaoProvider;

  private final Provider<DeviceEntityDao> deviceEntityDaoProvider;

  /**
   * This provider is kept as a Provider and is never resolved by this class. It reaches the module
   * unchanged, so a PrintThread is created only when code holding the provider calls get() on it.
   * PrintThread's factory here itself requires a TourManager, so resolving it during TourManager
   * construction would need a TourManager that does not exist yet.
   */
  private final Provider<PrintThread> printThreadProvider;

  /**
   * The constructor only assigns fields and resolves nothing. Creating the factory therefore never
   * triggers construction of a DAO, the REST settings or a TourManager.
   */
  public ApplicationModule_ProvideTourManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<DriverEntityDao> driverEntityDaoProvider,
      Provider<StaffEntityDao> staffEntityDaoProvider,
      Provider<TourinstanceEntityDao> tourinstanceEntityDaoProvider,
      Provider<VehicleEntityDao> vehicleEntityDaoProvider,
      Provider<ParamValueEntityDao> paramValueEntityDaoProvider,
      Provider<ReasoncodeEntityDao> reasoncodeEntityDaoProvider,
      Provider<ContainerEntityDao> containerEntityDaoProvider,
      Provider<CustomerKeyEntityDao> customerKeyEntityDaoProvider,
      Provider<LockEntityDao> lockEntityDaoProvider,
      Provider<ServiceTicketEntityDao> serviceTicketEntityDaoProvider,
      Provider<ServiceTaskEntityDao> serviceTaskEntityDaoProvider,
      Provider<ContainerListEntityDao> containerListEntityDaoProvider,
      Provider<BlobdataEntityDao> blobdataEntityDaoProvider,
      Provider<TicketTaskEntityDao> ticketTaskEntityDaoProvider,
      Provider<DeviceEntityDao> deviceEntityDaoProvider,
      Provider<PrintThread> printThreadProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restConfigProvider = restConfigProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.driverEntityDaoProvider = driverEntityDaoProvider;
    this.staffEntityDaoProvider = staffEntityDaoProvider;
    this.tourinstanceEntityDaoProvider = tourinstanceEntityDaoProvider;
    this.vehicleEntityDaoProvider = vehicleEntityDaoProvider;
    this.paramValueEntityDaoProvider = paramValueEntityDaoProvider;
    this.reasoncodeEntityDaoProvider = reasoncodeEntityDaoProvider;
    this.containerEntityDaoProvider = containerEntityDaoProvider;
    this.customerKeyEntityDaoProvider = customerKeyEntityDaoProvider;
    this.lockEntityDaoProvider = lockEntityDaoProvider;
    this.serviceTicketEntityDaoProvider = serviceTicketEntityDaoProvider;
    this.serviceTaskEntityDaoProvider = serviceTaskEntityDaoProvider;
    this.containerListEntityDaoProvider = containerListEntityDaoProvider;
    this.blobdataEntityDaoProvider = blobdataEntityDaoProvider;
    this.ticketTaskEntityDaoProvider = ticketTaskEntityDaoProvider;
    this.deviceEntityDaoProvider = deviceEntityDaoProvider;
    this.printThreadProvider = printThreadProvider;
  }

  @Override
  public TourManager get() {
    // Arguments are evaluated from left to right, so the Context is resolved first and the
    // DeviceEntityDao last. If any provider throws, the ones after it are not called and no
    // TourManager is built. Every call resolves all eighteen providers again, because this class
    // keeps no TourManager.
    return provideTourManager(module, contextProvider.get(), restConfigProvider.get(), restPathEntityRelationProvider.get(), driverEntityDaoProvider.get(), staffEntityDaoProvider.get(), tourinstanceEntityDaoProvider.get(), vehicleEntityDaoProvider.get(), paramValueEntityDaoProvider.get(), reasoncodeEntityDaoProvider.get(), containerEntityDaoProvider.get(), customerKeyEntityDaoProvider.get(), lockEntityDaoProvider.get(), serviceTicketEntityDaoProvider.get(), serviceTaskEntityDaoProvider.get(), containerListEntityDaoProvider.get(), blobdataEntityDaoProvider.get(), ticketTaskEntityDaoProvider.get(), deviceEntityDaoProvider.get(), printThreadProvider);
  }

  /**
   * Takes the same parameters, in the same order, as the constructor and returns a new factory
   * that has resolved nothing yet.
   */
  public static ApplicationModule_ProvideTourManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<DriverEntityDao> driverEntityDaoProvider,
      Provider<StaffEntityDao> staffEntityDaoProvider,
      Provider<TourinstanceEntityDao> tourinstanceEntityDaoProvider,
      Provider<VehicleEntityDao> vehicleEntityDaoProvider,
      Provider<ParamValueEntityDao> paramValueEntityDaoProvider,
      Provider<ReasoncodeEntityDao> reasoncodeEntityDaoProvider,
      Provider<ContainerEntityDao> containerEntityDaoProvider,
      Provider<CustomerKeyEntityDao> customerKeyEntityDaoProvider,
      Provider<LockEntityDao> lockEntityDaoProvider,
      Provider<ServiceTicketEntityDao> serviceTicketEntityDaoProvider,
      Provider<ServiceTaskEntityDao> serviceTaskEntityDaoProvider,
      Provider<ContainerListEntityDao> containerListEntityDaoProvider,
      Provider<BlobdataEntityDao> blobdataEntityDaoProvider,
      Provider<TicketTaskEntityDao> ticketTaskEntityDaoProvider,
      Provider<DeviceEntityDao> deviceEntityDaoProvider,
      Provider<PrintThread> printThreadProvider) {
    return new ApplicationModule_ProvideTourManagerFactory(module, contextProvider, restConfigProvider, restPathEntityRelationProvider, driverEntityDaoProvider, staffEntityDaoProvider, tourinstanceEntityDaoProvider, vehicleEntityDaoProvider, paramValueEntityDaoProvider, reasoncodeEntityDaoProvider, containerEntityDaoProvider, customerKeyEntityDaoProvider, lockEntityDaoProvider, serviceTicketEntityDaoProvider, serviceTaskEntityDaoProvider, containerListEntityDaoProvider, blobdataEntityDaoProvider, ticketTaskEntityDaoProvider, deviceEntityDaoProvider, printThreadProvider);
  }

  /**
   * Takes resolved values for every input except the print thread. A TourManager can therefore be
   * built directly from concrete objects while creation of the PrintThread is still deferred.
   */
  public static TourManager provideTourManager(ApplicationModule module, Context context,
      RestConfig restConfig, RestPathEntityRelation restPathEntityRelation,
      DriverEntityDao driverEntityDao, StaffEntityDao staffEntityDao,
      TourinstanceEntityDao tourinstanceEntityDao, VehicleEntityDao vehicleEntityDao,
      ParamValueEntityDao paramValueEntityDao, ReasoncodeEntityDao reasoncodeEntityDao,
      ContainerEntityDao containerEntityDao, CustomerKeyEntityDao customerKeyEntityDao,
      LockEntityDao lockEntityDao, ServiceTicketEntityDao serviceTicketEntityDao,
      ServiceTaskEntityDao serviceTaskEntityDao, ContainerListEntityDao containerListEntityDao,
      BlobdataEntityDao blobdataEntityDao, TicketTaskEntityDao ticketTaskEntityDao,
      DeviceEntityDao deviceEntityDao, Provider<PrintThread> printThreadProvider) {
    // The module's result is checked here rather than in get(), so both entry points share the
    // check. A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTourManager(context, restConfig, restPathEntityRelation, driverEntityDao, staffEntityDao, tourinstanceEntityDao, vehicleEntityDao, paramValueEntityDao, reasoncodeEntityDao, containerEntityDao, customerKeyEntityDao, lockEntityDao, serviceTicketEntityDao, serviceTaskEntityDao, containerListEntityDao, blobdataEntityDao, ticketTaskEntityDao, deviceEntityDao, printThreadProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
