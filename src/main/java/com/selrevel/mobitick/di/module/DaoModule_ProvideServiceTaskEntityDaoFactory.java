/*
 * Serves ServiceTaskEntityDao objects to the graph. get asks the stored provider for a
 * BridgingDaoSession and passes it, with the DaoModule, to the static provideServiceTaskEntityDao,
 * which calls the module and enforces a non-null DAO. The constructor and create do no work beyond
 * saving their two arguments.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideServiceTaskEntityDaoFactory implements Factory<ServiceTaskEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideServiceTaskEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public ServiceTaskEntityDao get() {
    // The session is fetched per call, and this class keeps no DAO between calls.
    return provideServiceTaskEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideServiceTaskEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideServiceTaskEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static ServiceTaskEntityDao provideServiceTaskEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // If the module returns null, this throws with the given message instead of returning it.
    return Preconditions.checkNotNull(instance.provideServiceTaskEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
