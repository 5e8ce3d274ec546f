/*
 * Adapts DaoModule.provideContainerListEntityDao to the Factory interface. get resolves a
 * BridgingDaoSession and forwards it with the module to the static helper, which invokes the
 * module method and null-checks its result. Code that already holds a module and a session can
 * call the static helper directly and skip the provider.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideContainerListEntityDaoFactory implements Factory<ContainerListEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideContainerListEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public ContainerListEntityDao get() {
    // The session is fetched inside get, not in the constructor, which defers resolving it until a
    // DAO is actually requested.
    return provideContainerListEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideContainerListEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideContainerListEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static ContainerListEntityDao provideContainerListEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // A null from the module stops here with an exception instead of being returned.
    return Preconditions.checkNotNull(instance.provideContainerListEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
