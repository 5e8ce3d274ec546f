/*
 * Supplies DataBaseInfo by fetching the Context on each get() and passing it to the module, with
 * no caching of its own.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataBaseInfoFactory implements Factory<DataBaseInfo> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDataBaseInfoFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataBaseInfo get() {
    return provideDataBaseInfo(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDataBaseInfoFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDataBaseInfoFactory(module, contextProvider);
  }

  public static DataBaseInfo provideDataBaseInfo(ApplicationModule instance, Context context) {
    // A null return from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDataBaseInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
