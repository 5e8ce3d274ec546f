/*
 * Supplies CustomerKeyEntityDao instances. get reads a BridgingDaoSession from the stored provider
 * and hands it, along with the DaoModule, to provideCustomerKeyEntityDao. That static method calls
 * the module and requires a non-null result. create is the static entry point equivalent to the
 * constructor, and both only store their arguments.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideCustomerKeyEntityDaoFactory implements Factory<CustomerKeyEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideCustomerKeyEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public CustomerKeyEntityDao get() {
    // No result is kept between calls, so each get runs the module method again.
    return provideCustomerKeyEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideCustomerKeyEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideCustomerKeyEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static CustomerKeyEntityDao provideCustomerKeyEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // The message names the rule being broken: the module method is not marked nullable.
    return Preconditions.checkNotNull(instance.provideCustomerKeyEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
