/*
 * Creates an AuthenticationTask whenever Dagger calls get(). It resolves a MainActivity and a
 * RestConfig from their providers and passes them, with the held MainActivityModule, to the static
 * provideAuthenticationTask. That method forwards to the module's method of the same name and
 * turns a null result into a NullPointerException. Nothing is stored between calls, so each get()
 * yields whatever the module returns that time.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.task.AuthenticationTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAuthenticationTaskFactory implements Factory<AuthenticationTask> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  public MainActivityModule_ProvideAuthenticationTaskFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<RestConfig> restConfigProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
  }

  @Override
  public AuthenticationTask get() {
    // Java evaluates arguments left to right, so the activity provider is asked before the
    // configuration provider.
    return provideAuthenticationTask(module, mainActivityProvider.get(), restConfigProvider.get());
  }

  public static MainActivityModule_ProvideAuthenticationTaskFactory create(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    return new MainActivityModule_ProvideAuthenticationTaskFactory(module, mainActivityProvider, restConfigProvider);
  }

  /**
   * Lets a caller that already holds both values skip the providers while still getting the null
   * check.
   */
  public static AuthenticationTask provideAuthenticationTask(MainActivityModule instance,
      MainActivity mainActivity, RestConfig restConfig) {
    return Preconditions.checkNotNull(
        instance.provideAuthenticationTask(mainActivity, restConfig), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
