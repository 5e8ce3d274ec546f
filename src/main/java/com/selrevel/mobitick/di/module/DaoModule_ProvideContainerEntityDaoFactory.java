/*
 * Produces a ContainerEntityDao on demand. get passes the BridgingDaoSession obtained from its
 * provider, together with the stored DaoModule, into the static provideContainerEntityDao helper,
 * which calls the module's method of the same name. The constructor and create only hold
 * references, so the session is not requested until get runs.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideContainerEntityDaoFactory implements Factory<ContainerEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideContainerEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public ContainerEntityDao get() {
    // The session provider is queried on every get and is never cached in a field here.
    return provideContainerEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideContainerEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideContainerEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static ContainerEntityDao provideContainerEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // checkNotNull throws with the given message if the module returned null.
    return Preconditions.checkNotNull(instance.provideContainerEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
