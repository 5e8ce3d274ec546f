/*
 * Supplies ItkLoggerHelper by fetching the TourManager on each get() and passing it to the module
 * method; nothing is cached here, so every call builds a new helper.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideItkLoggerHelperFactory implements Factory<ItkLoggerHelper> {
  private final ApplicationModule module;

  private final Provider<TourManager> tourManagerProvider;

  public ApplicationModule_ProvideItkLoggerHelperFactory(ApplicationModule module,
      Provider<TourManager> tourManagerProvider) {
    this.module = module;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public ItkLoggerHelper get() {
    // The TourManager provider is asked once per call, so with a singleton provider each helper
    // shares the same manager.
    return provideItkLoggerHelper(module, tourManagerProvider.get());
  }

  public static ApplicationModule_ProvideItkLoggerHelperFactory create(ApplicationModule module,
      Provider<TourManager> tourManagerProvider) {
    return new ApplicationModule_ProvideItkLoggerHelperFactory(module, tourManagerProvider);
  }

  public static ItkLoggerHelper provideItkLoggerHelper(ApplicationModule instance,
      TourManager tourManager) {
    return Preconditions.checkNotNull(instance.provideItkLoggerHelper(tourManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
