/*
 * Supplies the RestConfig that the module derives from a Context. The get() method resolves the
 * Context and delegates to the static provideRestConfig, which also null-checks the result.
 * RestConfig is one of the inputs that the TourManager factory in this package takes.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestConfigFactory implements Factory<RestConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRestConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestConfig get() {
    // Every call resolves the Context again and asks the module again, and no RestConfig is kept
    // between calls.
    return provideRestConfig(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideRestConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRestConfigFactory(module, contextProvider);
  }

  public static RestConfig provideRestConfig(ApplicationModule module, Context context) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRestConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
