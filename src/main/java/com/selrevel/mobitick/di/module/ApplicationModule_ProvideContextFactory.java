/*
 * Adapts the module's provideContext method to the Factory interface: each get() asks the
 * Application provider again and hands the result, with the module, to the static provideContext,
 * and nothing is cached here.
 */
package com.selrevel.mobitick.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Context that most other factories take. It is the Application given to the
 * component builder.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ApplicationModule module, Application application) {
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches an injected class.
    return Preconditions.checkNotNull(
        module.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
