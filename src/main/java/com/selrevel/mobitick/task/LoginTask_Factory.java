/*
 * Builds a LoginTask for Dagger from the MainActivity and RestConfig providers, in the same way
 * AuthenticationTask_Factory builds the subclass.
 */
package com.selrevel.mobitick.task;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.MainActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LoginTask_Factory implements Factory<LoginTask> {
  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  public LoginTask_Factory(
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
  }

  @Override
  public LoginTask get() {
    // Providers are queried on each call, not at construction, and each call returns a new task.
    return newInstance(mainActivityProvider.get(), restConfigProvider.get());
  }

  public static LoginTask_Factory create(
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    return new LoginTask_Factory(mainActivityProvider, restConfigProvider);
  }

  public static LoginTask newInstance(MainActivity loginTaskListener, RestConfig restConfig) {
    return new LoginTask(loginTaskListener, restConfig);
  }
}
