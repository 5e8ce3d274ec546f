/*
 * Creates DriverEntityDao values for injection. get takes a BridgingDaoSession from the provider
 * and passes it, with the stored DaoModule, to the static provideDriverEntityDao, which forwards
 * to the module and refuses a null result. The fields are final and set once in the constructor,
 * which create simply calls.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDriverEntityDaoFactory implements Factory<DriverEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideDriverEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public DriverEntityDao get() {
    // The provider is asked for a session each time, and this factory holds no DAO itself.
    return provideDriverEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideDriverEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideDriverEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static DriverEntityDao provideDriverEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // A null DAO from the module triggers an exception with this message.
    return Preconditions.checkNotNull(instance.provideDriverEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
