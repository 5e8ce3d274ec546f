/*
 * Creates LoginTask objects for injection into MainActivity's graph. get() resolves the activity
 * and the RestConfig from two providers. It passes them with the stored module to the static
 * provideLoginTask, which calls the module and rejects null. Its shape matches the authentication
 * task factory, with only the produced type and module method changed.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.task.LoginTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideLoginTaskFactory implements Factory<LoginTask> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  public MainActivityModule_ProvideLoginTaskFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
  }

  @Override
  public LoginTask get() {
    // Both providers are consulted on every call; no task is reused between calls.
    return provideLoginTask(module, mainActivityProvider.get(), restConfigProvider.get());
  }

  public static MainActivityModule_ProvideLoginTaskFactory create(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    return new MainActivityModule_ProvideLoginTaskFactory(module, mainActivityProvider, restConfigProvider);
  }

  /**
   * Static route for already resolved arguments; a null module result throws NullPointerException
   * with the message below.
   */
  public static LoginTask provideLoginTask(MainActivityModule instance, MainActivity mainActivity,
      RestConfig restConfig) {
    return Preconditions.checkNotNull(
        instance.provideLoginTask(mainActivity, restConfig), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
