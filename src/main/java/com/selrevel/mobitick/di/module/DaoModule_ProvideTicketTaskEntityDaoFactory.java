/*
 * Hands out TicketTaskEntityDao objects on request. get() reads a BridgingDaoSession from its
 * provider and forwards it, together with the stored DaoModule, to the static
 * provideTicketTaskEntityDao. That method delegates to the module's method of the same name and
 * throws if the module returns null. The factory holds only these two references and keeps no
 * result between calls.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideTicketTaskEntityDaoFactory implements Factory<TicketTaskEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideTicketTaskEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public TicketTaskEntityDao get() {
    // The session provider is queried on every call, so whether the same session or DAO comes back
    // depends on that provider and the module, not on this factory.
    return provideTicketTaskEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideTicketTaskEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideTicketTaskEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  /**
   * Static so it can be used with an already resolved session; a null from the module throws
   * NullPointerException instead of being returned.
   */
  public static TicketTaskEntityDao provideTicketTaskEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    return Preconditions.checkNotNull(
        instance.provideTicketTaskEntityDao(bridgingDaoSession), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
