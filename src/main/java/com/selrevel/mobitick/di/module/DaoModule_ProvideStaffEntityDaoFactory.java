/*
 * Supplies StaffEntityDao instances to Dagger. Each get() call takes a BridgingDaoSession from the
 * stored provider and passes it, with the held DaoModule, to the static provideStaffEntityDao.
 * That method calls the module and refuses a null result. Either create or the constructor builds
 * the factory, and both take the same two arguments.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideStaffEntityDaoFactory implements Factory<StaffEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideStaffEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public StaffEntityDao get() {
    // Nothing is cached here, so each get() asks the session provider again and calls the module
    // again.
    return provideStaffEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideStaffEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideStaffEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  /**
   * Callable without a factory instance; a null from the module becomes a NullPointerException
   * carrying the message below.
   */
  public static StaffEntityDao provideStaffEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    return Preconditions.checkNotNull(
        instance.provideStaffEntityDao(bridgingDaoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
