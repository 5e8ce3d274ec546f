/*
 * Provides LockEntityDao objects by chaining two lookups. The session provider yields a
 * BridgingDaoSession in get, and the static provideLockEntityDao passes it to the module's method
 * and null-checks the DAO it returns. create and the constructor store the module and provider
 * without calling either.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideLockEntityDaoFactory implements Factory<LockEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideLockEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public LockEntityDao get() {
    // Resolution happens here, at request time, not when the factory is built.
    return provideLockEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideLockEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideLockEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static LockEntityDao provideLockEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // Fails fast with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideLockEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
