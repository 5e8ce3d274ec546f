/*
 * Supplies BridgingDaoSession by reading Context and DataBaseInfo from their providers and calling
 * the module's method. It keeps no instance, so each get() opens the database and builds fresh
 * sessions again; single-instance behaviour comes only from whatever wraps this factory.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBridgingDaoSessionFactory implements Factory<BridgingDaoSession> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataBaseInfo> dataBaseInfoProvider;

  public ApplicationModule_ProvideBridgingDaoSessionFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DataBaseInfo> dataBaseInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataBaseInfoProvider = dataBaseInfoProvider;
  }

  @Override
  public BridgingDaoSession get() {
    // Providers are resolved at each call, so a scoped Context or DataBaseInfo provider hands back
    // its shared instance here.
    return provideBridgingDaoSession(module, contextProvider.get(), dataBaseInfoProvider.get());
  }

  public static ApplicationModule_ProvideBridgingDaoSessionFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DataBaseInfo> dataBaseInfoProvider) {
    return new ApplicationModule_ProvideBridgingDaoSessionFactory(module, contextProvider, dataBaseInfoProvider);
  }

  public static BridgingDaoSession provideBridgingDaoSession(ApplicationModule instance,
      Context context, DataBaseInfo dataBaseInfo) {
    // A null session from the module method becomes a NullPointerException carrying this message
    // instead of a null in the graph.
    return Preconditions.checkNotNull(instance.provideBridgingDaoSession(context, dataBaseInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
