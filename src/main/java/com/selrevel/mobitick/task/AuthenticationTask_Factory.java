/*
 * Builds an AuthenticationTask for Dagger, taking the MainActivity listener and RestConfig from
 * their providers at the moment get is called.
 */
package com.selrevel.mobitick.task;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.MainActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthenticationTask_Factory implements Factory<AuthenticationTask> {
  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  public AuthenticationTask_Factory(
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
  }

  @Override
  public AuthenticationTask get() {
    // Nothing is cached: each get call constructs a new task.
    return newInstance(mainActivityProvider.get(), restConfigProvider.get());
  }

  public static AuthenticationTask_Factory create(
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider) {
    return new AuthenticationTask_Factory(mainActivityProvider, restConfigProvider);
  }

  /**
   * Builds the task directly from an activity and config already at hand, without going through
   * providers.
   */
  public static AuthenticationTask newInstance(
      MainActivity loginTaskListener, RestConfig restConfig) {
    return new AuthenticationTask(loginTaskListener, restConfig);
  }
}
