/*
 * Bridges DaoModule's param value DAO method to the Factory contract. get resolves the
 * BridgingDaoSession through its provider and gives it, with the stored module, to the static
 * provideParamValueEntityDao, which calls the module and guarantees a non-null return. Only
 * references are kept, set once by the constructor or by create.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideParamValueEntityDaoFactory implements Factory<ParamValueEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideParamValueEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public ParamValueEntityDao get() {
    // Every get goes back through the provider and the module, and nothing is memoized in this
    // class.
    return provideParamValueEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideParamValueEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideParamValueEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static ParamValueEntityDao provideParamValueEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // A null from the module becomes an exception here, so callers of get never see null.
    return Preconditions.checkNotNull(instance.provideParamValueEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
