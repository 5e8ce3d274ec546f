/*
 * Produces TourinstanceEntityDao objects for Dagger injection. The factory stores a DaoModule and
 * a provider of BridgingDaoSession. On each get() it resolves the session and calls the static
 * provideTourinstanceEntityDao. That method passes the session to the module and rejects a null
 * DAO with a NullPointerException. The static create and the public constructor take the same
 * arguments in the same order.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideTourinstanceEntityDaoFactory implements Factory<TourinstanceEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideTourinstanceEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public TourinstanceEntityDao get() {
    // No memoization: two get() calls mean two provider lookups and two module calls.
    return provideTourinstanceEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideTourinstanceEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideTourinstanceEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  /**
   * Direct entry point that skips the provider; callers still never receive null from it, because
   * checkNotNull throws first.
   */
  public static TourinstanceEntityDao provideTourinstanceEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    return Preconditions.checkNotNull(
        instance.provideTourinstanceEntityDao(bridgingDaoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
