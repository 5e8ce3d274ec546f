/*
 * Delivers ServiceTicketEntityDao instances. get resolves the BridgingDaoSession through its
 * provider and hands it, plus the stored DaoModule, to the static provideServiceTicketEntityDao,
 * which calls the module method and rejects null. Building the factory through create or the
 * constructor stores references only, so no session is requested until get is called.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideServiceTicketEntityDaoFactory implements Factory<ServiceTicketEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideServiceTicketEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public ServiceTicketEntityDao get() {
    // Each call goes through the provider and the module anew.
    return provideServiceTicketEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideServiceTicketEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideServiceTicketEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static ServiceTicketEntityDao provideServiceTicketEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // The non-null check turns a null module result into an exception with this message.
    return Preconditions.checkNotNull(instance.provideServiceTicketEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
