/*
 * Yields a VehicleEntityDao each time get() is called. It does this by pulling a
 * BridgingDaoSession from the held provider and passing it, with the DaoModule, to the static
 * provideVehicleEntityDao. That method returns the module's result only after a non-null check.
 * The same pattern appears in the sibling DAO factories, and only the DAO type and module method
 * differ.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideVehicleEntityDaoFactory implements Factory<VehicleEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideVehicleEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public VehicleEntityDao get() {
    // Resolution is lazy: the session is requested only when a DAO is requested, not when the
    // factory is built.
    return provideVehicleEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideVehicleEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideVehicleEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module yields null.
   */
  public static VehicleEntityDao provideVehicleEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    return Preconditions.checkNotNull(
        instance.provideVehicleEntityDao(bridgingDaoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
