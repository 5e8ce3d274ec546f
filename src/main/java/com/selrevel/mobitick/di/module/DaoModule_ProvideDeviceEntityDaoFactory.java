/*
 * Wraps DaoModule's device DAO provider as a Factory. Calling get obtains the BridgingDaoSession
 * from its provider and routes it, with the module, through the static provideDeviceEntityDao,
 * which calls the module and checks for null. Building the factory through create or new only
 * stores the two references.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDeviceEntityDaoFactory implements Factory<DeviceEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideDeviceEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public DeviceEntityDao get() {
    // The module and the session provider must both be set before get; a null module would fail at
    // the module call in the static helper.
    return provideDeviceEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideDeviceEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideDeviceEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static DeviceEntityDao provideDeviceEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // Throws rather than returning null, because the module method carries no nullable annotation.
    return Preconditions.checkNotNull(instance.provideDeviceEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
