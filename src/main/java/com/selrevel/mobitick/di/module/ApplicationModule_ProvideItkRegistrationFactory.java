/*
 * Supplies ItkRegistration from four providers: Context, RestConfig, RestCommunicator and
 * TourManager. Each get() fetches all four and calls the module method, with no caching here, so
 * repeated calls give separate registration objects unless an outer wrapper scopes them.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.service.RestCommunicator;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideItkRegistrationFactory implements Factory<ItkRegistration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<RestCommunicator> restCommunicatorProvider;

  private final Provider<TourManager> tourManagerProvider;

  public ApplicationModule_ProvideItkRegistrationFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<RestConfig> restConfigProvider,
      Provider<RestCommunicator> restCommunicatorProvider,
      Provider<TourManager> tourManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restConfigProvider = restConfigProvider;
    this.restCommunicatorProvider = restCommunicatorProvider;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public ItkRegistration get() {
    // Arguments are fetched in the module method's order (context, REST config, communicator, tour
    // manager) before the call, so a provider that fails stops creation before the module runs.
    return provideItkRegistration(module, contextProvider.get(), restConfigProvider.get(), restCommunicatorProvider.get(), tourManagerProvider.get());
  }

  public static ApplicationModule_ProvideItkRegistrationFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<RestConfig> restConfigProvider,
      Provider<RestCommunicator> restCommunicatorProvider,
      Provider<TourManager> tourManagerProvider) {
    return new ApplicationModule_ProvideItkRegistrationFactory(module, contextProvider, restConfigProvider, restCommunicatorProvider, tourManagerProvider);
  }

  public static ItkRegistration provideItkRegistration(ApplicationModule instance, Context context,
      RestConfig restConfig, RestCommunicator restCommunicator, TourManager tourManager) {
    // The module's result must be non-null; a null becomes a NullPointerException with this
    // message rather than reaching an injection point.
    return Preconditions.checkNotNull(instance.provideItkRegistration(context, restConfig, restCommunicator, tourManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
