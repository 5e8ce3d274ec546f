/*
 * Yields ReasoncodeEntityDao instances. get pulls a BridgingDaoSession from the provider and sends
 * it, together with the stored DaoModule, to the static provideReasoncodeEntityDao, which invokes
 * the module and checks the result for null. The module reads the app session from the bridge;
 * this class only forwards the bridge it is given.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideReasoncodeEntityDaoFactory implements Factory<ReasoncodeEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideReasoncodeEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public ReasoncodeEntityDao get() {
    // The session lookup is repeated on each call rather than stored.
    return provideReasoncodeEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideReasoncodeEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideReasoncodeEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static ReasoncodeEntityDao provideReasoncodeEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // An exception with this message replaces any null DAO.
    return Preconditions.checkNotNull(instance.provideReasoncodeEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
