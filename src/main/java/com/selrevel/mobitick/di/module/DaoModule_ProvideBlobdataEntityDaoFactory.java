/*
 * Turns DaoModule's blob data provider into a Factory. get pulls the current BridgingDaoSession
 * from its provider and passes it, with the stored module, to the static provideBlobdataEntityDao,
 * which calls the module method. create and the constructor only capture the module and provider,
 * so nothing is resolved until get is first called.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideBlobdataEntityDaoFactory implements Factory<BlobdataEntityDao> {
  private final DaoModule module;

  private final Provider<BridgingDaoSession> bridgingDaoSessionProvider;

  public DaoModule_ProvideBlobdataEntityDaoFactory(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    this.module = module;
    this.bridgingDaoSessionProvider = bridgingDaoSessionProvider;
  }

  @Override
  public BlobdataEntityDao get() {
    // The session provider is asked again on every call, and this class keeps no DAO between
    // calls.
    return provideBlobdataEntityDao(module, bridgingDaoSessionProvider.get());
  }

  public static DaoModule_ProvideBlobdataEntityDaoFactory create(DaoModule module,
      Provider<BridgingDaoSession> bridgingDaoSessionProvider) {
    return new DaoModule_ProvideBlobdataEntityDaoFactory(module, bridgingDaoSessionProvider);
  }

  public static BlobdataEntityDao provideBlobdataEntityDao(DaoModule instance,
      BridgingDaoSession bridgingDaoSession) {
    // Rejects a null DAO with an exception carrying the message below, rather than letting null
    // reach the requester.
    return Preconditions.checkNotNull(instance.provideBlobdataEntityDao(bridgingDaoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
